/*
 * Serializable payload holding a petty cash transaction's date, description and amount.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class AddPettyCashTransactionPayload(
    val date: String,
    val description: String,
    val amount: Double
)
