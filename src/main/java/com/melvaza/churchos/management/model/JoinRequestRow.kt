/*
 * Serializable record of one join request; a missing unitName decodes as empty, and a missing note
 * or createdAt as null.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinRequestRow(
    val id: String,
    val memberName: String,
    val unitName: String = "",
    val note: String? = null,
    val createdAt: String? = null,
)
