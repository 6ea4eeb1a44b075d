package com.melvaza.churchos.finance.model

/**
 * The user's answer to the event-link gate.
 *
 * - [eventId] the event to link, if one was chosen.
 * - [overrideReason] the justification given when the request isn't related to an event.
 *
 * When both are null, the gate hasn't been answered yet.
 */
data class EventGateExtra(
    val eventId: String? = null,
    val overrideReason: String? = null,
)
