/*
 * Holds one feed post as a serializable value, with its author, optional org unit and linked
 * event, media, per-type reaction counts, the viewer's own reaction and moderation status.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/**
 * Only id and author have no defaults, so decoding fails without them; any other missing field
 * takes the default shown, such as visibility church or status active.
 */
@Serializable
data class OnePost(
    val id: String,
    val churchId: String = "",
    val author: OneAuthor,
    val organizationUnit: OneOrgUnit? = null,
    val postType: String = "general",
    val title: String? = null,
    val body: String = "",
    val sourceType: String? = null,
    val sourceId: String? = null,
    val linkedEvent: OneLinkedEvent? = null,
    val visibility: String = "church",
    val isPinned: Boolean = false,
    val isOfficial: Boolean = false,
    val createdAt: String = "",
    val updatedAt: String = "",
    val media: List<OneMediaItem> = emptyList(),
    val likesCount: Int = 0,
    val amensCount: Int = 0,
    val praysCount: Int = 0,
    val totalReactionsCount: Int = 0,
    val userReaction: String? = null,
    val commentsCount: Int = 0,
    val isOwn: Boolean = false,
    val status: String = "active",
    val moderationReason: String? = null
)
