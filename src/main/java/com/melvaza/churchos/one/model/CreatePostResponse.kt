/*
 * Carries a single required id string, serialized to and from JSON.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatePostResponse(
    val id: String,
)
