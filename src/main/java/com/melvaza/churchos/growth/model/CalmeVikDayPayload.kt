/*
 * Serializable record of one numbered day; decoding requires dayNumber and title, while other
 * fields fall back to null or empty.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikDayPayload(
    val id: String? = null,
    val dayNumber: Int,
    val title: String,
    val scriptureReferences: List<String> = emptyList(),
    val readingContent: String? = null,
    val reflection: String? = null,
    val prayerApplication: String? = null,
    val notes: String? = null
)
