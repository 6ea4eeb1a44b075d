/*
 * Serializable reply with one nullable ok flag that defaults to true.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class OkResponse(
    val ok: Boolean? = true,
)
