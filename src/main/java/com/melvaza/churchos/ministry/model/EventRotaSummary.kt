/*
 * Serializable rota counts for an event; any count missing from input decodes as null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventRotaSummary(
    val needed: Int? = null,
    val scheduled: Int? = null,
    val confirmed: Int? = null,
)
