/*
 * Carries one agenda item's summary as a serializable record of optional text fields.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding succeeds when any field is absent.
 */
@Serializable
data class MeetingMinutesAgendaSummary(
    val agendaItemId: String? = null,
    val title: String? = null,
    val content: String? = null,
    val actionLabel: String? = null,
)
