/*
 * Bundles five separately typed lists of leadership records into one value that
 * kotlinx.serialization can encode and decode.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so decoding input that lacks a key gives an empty list instead of
 * failing.
 */
@Serializable
data class LeadershipOverviewFocus(
    val trainingDue: List<LeadershipDevelopmentRecord> = emptyList(),
    val successionAtRisk: List<LeadershipSuccessionRecord> = emptyList(),
    val openReviews: List<LeadershipReviewRecord> = emptyList(),
    val activeMentorships: List<LeadershipMentorshipRecord> = emptyList(),
    val assignmentGaps: List<LeadershipAssignmentGapRecord> = emptyList()
)
