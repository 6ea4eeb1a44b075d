package app.collections

import app.screens.PeribadiJournalEntry
import app.screens.PeribadiPrayer
import app.screens.PeribadiReminder
import app.screens.PeribadiVaultData
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Saves [item] into the vault, replacing the item with its id or adding it when there is none:
 * kind 1 a journal entry (a replaced one stamped with the time of the edit), 3 a reminder, 4 a prayer.
 */
class VaultOperation(private val kind: Int, private val item: Any) : (PeribadiVaultData) -> PeribadiVaultData {
    override fun invoke(data: PeribadiVaultData): PeribadiVaultData = when (kind) {
        1 -> (item as PeribadiJournalEntry).let { entry ->
            val edited = entry.copy(updatedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
            data.copy(journal = if (data.journal.any { it.id == entry.id }) data.journal.map { if (it.id == entry.id) edited else it } else listOf(entry) + data.journal)
        }
        3 -> (item as PeribadiReminder).let { reminder ->
            data.copy(reminders = if (data.reminders.any { it.id == reminder.id }) data.reminders.map { if (it.id == reminder.id) reminder else it } else data.reminders + reminder)
        }
        else -> (item as PeribadiPrayer).let { prayer ->
            data.copy(prayers = if (data.prayers.any { it.id == prayer.id }) data.prayers.map { if (it.id == prayer.id) prayer else it } else listOf(prayer) + data.prayers)
        }
    }
}
