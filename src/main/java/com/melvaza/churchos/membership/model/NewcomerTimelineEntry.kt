/*
 * Models one serializable newcomer timeline event, and only id is required.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that lacks any optional key.
 */
@Serializable
data class NewcomerTimelineEntry(
    val id: String,
    val kind: String? = null,
    val label: String? = null,
    val body: String? = null,
    val occurredAt: String? = null,
    val createdByName: String? = null,
    val labelCode: String? = null,
    val labelParams: Map<String, String>? = null,
)
