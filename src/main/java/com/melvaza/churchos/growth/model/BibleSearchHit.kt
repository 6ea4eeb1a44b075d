/*
 * Holds one serializable Bible search result: its location, a text snippet, and an optional
 * translation.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleSearchHit(
    val reference: String,
    val bookId: String,
    val chapter: Int,
    val verse: Int,
    val snippet: String,
    val translation: String? = null
)
