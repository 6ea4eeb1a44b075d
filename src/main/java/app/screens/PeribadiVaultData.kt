/*
 * Serializable vault contents: a schema number plus lists of prayers, journal entries, documents
 * and reminders, each defaulting to empty.
 */
package app.screens

import kotlinx.serialization.Serializable

@Serializable
data class PeribadiVaultData(
    val schema: Int = 1,
    val prayers: List<PeribadiPrayer> = emptyList(),
    val journal: List<PeribadiJournalEntry> = emptyList(),
    val documents: List<PeribadiDocument> = emptyList(),
    val reminders: List<PeribadiReminder> = emptyList()
)
