/*
 * Serializable newcomer record for reports; only id and fullName are required, and the other
 * fields default to null.
 */
package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipReportRecentNewcomer(
    val id: String,
    val fullName: String,
    val journeyStatus: String? = null,
    val firstVisitDate: String? = null,
    val createdAt: String? = null,
)
