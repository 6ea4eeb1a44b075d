/*
 * Serializable record that pairs a required id with a required name, both non-null strings.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventMetaDepartment(
    val id: String,
    val name: String,
)
