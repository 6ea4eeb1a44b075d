/*
 * Holds one serializable scripture note that can link to a sermon, with optional reflection fields
 * and timestamps kept as plain strings.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; any other missing field takes its default, so note
 * becomes empty and the rest become null.
 */
@Serializable
data class BibleNoteRow(
    val id: String,
    val sermonId: String? = null,
    val reference: String? = null,
    val note: String = "",
    val sermonDate: String? = null,
    val preacher: String? = null,
    val tags: List<String>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val keyTakeaway: String? = null,
    val reflection: String? = null,
    val personalApplication: String? = null,
)
