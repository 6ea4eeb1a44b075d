/*
 * Serializable balance summary with a total, per-account breakdown, funds by type and optional
 * cash on hand.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from decoded input become zero, empty or null.
 */
@Serializable
data class SummaryBalance(
    val totalBalance: Double = 0.0,
    val accountBreakdown: List<SummaryAccountBreakdown> = emptyList(),
    val fundsByType: SummaryFundsByType? = null,
    val cashOnHand: Double? = null
)
