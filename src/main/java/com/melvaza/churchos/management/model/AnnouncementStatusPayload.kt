package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Request body for changing an announcement's status, expiry date or pinned flag.
 * Every field is optional; fields left null are only sent if defaults are encoded.
 */
@Serializable
data class AnnouncementStatusPayload(
    val status: String? = null,
    val expiresOn: String? = null,
    val pinned: Boolean? = null,
)
