/*
 * Pairs a year with its elections as untyped JSON, defaulting to an empty list when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AgmElectionsResponse(
    val year: Int,
    val elections: List<JsonElement> = emptyList(),
)
