/*
 * Holds one governance document as a serializable record: its identity, status, dates, text
 * fields, display labels and a list of GovernanceDocumentVersion entries.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Defaults apply only when a key is absent on decode, so an explicit JSON null for kind or
 * category stays null instead of becoming document or Governance; a missing status becomes active,
 * and missing versions become an empty list.
 */
@Serializable
data class GovernanceDocument(
    val id: String,
    val title: String,
    val kind: String? = "document",
    val category: String? = "Governance",
    val status: String = "active",
    val version: String? = null,
    val summary: String? = null,
    val content: String? = null,
    val effectiveDate: String? = null,
    val reviewDate: String? = null,
    val adoptedDate: String? = null,
    val updatedAt: String? = null,
    val body: String? = null,
    val kindLabel: String? = null,
    val categoryLabel: String? = null,
    val updatedByName: String? = null,
    val versions: List<GovernanceDocumentVersion> = emptyList(),
)
