/*
 * Serializable wrapper for template rows; a missing list decodes as empty.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class AturcaraTemplateResponse(
    val templateRows: List<AturcaraTemplateRow> = emptyList(),
)
