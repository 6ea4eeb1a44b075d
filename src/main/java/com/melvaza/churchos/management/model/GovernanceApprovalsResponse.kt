/*
 * Serializable payload holding approval items; a missing approvals field decodes to an empty list.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class GovernanceApprovalsResponse(val approvals: List<GovernanceApprovalItem> = emptyList())
