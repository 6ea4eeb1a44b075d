/*
 * Serializable payload holding only a title, which has no default, so decoding fails when it is
 * missing.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistTemplateAddPayload(
    val title: String,
)
