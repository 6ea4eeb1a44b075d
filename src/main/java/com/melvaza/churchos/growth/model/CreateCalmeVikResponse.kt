/*
 * Serializable reply with defaults: ok true, no entry, empty plan list.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateCalmeVikResponse(
    val ok: Boolean = true,
    val entry: CalmeVikEntry? = null,
    val plan: List<CalmeVikEntry> = emptyList(),
)
