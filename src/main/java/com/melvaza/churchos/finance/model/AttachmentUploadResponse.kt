/*
 * Serializable upload result with id and url; warning is optional and defaults to null.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentUploadResponse(
    val id: String,
    val url: String,
    val warning: String? = null
)
