/*
 * Serializable wrapper holding eligible department leads; when the field is absent from the input,
 * it decodes to an empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class EligibleDepartmentLeadsResponse(
    val eligibleDepartmentLeads: List<EligibleDepartmentLead> = emptyList()
)
