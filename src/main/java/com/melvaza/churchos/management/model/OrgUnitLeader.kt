/*
 * Describes one leader assignment linking a member to a position, with denormalized names stored
 * alongside both identifiers.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decoding tolerates absent fields, with
 * status falling back to "active".
 */
@Serializable
data class OrgUnitLeader(
    val id: String = "",
    val memberId: String = "",
    val memberName: String = "",
    val positionId: String = "",
    val positionName: String = "",
    val isPrimaryLeader: Boolean = false,
    val startDate: String? = null,
    val status: String = "active"
)
