/*
 * Holds one row of a payment voucher list as a serializable record, where only the id must be
 * supplied.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so kotlinx.serialization can decode input that omits them;
 * only payeeName may be null, and currency and status fall back to fixed strings.
 */
@Serializable
data class PaymentVoucherListRow(
    val id: String,
    val voucherNumber: String = "",
    val sourceType: String = "",
    val sourceId: String = "",
    val payeeName: String? = null,
    val organizationUnitId: String = "",
    val unitName: String = "",
    val purpose: String = "",
    val approvedAmount: Double = 0.0,
    val currency: String = "MYR",
    val status: String = "READY_FOR_PAYMENT",
    val createdAt: String = "",
    val sourceTitle: String = "",
)
