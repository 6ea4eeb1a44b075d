/*
 * Serializable meeting agenda entry; itemOrder defaults to 1, and presenter, duration and notes
 * may be null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingAgendaItem(
    val id: String,
    val itemOrder: Int = 1,
    val title: String,
    val presenterName: String? = null,
    val durationMinutes: Int? = null,
    val notes: String? = null,
)
