/*
 * Serializable summary of one member, with a required id and name and an optional photo, role and
 * status.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * When decoding, fields missing from the input take their defaults, so isChurchAdmin becomes
 * false.
 */
@Serializable
data class ManagementMemberRow(
    val id: String,
    val name: String,
    val photoUrl: String? = null,
    val role: String? = null,
    val status: String? = null,
    val isChurchAdmin: Boolean = false
)
