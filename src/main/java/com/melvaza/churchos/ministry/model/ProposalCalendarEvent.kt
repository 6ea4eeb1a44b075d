/*
 * Holds an event's id, title and start time as plain strings, with optional location, unit and
 * budget fields.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * When decoding, only id, title and startAt must be present; any missing optional field takes its
 * null default.
 */
@Serializable
data class ProposalCalendarEvent(
    val id: String,
    val title: String,
    val startAt: String,
    val endAt: String? = null,
    val location: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null,
    val effectiveBudget: Double? = null,
    val budgetLineName: String? = null,
    val budgetLineCode: String? = null,
)
