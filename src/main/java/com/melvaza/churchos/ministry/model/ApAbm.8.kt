package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Holds no state and only groups Program; when decoding a Program, fields left out take their
 * declared defaults.
 */
@Serializable
class ApAbm {

    /**
     * A single program entry for a given year, with its planned date, approval state
     * and an optional outcome and note.
     */
    @Serializable
    data class Program(
        val id: String,
        val programYear: Int,
        val sourceType: String,
        val title: String,
        val plannedDate: String? = null,
        val approved: Boolean = false,
        val outcome: String? = null,
        val note: String? = null,
    )
}
