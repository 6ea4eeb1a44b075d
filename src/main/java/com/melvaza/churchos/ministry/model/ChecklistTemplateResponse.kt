/*
 * Wraps template items; a missing templateItems field decodes as an empty list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistTemplateResponse(
    val templateItems: List<ChecklistTemplateItem> = emptyList(),
)
