/*
 * Carries one newcomer visit: visitDate and eventLabel must be present when decoding, while notes
 * may be omitted.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class NewcomerVisitPayload(
    val visitDate: String,
    val eventLabel: String,
    val notes: String? = null
)
