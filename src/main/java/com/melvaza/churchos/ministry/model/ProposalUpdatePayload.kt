/*
 * Holds a serializable set of proposal fields: three required strings, plus optional date strings,
 * amounts, funding and unit details that default to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if title, proposalType or summary is absent, while any other property may be
 * omitted and then becomes null.
 */
@Serializable
data class ProposalUpdatePayload(
    val title: String,
    val proposalType: String,
    val summary: String,
    val objectives: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val expectedParticipants: Int? = null,
    val budgetEstimate: Double? = null,
    val budgetNotes: String? = null,
    val tentativeProgramme: String? = null,
    val volunteersNeeded: String? = null,
    val risks: String? = null,
    val organizationUnitId: String? = null,
    val fundingSource: String? = null,
    val churchFundAmount: Double? = null,
    val departmentFundAmount: Double? = null,
    val outsideBudget: Boolean? = null,
    val budgetSourceType: String? = null,
    val budgetSourceId: String? = null
)
