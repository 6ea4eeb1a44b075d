/*
 * Serializable board payload: a missing council decodes as null and missing officers as an empty
 * list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceBoardResponse(
    val council: GovernanceBoardCouncil? = null,
    val officers: List<GovernanceOfficerRecord> = emptyList(),
)
