package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Payload for recording a transaction.
 */
@Serializable
data class CreateTransactionPayload(
    val date: String,
    val description: String,
    val kind: String,
    val amount: Double,
    val note: String? = null,
)
