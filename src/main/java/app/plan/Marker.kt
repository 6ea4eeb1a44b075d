/*
 * A day heading's index in the filtered lines, its number and trailing text.
 */
package app.plan

data class Marker(val lineIndex: Int, val dayNumber: Int, val trailingTitle: String)
