package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** A single movement of the petty cash fund. */
@Serializable
data class PettyCashFundEntry(
    val id: String,
    val date: String = "",
    val description: String = "",
    val kind: String = "income",
    val amount: Double = 0.0,
    val note: String? = null,
    val accountId: String? = null,
    val accountTransactionId: String? = null,
    val attachments: List<PettyCashFundReceipt> = emptyList(),
    val canChange: Boolean? = null,
    val canAttach: Boolean? = null,
    val recordedByTreasurer: Boolean? = null,
    val bankMatched: Boolean? = null,
    val confirmed: Boolean? = null,
) {
    /** Note without the trailing void marker, for display. */
    val displayNote: String?
        get() = note?.replace(Regex("\\s*\\[void-of:[^\\]]+\\]$"), "")

    /** The id of the entry this voids, when [note] carries a void marker. */
    val voidOfId: String?
        get() = note?.let {
            // Only a marker ending the note counts, and empty brackets never match; "Refund
            // [void-of:abc]" yields "abc", while a marker followed by further text yields null.
            Regex("\\[void-of:([^\\]]+)\\]$").find(it)?.groupValues?.get(1)
        }
}
