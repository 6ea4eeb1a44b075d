/*
 * Serializable receipt record where only id is required; omitted fields decode to an empty file
 * name, null content type and url, and canRemove false.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class PettyCashFundReceipt(
    val id: String,
    val fileName: String = "",
    val contentType: String? = null,
    val url: String? = null,
    val canRemove: Boolean = false
)
