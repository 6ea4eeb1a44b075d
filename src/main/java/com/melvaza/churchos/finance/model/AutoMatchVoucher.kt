package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Voucher projection used for auto-matching.
 */
@Serializable
data class AutoMatchVoucher(
    val id: String,
    val voucherNumber: String = "",
    val sourceType: String = "",
    val payeeName: String? = null,
    val purpose: String? = null,
)
