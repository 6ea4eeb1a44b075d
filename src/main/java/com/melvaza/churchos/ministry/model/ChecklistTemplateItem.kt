/*
 * Serializable checklist template entry; missing sortOrder and status decode as 0 and "active".
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistTemplateItem(
    val id: String,
    val title: String,
    val sortOrder: Int = 0,
    val status: String = "active",
)
