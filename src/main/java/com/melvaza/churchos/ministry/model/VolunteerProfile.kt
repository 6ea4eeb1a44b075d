/*
 * Serializable volunteer details; every field has a default, so missing keys decode to an empty
 * list or null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerProfile(
    val skills: List<String> = emptyList(),
    val availabilityNotes: String? = null,
    val notes: String? = null,
)
