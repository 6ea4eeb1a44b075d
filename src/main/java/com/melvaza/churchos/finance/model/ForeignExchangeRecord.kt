/*
 * Holds one serializable foreign-currency transaction record, with optional matched result,
 * suggestions and two history texts.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from decoded input; they then become null, an empty list
 * or an empty string.
 */
@Serializable
data class ForeignExchangeRecord(
    val transactionId: String,
    val accountId: String,
    val currency: String,
    val date: String,
    val foreignAmount: Double,
    val rmAmount: Double? = null,
    val matched: ForeignExchangeMatched? = null,
    val suggestions: List<ForeignExchangeSuggestion> = emptyList(),
    val historyMs: String = "",
    val historyEn: String = "",
)
