package app.finance.ui3

import kotlinx.serialization.Serializable

/** One wrong-transfer refund. */
@Serializable
data class WrongTransferRefund(
    val id: String = "",
    val status: String = "SUBMITTED",
    // Requester
    val requesterName: String = "",
    val requesterContact: String? = null,
    val onBehalf: Boolean = false,
    val createdBy: String? = null,
    val amountCents: Int = 0,
    val transferredOn: String = "",
    val senderBankName: String = "",
    val reason: String = "",
    val refundBankName: String? = null,
    val refundAccountName: String? = null,
    val refundAccountNumber: String? = null,
    val credit: WrongTransferLine? = null,
    val debit: WrongTransferLine? = null,
    val decidedBy: String? = null,
    val decisionNote: String? = null,
    val voucher: WrongTransferVoucher? = null,
    val attachments: List<WrongTransferFile> = emptyList(),
)
