/*
 * Holds department and proposal lists; either one missing from the input decodes as an empty list.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportMetaResponse(
    val departments: List<ReportDepartment> = emptyList(),
    val proposals: List<ReportLinkableProposal> = emptyList()
)
