/*
 * Navigation destination identifying one sermon by its id.
 */
package app.growth.ui

data class SermonDetail(val sermonId: String) : NavDestination()
