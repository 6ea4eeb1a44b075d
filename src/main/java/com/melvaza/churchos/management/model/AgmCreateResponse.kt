/*
 * Serializable AGM creation result: decoding requires id, year and title, while a missing
 * meetingId or referenceNumber becomes null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AgmCreateResponse(
    val id: String,
    val year: Int,
    val title: String,
    val meetingId: String? = null,
    val referenceNumber: String? = null,
)
