/*
 * Serializable id-and-name record; neither field has a default, so decoding needs both keys.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerDepartment(
    val id: String,
    val name: String
)
