/*
 * Carries decoded event metadata; every field has a default, so a payload missing any key still
 * decodes to empty lists, null or false.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class EventMetaResponse(
    val departments: List<EventMetaDepartment> = emptyList(),
    val rootUnitId: String? = null,
    val proposals: List<EventMetaProposal> = emptyList(),
    val budgetLines: List<EventMetaBudgetLine> = emptyList(),
    val canManage: Boolean = false,
)
