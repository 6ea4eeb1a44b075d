package app.screens

import kotlinx.serialization.Serializable

/**
 * A personal journal entry with a title, a body and its creation and update timestamps.
 */
@Serializable
public data class PeribadiJournalEntry(
    val id: String = VaultUtils.newId(),
    val title: String,
    val body: String,
    val createdAt: String,
    val updatedAt: String
)
