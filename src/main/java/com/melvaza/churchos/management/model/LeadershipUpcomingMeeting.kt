/*
 * Serializable summary of an upcoming leadership meeting; decoding requires only id and title, and
 * the other fields default to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipUpcomingMeeting(
    val id: String,
    val title: String,
    val scheduledAt: String? = null,
    val unitName: String? = null,
    val location: String? = null,
)
