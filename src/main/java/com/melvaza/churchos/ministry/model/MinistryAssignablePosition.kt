/*
 * Serializable position with required id and name; description may be omitted and then defaults to
 * null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class MinistryAssignablePosition(
    val id: String,
    val name: String,
    val description: String? = null
)
