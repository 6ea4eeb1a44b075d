/*
 * Serializable form state for a wrong-transfer request. Every field has a default, so fields
 * missing from the input decode to empty values, and the default instance serves as a blank form.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferPayload(
    val action: String? = null,
    val onBehalf: Boolean = false,
    val requesterName: String = "",
    val requesterContact: String = "",
    val amount: String = "",
    val transferredOn: String = "",
    val senderBankName: String = "",
    val reason: String = "",
    val refundBankName: String = "",
    val refundAccountName: String = "",
    val refundAccountNumber: String = "",
    val stagedFiles: List<String> = emptyList(),
)
