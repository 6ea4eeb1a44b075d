/*
 * Holds one serializable config entry; a missing name decodes as empty and a missing status as
 * active.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class StewardshipConfigItem(
    val id: String,
    val name: String = "",
    val description: String? = null,
    val status: String = "active",
)
