package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

/** The person who wrote a post or comment. */
@Serializable
data class OneAuthor(
    val id: String,
    val name: String = "",
    val photoUrl: String? = null,
)

@Serializable
data class OneComment(
    val id: String,
    val author: OneAuthor,
    val body: String = "",
    val createdAt: String = "",
    val isOwn: Boolean = false,
)

/** Body of POST /api/one/posts/{id}/reactions. */
@Serializable
data class OneReactionRequest(val reaction: String)

/** The post's reaction counts after a reaction changed. */
@Serializable
data class OneReactionResponse(
    val likesCount: Int = 0,
    val amensCount: Int = 0,
    val praysCount: Int = 0,
    val totalReactionsCount: Int = 0,
    val userReaction: String? = null,
)

/** Reply of the delete and restore actions. */
@Serializable
data class OneActionResponse(val ok: Boolean = true)

/** Reply of POST /api/one/posts/upload. */
@Serializable
data class UploadMediaResponse(
    val fileKey: String,
    val fileName: String,
    val contentType: String,
    val size: Int,
)
