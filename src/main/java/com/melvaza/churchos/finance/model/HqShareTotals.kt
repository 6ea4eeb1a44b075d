/*
 * Serializable record of due, paid and difference amounts, each defaulting to zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class HqShareTotals(
    val due: Double = 0.0,
    val paid: Double = 0.0,
    val difference: Double = 0.0
)
