/*
 * Serializable membership journey with every field defaulted, so missing keys decode to null or no
 * milestones; dates stay unparsed strings.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipJourneyDetail(
    val joinDate: String? = null,
    val membershipNumber: String? = null,
    val approvalStatusLabel: String? = null,
    val baptismDate: String? = null,
    val baptismPlace: String? = null,
    val milestones: List<JourneyMilestone> = emptyList()
)
