/*
 * Serializable payload pairing announcement rows with post units and a manage flag; absent fields
 * decode as empty lists or false.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementsResponse(
    val announcements: List<AnnouncementRow> = emptyList(),
    val canManage: Boolean = false,
    val postUnits: List<AnnouncementPostUnit> = emptyList(),
)
