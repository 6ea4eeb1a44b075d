/*
 * Serializable wrapper holding only a message body, without the id, author or pinned fields.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventWorkspaceMessagePayload(
    val body: String,
)
