/*
 * Serializable role record that requires id and name, while description may be left out and
 * defaults to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerRole(
    val id: String,
    val name: String,
    val description: String? = null,
)
