/*
 * Serializable income and expense amounts with an item count, each decoding as zero when missing.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceNotOnStatement(
    val income: Double = 0.0,
    val expense: Double = 0.0,
    val count: Int = 0
)
