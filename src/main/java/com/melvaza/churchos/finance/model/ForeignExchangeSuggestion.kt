/*
 * Serializable record that ties a transaction id within a statement to its date and amount.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignExchangeSuggestion(
    val statementId: String,
    val transactionId: String,
    val date: String,
    val amount: Double,
)
