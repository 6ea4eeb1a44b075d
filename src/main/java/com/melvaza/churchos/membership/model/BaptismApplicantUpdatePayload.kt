/*
 * Serializable update payload for one baptism application, identified by its required
 * applicationId.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Every field but applicationId defaults to null, so input may leave any of them out.
 */
@Serializable
data class BaptismApplicantUpdatePayload(
    val applicationId: String,
    val status: String? = null,
    val officiatingPastor: String? = null,
    val witnessName: String? = null,
    val icNumber: String? = null,
    val reason: String? = null
)
