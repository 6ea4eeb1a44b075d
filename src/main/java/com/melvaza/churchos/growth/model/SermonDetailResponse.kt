/*
 * Serializable sermon detail; sermon must be present, while canManage may be null and defaults to
 * false when missing.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class SermonDetailResponse(
    val sermon: SermonRecord,
    val canManage: Boolean? = false,
)
