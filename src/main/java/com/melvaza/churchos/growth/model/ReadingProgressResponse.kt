/*
 * Serializable wrapper for reading progress items; an absent list decodes as empty.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class ReadingProgressResponse(
    val progress: List<ReadingProgressItem> = emptyList(),
)
