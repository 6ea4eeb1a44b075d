/*
 * Serializable payload carrying newcomer records, optional stats and permission flags.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to an empty list, null stats or false flags.
 */
@Serializable
data class NewcomersResponse(
    val newcomers: List<NewcomerRecord> = emptyList(),
    val stats: NewcomerStats? = null,
    val canManage: Boolean = false,
    val canFollowUp: Boolean = false,
    val canDelete: Boolean = false
)
