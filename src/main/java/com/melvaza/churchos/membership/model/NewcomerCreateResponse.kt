/*
 * Holds a create result: a success flag that defaults to true, and an optional new id.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerCreateResponse(
    val ok: Boolean? = true,
    val id: String? = null,
)
