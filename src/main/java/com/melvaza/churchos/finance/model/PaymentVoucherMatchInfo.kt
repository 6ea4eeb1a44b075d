/*
 * Describes a voucher's match to a bank statement row.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so any of them may be absent when decoding.
 */
@Serializable
data class PaymentVoucherMatchInfo(
    val statementId: String? = null,
    val statementRowId: String? = null,
    val matchMethod: String = "",
    val matchConfidence: String = "",
    val matchedAt: String? = null,
)
