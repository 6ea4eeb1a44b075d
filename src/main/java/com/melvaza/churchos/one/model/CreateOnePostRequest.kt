/*
 * Holds the JSON fields for a new post, where only body must be given.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/**
 * Fields left out of the JSON default to a general, church-visible, unpinned, unofficial post with
 * no media.
 */
@Serializable
data class CreateOnePostRequest(
    val body: String,
    val title: String? = null,
    val postType: String = "general",
    val organizationUnitId: String? = null,
    val visibility: String = "church",
    val isOfficial: Boolean = false,
    val isPinned: Boolean = false,
    val sourceType: String? = null,
    val sourceId: String? = null,
    val media: List<OneMediaAttachment> = emptyList(),
)
