/*
 * Serializable pair of an id and a status string, both required when decoding.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipStatusUpdatePayload(
    val id: String,
    val status: String
)
