/*
 * Holds one serializable comment on a proposal; a missing memberId decodes as null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ProposalComment(
    val id: String,
    val memberId: String? = null,
    val memberName: String,
    val comment: String,
    val createdAt: String,
)
