package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

// ============ 신환 (Membership) ============

@Serializable
data class NewcomerCommunicationRecord(
    val id: String,
    val channel: String,
    val label: String,
    val sentAt: String? = null
)
