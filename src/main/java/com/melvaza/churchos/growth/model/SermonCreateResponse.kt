/*
 * Serializable result of creating a sermon; a missing ok field decodes as false.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class SermonCreateResponse(
    val ok: Boolean = false,
    val id: String = "",
)
