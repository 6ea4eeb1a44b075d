/*
 * Models one year's document as a serializable value: version and draft state, a summary,
 * departments, groups, an annex of changes, approval details and free-form JSON labels.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so JSON missing any field still decodes; an empty object yields a
 * draft with version zero, year zero and no previous year.
 */
@Serializable
data class BdDocument(
    val versionLabel: String = "",
    val versionNumber: Int = 0,
    val draft: Boolean = true,
    val year: Int = 0,
    val previousYear: Int? = null,
    val preparedAt: String? = null,
    val summary: BdSummary = BdSummary(),
    val departments: List<BdDepartment> = emptyList(),
    val groups: List<BdGroup> = emptyList(),
    val annex: List<BdChange> = emptyList(),
    val approval: BdApproval = BdApproval(),
    val labels: JsonObject = JsonObject(emptyMap()),
)
