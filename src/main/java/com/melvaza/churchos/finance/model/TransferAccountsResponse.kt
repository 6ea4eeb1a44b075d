/*
 * Serializable transfer result; every field has a default, so decoding accepts missing keys, with
 * ok left false and ids empty.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class TransferAccountsResponse(
    val ok: Boolean = false,
    val transferId: String = "",
    val sourceTransactionId: String = "",
    val destinationTransactionId: String = ""
)
