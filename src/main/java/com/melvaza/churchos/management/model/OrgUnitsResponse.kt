/*
 * Wraps a list of units; an absent key decodes as empty.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class OrgUnitsResponse(
    val units: List<OrgUnitItem> = emptyList(),
)
