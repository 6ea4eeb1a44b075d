/*
 * Carries three string ids (exchange, statement and transaction) as one serializable request.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignExchangeMatchRequest(
    val exchangeId: String,
    val statementId: String,
    val transactionId: String
)
