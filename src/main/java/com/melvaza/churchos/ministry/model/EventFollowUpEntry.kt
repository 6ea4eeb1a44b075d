/*
 * Holds one follow-up note on an event for kotlinx serialization; progress, creation time and
 * author default to 0 or empty when missing.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventFollowUpEntry(
    val id: String,
    val note: String,
    val status: String,
    val statusLabel: String,
    val progressPercent: Int = 0,
    val createdAt: String = "",
    val createdByName: String = "",
)
