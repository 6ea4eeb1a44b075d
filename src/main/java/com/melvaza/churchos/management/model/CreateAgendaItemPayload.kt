/*
 * Serializable agenda item fields; only the title is required, and the presenter and duration
 * default to null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateAgendaItemPayload(
    val title: String,
    val presenterName: String? = null,
    val durationMinutes: Int? = null,
)
