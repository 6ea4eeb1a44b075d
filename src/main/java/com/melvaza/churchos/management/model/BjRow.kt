/*
 * Serializable record for one organization unit's budget submission state, holding status, counts,
 * text timestamps and a nested list of leads.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Only organizationUnitId is required when decoding; absent fields take their defaults, such as
 * bucket "NOT_STARTED", zero counts and kind "department".
 */
@Serializable
public data class BjRow(
    val organizationUnitId: String,
    val departmentName: String = "",
    val bucket: String = "NOT_STARTED",
    val budgetId: String? = null,
    val status: String? = null,
    val submissionCount: Int = 0,
    val submittedAt: String? = null,
    val returnedAt: String? = null,
    val returnReason: String? = null,
    val leads: List<Lead> = emptyList(),
    val abmSignedAt: String? = null,
    val abmMissingJustification: Int = 0,
    val kind: String = "department",
) {
    /**
     * Both fields default to empty strings, so an empty lead object still decodes.
     */
    @Serializable
    public data class Lead(val memberId: String = "", val name: String = "")
}
