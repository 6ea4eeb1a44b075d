/*
 * Serializable data for creating a governance document; only title must be given, and category
 * falls back to Governance.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateGovernanceDocumentPayload(
    val title: String,
    val category: String = "Governance",
    val summary: String? = null,
    val content: String? = null
)
