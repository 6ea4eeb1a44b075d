/*
 * One member's oversight entry; only memberName is required when decoding.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Status defaults to "confirmed" when absent.
 */
@Serializable
data class GovernanceRenewalOversightRow(
    val memberName: String,
    val cellGroupName: String? = null,
    val departmentName: String? = null,
    val decidedByName: String? = null,
    val status: String = "confirmed",
)
