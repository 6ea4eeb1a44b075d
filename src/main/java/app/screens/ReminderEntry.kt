package app.screens

/**
 * One scheduled personal reminder as ReminderScheduler stores it; shownTitle is null when the
 * notification should not show the reminder's title.
 */
data class ReminderEntry(
    val id: String,
    val hour: Int,
    val minute: Int,
    val weekdays: List<Int>,
    val shownTitle: String?,
)
