/*
 * Serializable tabling record in which only meetingDate may be null or omitted; decoding needs the
 * other three fields.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class PendingTablingRecord(
    val id: String,
    val meetingId: String,
    val meetingTitle: String,
    val meetingDate: String? = null
)
