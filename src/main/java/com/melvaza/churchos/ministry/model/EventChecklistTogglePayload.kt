/*
 * Pairs a checklist item id with a done flag, serializable through kotlinx.serialization.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventChecklistTogglePayload(
    val itemId: String,
    val done: Boolean,
)
