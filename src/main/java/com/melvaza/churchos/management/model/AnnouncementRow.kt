/*
 * Serializable announcement record in which only id and title are required; missing fields decode
 * to defaults, with status as draft and the nullable fields as null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementRow(
    val id: String,
    val title: String,
    val body: String = "",
    val status: String = "draft",
    val createdByName: String = "",
    val createdAt: String? = null,
    val expiresAt: String? = null,
    val pinnedAt: String? = null,
    val organizationUnitId: String? = null,
)
