/*
 * Holds one post as decoded with kotlinx.serialization: author, optional organization unit and
 * linked event, media, reaction and comment counts, one page of comments with a cursor for more,
 * and moderation fields.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/**
 * Only id and author lack defaults, so decoding requires just those two. Lists default to empty,
 * counts to zero and canModerate to null, which keeps "not sent" apart from false.
 * totalReactionsCount is its own field and is never computed from the three reaction counts.
 */
@Serializable
data class OnePostDetail(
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
    val comments: List<OneComment> = emptyList(),
    val nextCommentsCursor: String? = null,
    val isOwn: Boolean = false,
    val canModerate: Boolean? = null,
    val status: String? = null,
    val moderationReason: String? = null
)
