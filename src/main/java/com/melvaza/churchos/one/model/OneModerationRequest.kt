/*
 * Serializable moderation request body whose optional reason decodes as null when omitted.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneModerationRequest(
    val reason: String? = null,
)
