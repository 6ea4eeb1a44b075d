/*
 * Holds one numbered day's content for serialization; only id, dayNumber and title must be present
 * when decoding.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikDay(
    val id: String,
    val dayNumber: Int,
    val title: String,
    val scriptureReferences: List<String> = emptyList(),
    val readingContent: String? = null,
    val reflection: String? = null,
    val prayerApplication: String? = null,
    val notes: String? = null
)
