/*
 * Immutable value pairing an id with an hour, minute, weekday list and optional shown title.
 */
package app.screens

data class Entry(
    val id: String,
    val hour: Int,
    val minute: Int,
    val weekdays: List<Int>,
    val shownTitle: String?,
)
