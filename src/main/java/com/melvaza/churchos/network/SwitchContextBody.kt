/*
 * Serializable request payload carrying a required context and an optional church id.
 */
package com.melvaza.churchos.network

import kotlinx.serialization.Serializable

@Serializable
data class SwitchContextBody(
    val context: String,
    val churchId: String? = null,
)
