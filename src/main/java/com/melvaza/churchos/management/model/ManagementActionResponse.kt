/*
 * Serializable reply to a management action, with a success flag and an optional message and id.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class ManagementActionResponse(
    val ok: Boolean = true,
    val message: String? = null,
    val id: String? = null
)
