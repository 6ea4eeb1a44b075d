/*
 * Carries a follow-up status, progress percent and note, serializable via kotlinx.serialization.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventStatusUpdatePayload(
    val followUpStatus: String,
    val progressPercent: Int,
    val note: String,
)
