/*
 * Wraps event rows; missing events decode as null, not empty.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventsResponse(
    val events: List<CalendarEventRow>? = null
)
