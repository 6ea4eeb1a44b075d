package app.finance.components

/**
 * A finance menu group's subtitle: how many items wait ([waitingText]) and the titles of the items
 * that wait, or null when nothing in the group waits.
 */
fun groupSubtitle(waiting: Int, waitingText: String, titles: List<String>): String? =
    if (waiting <= 0) null else (listOf(waitingText) + titles).joinToString(" · ")
