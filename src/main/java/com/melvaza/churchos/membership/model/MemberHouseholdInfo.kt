/*
 * Serializable household record for a member, where any field absent from input takes its default:
 * null, or zero for memberCount.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberHouseholdInfo(
    val id: String? = null,
    val name: String? = null,
    val headName: String? = null,
    val memberCount: Int? = 0,
    val role: String? = null
)
