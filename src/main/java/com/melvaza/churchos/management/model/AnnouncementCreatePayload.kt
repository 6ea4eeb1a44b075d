/*
 * Serializable body for creating an announcement; only title, body and status are required, and
 * channels defaults to whatsapp.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementCreatePayload(
    val title: String,
    val body: String,
    val channels: List<String> = listOf("whatsapp"),
    val status: String,
    val expiresOn: String? = null,
    val organizationUnitId: String? = null,
)
