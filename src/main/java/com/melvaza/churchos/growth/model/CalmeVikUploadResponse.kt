/*
 * Serializable record of a source document's key and name; both fields are optional when decoded.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class CalmeVikUploadResponse(
    val sourceDocumentKey: String = "",
    val sourceDocumentName: String = "",
)
