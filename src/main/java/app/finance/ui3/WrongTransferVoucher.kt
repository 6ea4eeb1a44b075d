/*
 * Serializable voucher record; every field has a default, so missing keys still decode.
 */
package app.finance.ui3

import kotlinx.serialization.Serializable

@Serializable
data class WrongTransferVoucher(
    val id: String = "",
    val voucherNumber: String = "",
    val status: String = "",
    val paymentDate: String? = null,
    val bankReference: String? = null,
)
