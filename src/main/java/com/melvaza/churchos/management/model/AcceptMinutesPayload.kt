/*
 * Serializable payload of three required string ids: minutes, proposer member, and seconder
 * member.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AcceptMinutesPayload(
    val minutesId: String,
    val proposerMemberId: String,
    val seconderMemberId: String,
)
