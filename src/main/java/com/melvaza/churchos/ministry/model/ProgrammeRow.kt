package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * The core data model for the ChurchOS Programme Editor.
 *
 * This model is serialised to JSON.
 */

@Serializable
// A single row in the programme (e.g. the 8:45 AM Worship Service)
data class ProgrammeRow(
    val id: String,
    /**
     * A map of columnId -> cell text.
     */
    val cells: Map<String, String> = emptyMap()
)
