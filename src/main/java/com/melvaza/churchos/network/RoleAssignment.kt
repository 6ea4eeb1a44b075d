/*
 * Serializable role record; decoding fills an absent position with an empty string and absent
 * department or unit with null.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class RoleAssignment(
    val positionName: String = "",
    val departmentName: String? = null,
    val unitId: String? = null,
)
