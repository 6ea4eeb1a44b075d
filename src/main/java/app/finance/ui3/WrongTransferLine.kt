/*
 * Serializable record of a statement ID, transaction ID and optional method.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding accept input missing any of these fields.
 */
@Serializable
data class WrongTransferLine(
    val statementId: String = "",
    val transactionId: String = "",
    val method: String? = null,
)
