/*
 * Holds an event evaluation as a kotlinx serializable record in which every field except status
 * defaults to null.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * Only status lacks a default, so decoding fails without it, while absent optional fields decode
 * as null.
 */
@Serializable
data class EventEvaluationPayload(
    val attendanceCount: Int? = null,
    val volunteersScheduled: Int? = null,
    val volunteersPresent: Int? = null,
    val rating: Int? = null,
    val wentWell: String? = null,
    val challenges: String? = null,
    val followUpActions: String? = null,
    val testimonyHighlights: String? = null,
    val status: String
)
