/*
 * Serializable reply where every field defaults to null, so decoding accepts any subset of its
 * keys, even an empty object.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class VolunteerGenericResponse(
    val ok: Boolean? = null,
    val crossReleaseRequired: Boolean? = null,
    val crossReleaseId: String? = null,
    val message: String? = null,
    val error: String? = null,
    val monthlyLimit: VolunteerMonthlyLimit? = null
)
