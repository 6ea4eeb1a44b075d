/*
 * Navigation destination that opens the editor with the given action mode.
 */
package app.growth.ui

data class CalmeVikEditor(val mode: CalmeVikAction) : NavDestination()
