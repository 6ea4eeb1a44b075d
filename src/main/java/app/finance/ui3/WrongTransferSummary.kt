/*
 * Serializable summary whose count and amountCents default to zero and whose oldestDays and
 * waiting default to null.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferSummary(
    val count: Int = 0,
    val amountCents: Int = 0,
    val oldestDays: Int? = null,
    val waiting: Int? = null,
)
