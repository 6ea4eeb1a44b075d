package com.melvaza.churchos.finance.model

import java.time.Instant
import java.time.ZoneOffset
import kotlinx.serialization.Serializable

/**
 * Payment voucher detail.
 *
 * Dates are transported as ISO-8601 date strings (`yyyy-MM-dd`) / ISO-8601
 * instant strings.
 */
@Serializable
data class PaymentVoucherDetailData(
    val id: String,
    val voucherNumber: String = "",
    val sourceType: String = "",
    val sourceId: String = "",
    val pettyCashKind: String? = null,
    val payeeName: String? = null,
    val payeeBankName: String? = null,
    val payeeBankAccountName: String? = null,
    val payeeBankAccountNumber: String? = null,
    val payeePaymentInstructionNote: String? = null,
    val organizationUnitId: String = "",
    val unitName: String? = null,
    val purpose: String = "",
    val approvedAmount: Double = 0.0,
    val currency: String = "MYR",
    val status: String = "READY_FOR_PAYMENT",
    val paymentAccountName: String? = null,
    // Paid/withdrawn date (yyyy-MM-dd).
    val paymentDate: String? = null,
    val bankReference: String? = null,
    val paymentNote: String? = null,
    val paidByName: String? = null,
    val reconciledAt: String? = null,
    val reconciledByName: String? = null,
    val voidedAt: String? = null,
    val voidReason: String? = null,
    val createdAt: String = "",
    val purposeDisplay: String? = null,
    // ISO-8601 instant the linked request was finally approved.
    val finalApprovedAt: String? = null,
    val withdrawalSource: String? = null,
) {
    /**
     * [finalApprovedAt] when the payment date lies before the approval date
     * (the approval instant taken at UTC+8); null when either date is missing,
     * malformed or unparseable, or when the payment was not made before approval.
     */
    val paidBeforeApprovalAt: String?
        get() {
            // Keeps only the date part of any longer value. Anything under 10 characters yields
            // null.
            val date = paymentDate?.take(10)?.takeIf { it.length == 10 } ?: return null
            val approvedDate =
                finalApprovedAt?.let {
                    // Instant.parse throws on malformed input; runCatching turns that into null.
                    // For example, "2024-03-09T17:30:00Z" becomes "2024-03-10" at UTC+8.
                    runCatching { Instant.parse(it).atOffset(ZoneOffset.ofHours(8)).toLocalDate().toString() }.getOrNull()
                } ?: return null
            // Plain string comparison is enough because both sides are zero-padded yyyy-MM-dd, so
            // text order matches date order, e.g. "2024-03-09" < "2024-03-10". Same-day payment is
            // not counted as before approval.
            return if (date < approvedDate) finalApprovedAt else null
        }
}
