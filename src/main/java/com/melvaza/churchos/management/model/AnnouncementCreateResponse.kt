/*
 * Serializable reply to creating an announcement; id and ok default to null when absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCreateResponse(
    val id: String? = null,
    val ok: Boolean? = null,
)
