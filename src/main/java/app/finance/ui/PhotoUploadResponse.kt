/*
 * Decoded upload result; absent fields default to false and null.
 */
package app.finance.ui

import kotlinx.serialization.Serializable

@Serializable
data class PhotoUploadResponse(
    val ok: Boolean = false,
    val url: String? = null,
)
