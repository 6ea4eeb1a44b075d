/*
 * Serializable search result holding the query, optional translation, hits and an optional parsed
 * reference.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty or null values.
 */
@Serializable
data class BibleSearchResponse(
    val query: String = "",
    val translation: String? = null,
    val hits: List<BibleSearchHit> = emptyList(),
    val parsedReference: BibleSearchParsedReference? = null,
)
