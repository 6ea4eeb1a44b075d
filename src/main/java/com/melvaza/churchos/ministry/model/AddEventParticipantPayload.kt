/*
 * Serializable request body naming the member to add to an event.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class AddEventParticipantPayload(
    val memberId: String
)
