/*
 * Serializable payload with an optional instanceId and EventAturcaraItem list, both defaulting to
 * null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventAturcaraResponse(
    val instanceId: String? = null,
    val items: List<EventAturcaraItem>? = null
)
