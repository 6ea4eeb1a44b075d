/*
 * Serializable reply whose ok, id and error fields are all optional and become null when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventGenericResponse(
    val ok: Boolean? = null,
    val id: String? = null,
    val error: String? = null,
)
