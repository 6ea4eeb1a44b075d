package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Response for a staged upload: [token] identifies the staged file, and
 * [fileName], [contentType] and [size] describe it.
 */
@Serializable
data class StagedUploadResponse(
    val token: String,
    val fileName: String = "",
    val contentType: String = "",
    val size: Long = 0L,
)
