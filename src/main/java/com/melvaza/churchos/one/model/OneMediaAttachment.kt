/*
 * Serializable record of an attached file: key, name, content type, and size defaulting to zero.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneMediaAttachment(
    val fileKey: String,
    val fileName: String,
    val contentType: String,
    val size: Int = 0
)
