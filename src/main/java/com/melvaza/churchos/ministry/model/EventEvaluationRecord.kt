/*
 * Holds one event evaluation's counts, rating, notes and status as a value that
 * kotlinx.serialization can encode and decode.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes, leaving that field
 * null.
 */
@Serializable
data class EventEvaluationRecord(
    val id: String? = null,
    val attendanceCount: Int? = null,
    val volunteersScheduled: Int? = null,
    val volunteersPresent: Int? = null,
    val rating: Int? = null,
    val wentWell: String? = null,
    val challenges: String? = null,
    val followUpActions: String? = null,
    val testimonyHighlights: String? = null,
    val status: String? = null
)
