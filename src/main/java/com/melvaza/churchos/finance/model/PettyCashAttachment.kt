/*
 * Holds serializable metadata for one petty cash attachment file.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so kotlinx.serialization accepts input that omits them.
 */
@Serializable
data class PettyCashAttachment(
    val id: String,
    val fileName: String,
    val contentType: String? = null,
    val size: Int? = null,
    val url: String? = null,
    val kind: String? = null,
)
