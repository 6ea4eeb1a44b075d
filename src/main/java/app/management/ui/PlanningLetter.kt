/*
 * Holds one planning year's letter state as a serializable data class. Every field except
 * planningYear has a default, so decoded data that lacks those keys still builds.
 */
package app.management.ui

import kotlinx.serialization.Serializable

@Serializable
data class PlanningLetter(
    val planningYear: Int,
    val saved: Boolean = false,
    val text: String = "",
    val deadline: String? = null,
    val updatedAt: String? = null,
    val announcementId: String? = null,
    val announcementShownUntil: String? = null,
    val publishedAt: String? = null,
    val publishedByName: String? = null,
    val lastPublishedAt: String? = null,
    val notifiedCount: Int = 0,
    val shareMessage: String = "",
)
