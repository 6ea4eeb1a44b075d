/*
 * Serializable reset URL with its member; only expiresAt may be absent when decoding.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberResetLinkResponse(
    val resetUrl: String,
    val expiresAt: String = "",
    val member: MemberResetLinkWho
)
