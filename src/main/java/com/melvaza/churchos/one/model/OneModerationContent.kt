package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/**
 * Content item as seen by the moderation queue: its body text and status.
 */
@Serializable
data class OneModerationContent(
    val body: String,
    val status: String,
)
