/*
 * Serializable wrapper for an optional ok flag, which is null when absent from input.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class OkResponse(val ok: Boolean? = null)
