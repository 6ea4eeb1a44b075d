package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

// ============ 신환 (Membership) ============

@Serializable
data class NewcomerConvertPayload(
    val username: String,
    val password: String,
    val email: String? = null
)
