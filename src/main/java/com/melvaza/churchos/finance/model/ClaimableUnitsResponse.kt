package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Which church units the caller may claim for.
 *
 * @property all `true` (the default) when the caller may claim any church unit.
 * @property unitIds flat list of unit ids; empty by default.
 * @property churchUnitId a single church unit, or null.
 * @property mpg the leader's MPG scope, if any.
 */
@Serializable public data class ClaimableUnitsResponse(
    val all: Boolean = true,
    val unitIds: List<String> = emptyList(),
    val churchUnitId: String? = null,
    val mpg: ClaimableMpg? = null
)
