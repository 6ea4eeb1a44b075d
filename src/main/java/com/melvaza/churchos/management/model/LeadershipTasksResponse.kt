/*
 * Serializable wrapper for leadership task records; a missing tasks field decodes as an empty
 * list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipTasksResponse(
    val tasks: List<LeadershipTaskRecord> = emptyList(),
)
