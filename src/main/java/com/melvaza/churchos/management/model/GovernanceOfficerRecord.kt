/*
 * Serializable officer entry; decoding requires memberName and positionName, while the other
 * fields default to empty text, null or false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceOfficerRecord(
    val memberId: String = "",
    val memberName: String,
    val positionName: String,
    val email: String? = null,
    val startDate: String = "",
    val isPrimaryLeader: Boolean = false,
)
