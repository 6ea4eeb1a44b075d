/*
 * Serializable suggestion where only budgetLineId is required; absent text fields decode as empty
 * strings and absent count as zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class DirectPaymentSuggestion(
    val budgetLineId: String,
    val code: String = "",
    val name: String = "",
    val source: String = "",
    val count: Int = 0
)
