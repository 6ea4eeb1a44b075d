/*
 * Holds a ministry proposal as a kotlinx.serialization data class. Every nullable field defaults
 * to null and may be absent when decoding, while the non-null fields without defaults must be
 * present.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * There is no validation here, so an endDate before startDate or a negative amount is accepted as
 * is.
 */
@Serializable
data class ProposalSubmitPayload(
    val title: String,
    val organizationUnitId: String? = null,
    val proposalScope: String,
    val budgetSourceType: String? = null,
    val budgetSourceId: String? = null,
    val fundingSource: String,
    val churchFundAmount: Double? = null,
    val departmentFundAmount: Double? = null,
    val proposalType: String,
    val summary: String,
    val objectives: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val expectedParticipants: Int? = null,
    val budgetEstimate: Double? = null,
    val budgetNotes: String? = null,
    val outsideBudget: Boolean,
    val tentativeProgramme: String? = null,
    val volunteersNeeded: String? = null,
    val risks: String? = null,
    val submissionMode: String,
    val submit: Boolean,
    val eventId: String? = null
)
