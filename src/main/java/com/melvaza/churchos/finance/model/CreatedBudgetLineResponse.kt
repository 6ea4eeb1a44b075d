/*
 * Serializable holder for one required id, so decoding fails if id is absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatedBudgetLineResponse(
    val id: String,
)
