/*
 * Serializable record of one statement transaction; every field has a default, so decoding
 * tolerates missing keys.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferCandidate(
    val statementId: String = "",
    val transactionId: String = "",
    val date: String = "",
    val amount: Double = 0.0,
    val text: String = "",
    val linked: Boolean = false
)
