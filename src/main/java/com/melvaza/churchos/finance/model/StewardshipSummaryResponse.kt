/*
 * Holds summary figures (totals, counts and breakdown lists) as one kotlinx.serialization data
 * class with no logic of its own.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a field is absent; trends then stays
 * null and the lists stay empty.
 */
@Serializable
data class StewardshipSummaryResponse(
    val totalThisMonth: Double = 0.0,
    val totalThisYear: Double = 0.0,
    val recordCountThisMonth: Int = 0,
    val batchCountThisMonth: Int = 0,
    val unreconciledCount: Int = 0,
    val draftBatchCount: Int = 0,
    val activeCampaignCount: Int = 0,
    val givingTypeBreakdown: List<StewardshipBreakdown> = emptyList(),
    val fundBreakdown: List<StewardshipBreakdown> = emptyList(),
    val trends: StewardshipTrends? = null,
    val monthlyGiving: List<StewardshipMonth> = emptyList(),
    val campaignProgress: List<StewardshipCampaign> = emptyList(),
    val anonymousCount: Int = 0,
    val anonymousTotal: Double = 0.0,
    val linkedCount: Int = 0,
    val unlinkedCount: Int = 0,
)
