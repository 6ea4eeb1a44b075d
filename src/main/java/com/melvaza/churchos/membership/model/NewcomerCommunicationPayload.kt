package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

// ============ 신환 (Membership) ============

@Serializable
data class NewcomerCommunicationPayload(
    val channel: String,
    val label: String
)
