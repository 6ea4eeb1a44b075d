/*
 * Serializable action result; every field is nullable and defaults to null, so keys missing from
 * the input decode as null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class ActionResponse(
    val id: String? = null,
    val ok: Boolean? = null,
    val success: Boolean? = null,
    val status: String? = null,
    val accountId: String? = null,
    val accountName: String? = null,
)
