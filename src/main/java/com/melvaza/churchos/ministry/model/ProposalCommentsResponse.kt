/*
 * Wraps a list of comments; a missing comments field decodes as empty.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalCommentsResponse(
    val comments: List<ProposalComment> = emptyList(),
)
