/*
 * Immutable attachment metadata record, serializable with kotlinx.serialization.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only size, caption and version have defaults, so decoding input that lacks any other field
 * fails.
 */
@Serializable
data class ProposalAttachment(
    val id: String,
    val kind: String,
    val fileName: String,
    val contentType: String,
    val size: Int = 0,
    val caption: String? = null,
    val url: String,
    val uploadedAt: String,
    val version: Int? = null
)
