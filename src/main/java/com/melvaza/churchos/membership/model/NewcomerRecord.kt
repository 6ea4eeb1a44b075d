package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Record of a newcomer, their journey status and the follow-up assigned to them.
 */
@Serializable
data class NewcomerRecord(
    val id: String,
    val fullName: String,
    val nickname: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val firstVisitDate: String? = null,
    val journeyStatus: String? = "first_time",
    val serviceAttended: String? = null,
    val assignedLeaderId: String? = null,
    val assignedLeaderName: String? = null,
    val lastFollowUpAt: String? = null,
    val nextFollowUpDate: String? = null,
) {
    /**
     * Completion depends only on lastFollowUpAt; a blank or whitespace-only value counts as not
     * followed up.
     */
    val followUpCompleted: Boolean get() = !lastFollowUpAt.isNullOrBlank()

    /**
     * Up to two uppercased initials derived from [fullName]: the first letter of the first two
     * non-blank space-separated tokens, or the first two characters of the name when it has
     * fewer than two tokens.
     */
    val initials: String
        get() {
            // Blank pieces from repeated spaces are dropped, so "Mary  Jane Smith" gives "MJ".
            val parts = fullName.split(" ").filter(String::isNotBlank)
            return if (parts.size >= 2) {
                parts[0].take(1) + parts[1].take(1)
            } else {
                // With one token, "Ann" gives "AN"; an empty name gives "".
                fullName.take(2)
            }.uppercase()
        }
}
