/*
 * Serializable source reference by type and id, with an optional voucher id.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewReturnOf(
    val sourceType: String,
    val sourceId: String,
    val voucherId: String? = null,
)
