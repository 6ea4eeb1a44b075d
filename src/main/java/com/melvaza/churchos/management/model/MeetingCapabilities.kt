/*
 * Serializable meeting permission flags; manage stays false when the caller or decoded input omits
 * it.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class MeetingCapabilities(
    val manage: Boolean = false,
)
