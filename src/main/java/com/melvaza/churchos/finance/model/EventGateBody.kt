package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Body returned when a claim or withdrawal is refused for lacking an event link:
 * the candidate [events] to pick from, plus the event and proposal state the server
 * reports, if any.
 */
@Serializable
internal data class EventGateBody(
    val events: List<EventGateChoice> = emptyList(),
    val eventId: String? = null,
    val eventTitle: String? = null,
    val proposalState: String? = null,
)
