/*
 * Serializable option entry: id and name required, description optional and null by default.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PositionOptionItem(
    val id: String,
    val name: String,
    val description: String? = null,
)
