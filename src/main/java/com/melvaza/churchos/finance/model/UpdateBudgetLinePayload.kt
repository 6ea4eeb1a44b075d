package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

// Payload for updating a budget line. All fields optional (partial update).
@Serializable
data class UpdateBudgetLinePayload(
    val name: String? = null,
    val amount: Double? = null,
    val category: String? = null,
    val section: String? = null,
    val code: String? = null,
    val reason: String? = null,
)
