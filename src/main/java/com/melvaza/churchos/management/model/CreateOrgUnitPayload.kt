/*
 * Serializable input for creating an org unit, where only name has no default.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization lets input omit fields that have defaults, so a missing parentUnitId or
 * budgetAmount becomes null and a missing unitType becomes "department".
 */
@Serializable
data class CreateOrgUnitPayload(
    val name: String,
    val parentUnitId: String? = null,
    val unitType: String = "department",
    val budgetAmount: Double? = null,
)
