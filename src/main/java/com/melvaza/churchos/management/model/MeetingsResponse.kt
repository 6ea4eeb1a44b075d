/*
 * Serializable meeting list with a create flag; missing fields decode as empty list and false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingsResponse(
    val meetings: List<Meeting> = emptyList(),
    val canCreate: Boolean = false
)
