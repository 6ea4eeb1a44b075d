/*
 * Every field has a default, so an empty JSON object decodes as not ok.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class BankReviewDecideResponse(
    val ok: Boolean = false,
    val remembered: Boolean = false,
    val error: String? = null,
)
