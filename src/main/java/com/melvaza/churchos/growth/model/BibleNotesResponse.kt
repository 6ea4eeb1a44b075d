/*
 * Wraps Bible note rows for serialization; an absent notes key decodes as an empty list.
 */
package com.melvaza.churchos.growth.model

import kotlinx.serialization.Serializable

@Serializable
data class BibleNotesResponse(
    val notes: List<BibleNoteRow> = emptyList(),
)
