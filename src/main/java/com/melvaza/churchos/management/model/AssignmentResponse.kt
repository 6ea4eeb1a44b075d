/*
 * Serializable assignment result holding an id; alreadyAssigned stays null when the field is
 * missing.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AssignmentResponse(
    val id: String,
    val alreadyAssigned: Boolean? = null,
)
