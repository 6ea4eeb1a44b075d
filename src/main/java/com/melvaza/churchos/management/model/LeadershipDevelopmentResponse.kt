/*
 * Pairs a list of entries with a canManage flag, which default to an empty list and false when
 * absent.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadershipDevelopmentResponse(
    val items: List<LeadershipDevelopmentRecord> = emptyList(),
    val canManage: Boolean = false
)
