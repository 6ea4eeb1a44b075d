package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/** Body of POST /api/ministry/events: a new activity, in the fields of MinistryEventItem. */
@Serializable
data class EventSubmitPayload(
    val title: String,
    val description: String? = null,
    val startAt: String,
    val endAt: String? = null,
    val location: String? = null,
    val organizationUnitId: String,
    val eventScope: String,
    val calendarVisibility: String,
    val proposalId: String? = null,
    val budgetLineId: String? = null,
    val budgetAmount: Double? = null,
)
