package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Access flags for ap cycles; [can] holds the individual permissions.
 */
@Serializable
data class ApCyclesAccess(
    val can: Can? = null,
) {
    /**
     * Each flag missing from serialized input defaults to false, granting nothing.
     */
    @Serializable
    data class Can(
        val createCycle: Boolean = false,
        val review: Boolean = false,
        val seeAllDepartments: Boolean = false,
    )
}
