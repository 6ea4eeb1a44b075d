/*
 * Serializable record of a statement id, a transaction id and a date kept as a plain string.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignExchangeMatched(
    val statementId: String,
    val transactionId: String,
    val date: String
)
