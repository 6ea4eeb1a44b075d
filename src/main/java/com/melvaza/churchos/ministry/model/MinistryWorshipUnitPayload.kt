/*
 * Serializable record carrying only the worship-unit flag, which is required because it has no
 * default.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryWorshipUnitPayload(val isWorshipUnit: Boolean)
