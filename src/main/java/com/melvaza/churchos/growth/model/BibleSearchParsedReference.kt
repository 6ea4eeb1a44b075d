/*
 * Serializable book and chapter reference whose verse defaults to null, permitting chapter-only
 * references.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleSearchParsedReference(
    val bookId: String,
    val chapter: Int,
    val verse: Int? = null
)
