/*
 * Serializable foreign-exchange input: amount and date are required, while note, rmAmount and
 * bankAccountId default to null when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ForeignExchangeRequest(
    val amount: Double,
    val date: String,
    val note: String? = null,
    val rmAmount: Double? = null,
    val bankAccountId: String? = null,
)
