/*
 * Carries a serializable proposals payload whose fields all have defaults, so decoding tolerates
 * omitted keys.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * An absent can decodes as null, and each absent list decodes as empty.
 */
@Serializable
data class MinistryProposalsResponse(
    val proposals: List<MinistryProposalItem> = emptyList(),
    val can: ProposalListCan? = null,
    val creatableUnits: List<ProposalCreatableUnit> = emptyList(),
    val events: List<ProposalCalendarEvent> = emptyList(),
)
