package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Request body for updating an org unit. Every field is optional and defaults to null.
 */
@Serializable
data class UpdateOrgUnitPayload(
    val name: String? = null,
    val nameMs: String? = null,
    val parentUnitId: String? = null,
    val unitType: String? = null,
    val status: String? = null,
)
