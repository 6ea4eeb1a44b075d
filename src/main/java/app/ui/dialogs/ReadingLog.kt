package app.ui.dialogs

import java.time.LocalDate

/**
 * A set, so each reading date appears at most once.
 */
data class ReadingLog(val days: Set<LocalDate>, val trimmedBest: Int)
