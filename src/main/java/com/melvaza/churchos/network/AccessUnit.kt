/*
 * Serializable unit; absent JSON fields decode as an empty id and a null parent.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class AccessUnit(
    val id: String = "",
    val parentUnitId: String? = null,
)
