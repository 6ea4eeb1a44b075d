package app.finance.ui3

import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PaymentVoucherDetailData
import com.melvaza.churchos.network.APIResult

/** Uploads a wrong-transfer refund's proof document. */
suspend fun uploadWrongTransferProof(
    repository: FinanceApi,
    refund: WrongTransferRefund,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
): APIResult<*> = repository.uploadWrongTransferAttachment(refund.id, "proof", fileName, mimeType, bytes)

/** Uploads a wrong-transfer refund's payment slip. */
suspend fun uploadWrongTransferPaymentSlip(
    repository: FinanceApi,
    refund: WrongTransferRefund,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
): APIResult<*> = repository.uploadWrongTransferAttachment(refund.id, "payment_slip", fileName, mimeType, bytes)

/**
 * Uploads a payment voucher's proof onto its source record, through the
 * attachment route that belongs to the voucher's source type.
 */
suspend fun uploadPaymentVoucherProof(
    data: PaymentVoucherDetailData,
    repository: FinanceApi,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
): APIResult<*> = when (data.sourceType) {
    "wrong_transfer_refund" -> repository.uploadWrongTransferAttachment(data.sourceId, "payment_slip", fileName, mimeType, bytes)
    "claim" -> repository.uploadClaimAttachment(data.sourceId, bytes, fileName, mimeType, "payment_receipt")
    "direct_payment" -> repository.uploadAttachment(data.sourceId, "bank_slip", fileName, mimeType, bytes)
    "petty_cash" -> repository.uploadPettyCashReceipt(data.sourceId, bytes, fileName, mimeType)
    else -> repository.uploadDepartmentFundAttachment(data.sourceId, "payment_receipt", fileName, mimeType, bytes)
}
