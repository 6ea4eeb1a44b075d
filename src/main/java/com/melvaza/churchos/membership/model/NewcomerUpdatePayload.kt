/*
 * Carries a partial newcomer update in which every field defaults to null, so a serialized payload
 * may omit any of them.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerUpdatePayload(
    val journeyStatus: String? = null,
    val followUpCompleted: Boolean? = null,
    val membershipClassStatus: String? = null,
    val communication: NewcomerCommunicationPayload? = null
)
