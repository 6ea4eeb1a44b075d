/*
 * Serializable wrapper for one optional SermonRecord; null when the key is missing.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class LatestSermonResponse(
    val sermon: SermonRecord? = null
)
