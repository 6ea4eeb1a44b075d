/*
 * Serializable upload result; every field defaults to null, so absent keys still decode.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentUploadResponse(
    val id: String? = null,
    val url: String? = null,
    val version: Int? = null
)
