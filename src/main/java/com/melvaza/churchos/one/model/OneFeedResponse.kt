/*
 * Serializable page of feed posts with an optional next-page cursor and nullable permission flags;
 * fields absent when decoding become an empty list or null.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneFeedResponse(
    val posts: List<OnePost> = emptyList(),
    val nextCursor: String? = null,
    val canPostOfficial: Boolean? = null,
    val canPin: Boolean? = null,
    val canModerate: Boolean? = null,
)
