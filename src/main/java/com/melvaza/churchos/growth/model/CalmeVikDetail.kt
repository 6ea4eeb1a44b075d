package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Reading plan detail with days
 */
@Serializable
data class CalmeVikDetail(
    val id: String,
    val title: String,
    val description: String? = null,
    val durationDays: Int = 1,
    val contentLanguage: String = "en",
    val status: String = "published",
    val sourceType: String = "manual",
    val sourceDocumentName: String? = null,
    val rightsConfirmed: Boolean = true,
    val createdAt: String = "",
    val updatedAt: String = "",
    val publishedAt: String? = null,
    val days: List<CalmeVikDay> = emptyList()
)
