/*
 * Serializable response pairing an ok flag, false when absent, with an optional CalmeVikDetail
 * plan that defaults to null.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikUpdateResponse(
    val ok: Boolean = false,
    val plan: CalmeVikDetail? = null
)
