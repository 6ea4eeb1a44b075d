package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Serialized shape of one claim line.
 */
@Serializable
data class ClaimLinePayload(
    val itemType: String,
    val date: String,
    val description: String,
    val amount: Double,
    val km: Double? = null,
    val rate: Double? = null,
    val receiptRef: String? = null,
)
