package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * A candidate event offered when an event link is required.
 * [startDay] is the event's start date as sent by the server.
 */
@Serializable
data class EventGateChoice(
    val id: String = "",
    val title: String = "",
    val startDay: String? = null,
)
