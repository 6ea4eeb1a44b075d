package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any of these
 * keys; omitted nullable ones stay null.
 */
@Serializable
data class ClaimApprovalData(
    val id: String = "",
    val stepOrder: Int = 0,
    val stepName: String? = null,
    val positionName: String? = null,
    val status: String = "",
    val note: String? = null,
    val decidedByName: String? = null,
    val decidedAt: String? = null,
    val round: Int? = null,
)
