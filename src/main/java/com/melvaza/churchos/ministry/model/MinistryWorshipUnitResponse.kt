/*
 * Serializable reply carrying an optional ok flag and a required isWorshipUnit flag.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * isWorshipUnit has no default, so decoding fails when it is missing, while ok may be absent.
 */
@Serializable
data class MinistryWorshipUnitResponse(
    val ok: Boolean? = null,
    val isWorshipUnit: Boolean,
)
