/*
 * Serializable record of one mentor and mentee pairing; only id and the two names lack defaults,
 * so status falls back to "active".
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipMentorshipRecord(
    val id: String,
    val mentorMemberId: String? = null,
    val menteeMemberId: String? = null,
    val mentorName: String,
    val menteeName: String,
    val status: String = "active",
    val notes: String? = null,
    val startedAt: String? = null,
)
