/*
 * Holds one treasurer delegation as a serializable value: the delegate, time window, granted
 * capabilities and revocation details.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, properties with defaults may be missing from decoded input, so only
 * id and delegateMemberId are required.
 */
@Serializable
data class TreasurerDelegationRecord(
    val id: String,
    val delegateMemberId: String,
    val delegateName: String? = null,
    val startAt: String = "",
    val endAt: String = "",
    val reason: String = "",
    val grantedCapabilities: List<String> = emptyList(),
    val status: String = "active",
    val effectiveStatus: String = "active",
    val createdByMemberId: String = "",
    val createdByName: String? = null,
    val revokedByMemberId: String? = null,
    val revokedByName: String? = null,
    val revokedAt: String? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
)
