package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every field except id has a default, so decoding succeeds when the others are missing, while a
 * missing id fails; an absent possibleDuplicateOf becomes an empty list, not null.
 */
@Serializable
data class ClaimItem(
    val id: String,
    val memberName: String? = null,
    val unitName: String = "",
    val month: String = "",
    val totalAmount: Double = 0.0,
    val status: String = "",
    val note: String? = null,
    val createdAt: String = "",
    val possibleDuplicateOf: List<PossibleDuplicateRef> = emptyList(),
    // Funding source and budget line of the claim; both optional and null when absent.
    val fundingSourceType: String? = null,
    val budgetLineId: String? = null,
    // Display name of the approval step the claim is currently waiting at; null when absent.
    val currentStepName: String? = null,
    // Resolved budget line code and name; both optional and null when absent.
    val budgetLineCode: String? = null,
    val budgetLineName: String? = null,
)
