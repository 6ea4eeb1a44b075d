/*
 * Serializable checklist entry whose id, title and status are all required non-null strings.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventChecklistItem(
    val id: String,
    val title: String,
    val status: String
)
