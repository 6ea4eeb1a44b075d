/*
 * Serializable response whose only field, ok, is nullable and decodes as null when absent.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikStartResponse(
    val ok: Boolean? = null
)
