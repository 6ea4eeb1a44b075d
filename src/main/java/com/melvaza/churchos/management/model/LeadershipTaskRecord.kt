/*
 * Holds one task as a flat serializable record, carrying owner, meeting and unit names beside
 * their ids.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; absent fields take their defaults, so a task with no status
 * reads as open.
 */
@Serializable
data class LeadershipTaskRecord(
    val id: String,
    val description: String = "",
    val ownerMemberId: String? = null,
    val ownerName: String? = null,
    val dueDate: String? = null,
    val status: String = "open",
    val meetingId: String? = null,
    val meetingTitle: String? = null,
    val meetingDate: String? = null,
    val organizationUnitId: String? = null,
    val unitName: String? = null
)
