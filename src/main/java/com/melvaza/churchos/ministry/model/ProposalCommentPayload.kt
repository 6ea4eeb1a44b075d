/*
 * Serializable body that carries only the text of a comment.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalCommentPayload(
    val comment: String,
)
