package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Each flag is a permission; a default instance allows viewing the unit and its members but denies
 * every manage and decide action.
 */
@Serializable
data class OrgUnitDetailCapabilities(
    val view: Boolean = true,
    val viewMembers: Boolean = true,
    val manageUnits: Boolean = false,
    val manageMembers: Boolean = false,
    val manageBudget: Boolean = false,
    val manageEvents: Boolean = false,
    val decideRequests: Boolean = false
)
