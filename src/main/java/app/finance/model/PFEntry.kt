package app.finance.model

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * id and updatedAt default to a new random UUID and the current time, so input missing them gets
 * fresh values on each decode.
 */
@Serializable
data class PFEntry(
    val id: String = UUID.randomUUID().toString(),
    val date: Long,
    /** Stored as the [TransactionKind] name. */
    val kind: String,
    val amountMinor: Long,
    val category: String,
    val subcategory: String? = null,
    val note: String = "",
    /** The posting account. */
    val accountId: String? = null,
    /** Destination account. */
    val toAccountId: String? = null,
    val debtId: String? = null,
    val recurringId: String? = null,
    val importKey: String? = null,
    val importBatchId: String? = null,
    val updatedAt: Long = System.currentTimeMillis(),
) {
    /** [kind] parsed as a [TransactionKind]; unknown names fall back to EXPENSE. */
    val transactionKind get() = runCatching { TransactionKind.valueOf(kind) }.getOrDefault(TransactionKind.EXPENSE)
}
