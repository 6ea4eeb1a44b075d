/*
 * Serializable action payload in which the note and both ids are optional and default to null.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferAction(
    val action: String,
    val note: String? = null,
    val statementId: String? = null,
    val transactionId: String? = null
)
