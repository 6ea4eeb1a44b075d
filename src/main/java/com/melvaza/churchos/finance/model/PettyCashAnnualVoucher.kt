/*
 * Serializable voucher record; only id is required, other fields default to empty strings.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashAnnualVoucher(
    val id: String,
    val voucherNumber: String = "",
    val status: String = "",
)
