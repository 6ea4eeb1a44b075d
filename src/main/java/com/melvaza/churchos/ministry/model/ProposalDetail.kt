/*
 * Holds one ministry proposal as a flat, immutable record that kotlinx.serialization can encode
 * and decode, grouping its descriptive text, status, funding split, budget link, schedule and
 * creation details in one type.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only id, title and summary have no default, so decoding fails when any of them is absent from
 * the input; a missing status becomes "draft" and every other missing field becomes null.
 */
@Serializable
data class ProposalDetail(
    val id: String,
    val proposalScope: String? = null,
    val title: String,
    val summary: String,
    val objectives: String? = null,
    val proposalType: String? = null,
    val proposalTypeLabel: String? = null,
    val status: String = "draft",
    val statusLabel: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val fundingSource: String? = null,
    val churchFundAmount: Double? = null,
    val departmentFundAmount: Double? = null,
    val createdByName: String? = null,
    val budgetEstimate: Double? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val location: String? = null,
    val expectedParticipants: Int? = null,
    val budgetNotes: String? = null,
    val outsideBudget: Boolean? = null,
    val budgetSourceType: String? = null,
    val budgetSourceId: String? = null,
    val budgetCode: String? = null,
    val budgetName: String? = null,
    val budgetYear: Int? = null,
    val budgetOrganizationUnitId: String? = null,
    val budgetApprovedAmountSnapshot: Double? = null,
    val tentativeProgramme: String? = null,
    val volunteersNeeded: String? = null,
    val risks: String? = null,
    val decisionNote: String? = null,
    val submittedAt: String? = null,
    val createdAt: String? = null,
    val moneyHidden: Boolean? = null,
)
