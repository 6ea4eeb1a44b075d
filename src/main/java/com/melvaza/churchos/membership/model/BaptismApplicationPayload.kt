/*
 * Serializable baptism application body; notes may be omitted and then defaults to null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class BaptismApplicationPayload(
    val classId: String,
    val icNumber: String,
    val notes: String? = null
)
