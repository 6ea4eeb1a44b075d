package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/** A single line item of a claim. */
@Serializable
data class ClaimDetailItem(
    val id: String,
    val itemType: String = "",
    val date: String = "",
    val description: String = "",
    val amount: Double = 0.0,
    val km: Double? = null,
    val rate: Double? = null,
    val receiptRef: String? = null
)
