/*
 * Serializable list of position option items; if the positions field is absent, decoding yields an
 * empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionOptionsResponse(
    val positions: List<PositionOptionItem> = emptyList(),
)
