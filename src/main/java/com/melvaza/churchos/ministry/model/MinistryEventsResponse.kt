/*
 * Carries a serializable ministry events result: filter values, an event list, optional per-status
 * counts and a manage flag.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields absent from the input still decode.
 */
@Serializable
data class MinistryEventsResponse(
    val year: Int? = null,
    val tab: String = "all",
    val status: String = "all",
    val eventScope: String = "all",
    val organizationUnitId: String? = null,
    val events: List<MinistryEventItem> = emptyList(),
    val statusCounts: Map<String, Int>? = null,
    val canManage: Boolean = false,
)
