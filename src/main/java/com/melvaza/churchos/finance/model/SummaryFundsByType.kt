/*
 * Holds serializable amounts split across five fund types; any field missing from the input
 * deserializes as zero.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class SummaryFundsByType(
    val bank: Double = 0.0,
    val cash: Double = 0.0,
    val pettyCash: Double = 0.0,
    val ewallet: Double = 0.0,
    val other: Double = 0.0
)
