/*
 * Serializable message record; only id and body are required, and the other fields default to null
 * when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventWorkspaceMessage(
    val id: String,
    val body: String,
    val memberId: String? = null,
    val memberName: String? = null,
    val pinned: Boolean? = null,
    val createdAt: String? = null,
)
