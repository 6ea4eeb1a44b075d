/*
 * Serializable reply to a keep request; if ok or kept is missing when decoding, it becomes false
 * or zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewKeepResponse(
    val ok: Boolean = false,
    val kept: Int = 0,
)
