/*
 * Serializable pairing of a giving record with a bank transaction, including match confidence,
 * reason and both amounts.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key givingRecordId maps to givingId, and defaults let absent fields decode.
 */
@Serializable
data class StewardshipSuggestion(
    @SerialName("givingRecordId") val givingId: String = "",
    val bankTransactionId: String = "",
    val confidence: String = "",
    val reason: String = "",
    val givingAmount: Double = 0.0,
    val bankAmount: Double = 0.0
)
