/*
 * Pairs a year with untyped JSON report elements, defaulting to an empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AgmReportsResponse(
    val year: Int,
    val reports: List<JsonElement> = emptyList(),
)
