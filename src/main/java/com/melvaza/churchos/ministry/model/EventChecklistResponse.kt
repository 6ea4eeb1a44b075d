/*
 * Serializable wrapper for checklist items, where a missing items field decodes as null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventChecklistResponse(
    val items: List<EventChecklistItem>? = null
)
