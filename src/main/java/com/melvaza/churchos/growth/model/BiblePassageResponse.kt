/*
 * Holds one Bible passage payload decoded through kotlinx.serialization, with passage text,
 * translation details, footnotes, attribution and rate-limit status.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Book, chapter and reference have no defaults, so a payload missing any of them fails to decode.
 * Absent verses become an empty list, while absent headings and footnotes stay null.
 */
@Serializable
data class BiblePassageResponse(
    val book: BibleBook,
    val chapter: Int,
    val reference: String,
    val hasFullText: Boolean = false,
    val translation: String? = null,
    val translationId: String? = null,
    val coverage: String? = null,
    val verses: List<BiblePassageVerse> = emptyList(),
    val sectionHeadings: List<BiblePassageSectionHeading>? = null,
    val footnotes: List<BiblePassageFootnote>? = null,
    val passageCopyright: String? = null,
    val attributionLink: BiblePassageAttributionLink? = null,
    val rateLimited: Boolean? = null,
    val retryAfterSeconds: Int? = null,
    val translationMeta: BiblePassageTranslationMeta? = null
)
