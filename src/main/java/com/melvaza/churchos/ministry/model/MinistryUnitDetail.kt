/*
 * Carries one ministry unit's details as a kotlinx-serializable record.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only id and name are required; every other field defaults to null, or to false for
 * isWorshipUnit.
 */
@Serializable
data class MinistryUnitDetail(
    val id: String,
    val name: String,
    val unitType: String? = null,
    val unitTypeLabel: String? = null,
    val parentUnitId: String? = null,
    val parentName: String? = null,
    val status: String? = null,
    val isWorshipUnit: Boolean = false,
)
