/*
 * Decodable calendar event: id and title are required; start, end and location default to null if
 * absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventRow(
    val id: String,
    val title: String,
    val startAt: String? = null,
    val endAt: String? = null,
    val location: String? = null
)
