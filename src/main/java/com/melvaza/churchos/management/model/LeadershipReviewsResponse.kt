/*
 * Serializable leadership reviews payload; absent keys decode to an empty record list, canManage
 * false and enabled true.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipReviewsResponse(
    val reviews: List<LeadershipReviewRecord> = emptyList(),
    val canManage: Boolean = false,
    val enabled: Boolean = true
)
