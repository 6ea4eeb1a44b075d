/*
 * Serializable media record with the same fields as an attachment plus an id and url; size
 * defaults to zero.
 */
package com.melvaza.churchos.one.model

import kotlinx.serialization.Serializable

@Serializable
data class OneMediaItem(
    val id: String,
    val fileKey: String,
    val fileName: String,
    val contentType: String,
    val size: Int = 0,
    val url: String
)
