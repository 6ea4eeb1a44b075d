/*
 * Holds the fields for an upsert request, from title and language to source document details, a
 * rights flag and a list of day payloads.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so any key missing from the serialized input
 * decodes to null.
 */
@Serializable
data class CalmeVikUpsertPayload(
    val title: String? = null,
    val description: String? = null,
    val contentLanguage: String? = null,
    val status: String? = null,
    val sourceType: String? = null,
    val sourceDocumentKey: String? = null,
    val sourceDocumentName: String? = null,
    val rightsConfirmed: Boolean? = null,
    val days: List<CalmeVikDayPayload>? = null
)
