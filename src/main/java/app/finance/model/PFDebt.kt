/*
 * Serializable debt record whose id and updatedAt default to a fresh random UUID and the current
 * time.
 */
package app.finance.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class DebtRecord(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val kind: String,
    val startingBalanceMinor: Long,
    val aprPercent: Double = 0.0,
    val minPaymentMinor: Long = 0,
    val addedDate: Long,
    val linkedAccountId: String? = null,
    val updatedAt: Long = System.currentTimeMillis(),
) {
    /**
     * valueOf matches exact enum names only, so unknown or differently cased kind strings fall
     * back to OTHER.
     */
    fun parseKind(): DebtKind = runCatching { DebtKind.valueOf(kind) }.getOrElse { DebtKind.OTHER }
}

typealias PFDebt = DebtRecord
