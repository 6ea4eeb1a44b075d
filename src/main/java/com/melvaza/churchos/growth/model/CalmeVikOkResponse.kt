/*
 * Serializable reply holding only an ok flag, which is false when the field is missing.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikOkResponse(
    val ok: Boolean = false,
)
