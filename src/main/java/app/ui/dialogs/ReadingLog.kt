package app.ui.dialogs

/**
 * A set, so each reading date (ISO yyyy-MM-dd) appears at most once.
 */
data class ReadingLog(val days: Set<String>, val trimmedBest: Int)
