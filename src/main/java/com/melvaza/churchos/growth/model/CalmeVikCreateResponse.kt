/*
 * Serializable create result; a missing ok field decodes as false.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikCreateResponse(
    val ok: Boolean = false,
    val id: String = ""
)
