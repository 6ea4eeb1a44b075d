/*
 * Serializable holder of a total and a transaction count, both defaulting to zero when absent.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceActivityMTDResponse(
    val total: Double = 0.0,
    val transactionCount: Int = 0
)
