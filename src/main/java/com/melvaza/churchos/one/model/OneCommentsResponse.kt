/*
 * Serializable page of comments; absent fields decode to an empty list and null cursor.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneCommentsResponse(
    val comments: List<OneComment> = emptyList(),
    val nextCursor: String? = null,
)
