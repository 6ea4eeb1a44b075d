/*
 * Holds one newcomer's detail record for serialization, where only id and fullName are required.
 * It also derives two values from it: whether a follow-up has been logged, and up to two letters
 * of initials from the name.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Fields absent from the input take their defaults: null, "first_time", or an empty list.
 */
@Serializable
data class NewcomerDetailRecord(
    val id: String,
    val fullName: String,
    val nickname: String? = null,
    val gender: String? = null,
    val dateOfBirth: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val maritalStatus: String? = null,
    val firstVisitDate: String? = null,
    val serviceAttended: String? = null,
    val heardAbout: String? = null,
    val journeyStatus: String? = "first_time",
    val assignedLeaderName: String? = null,
    val nextFollowUpDate: String? = null,
    val lastFollowUpAt: String? = null,
    val membershipClassStatus: String? = null,
    val visits: List<NewcomerVisitRecord>? = emptyList(),
    val communications: List<NewcomerCommunicationRecord>? = emptyList(),
    val invitedBy: String? = null,
    val membershipClassGraduationDate: String? = null,
    val ministryInterests: List<String>? = emptyList(),
    val timeline: List<NewcomerTimelineEntry>? = emptyList(),
    val prayers: List<NewcomerPrayerRecord>? = emptyList(),
    val memberId: String? = null
) {
    /** "Follow-up completed" is derived from a follow-up having been logged. */
    val followUpCompleted: Boolean get() = !lastFollowUpAt.isNullOrBlank()

    val initials: String
        get() {
            // Removing blank parts keeps repeated spaces from producing empty words.
            val parts = fullName.split(" ").filter { it.isNotBlank() }
            // Only the first two words count, so "mary ann smith" gives "MA".
            return if (parts.size >= 2) {
                (parts[0].take(1) + parts[1].take(1)).uppercase()
            } else {
                // A single word yields its first two letters, so "Grace" gives "GR", and an empty
                // name gives "".
                fullName.take(2).uppercase()
            }
        }
}
