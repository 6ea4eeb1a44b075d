/*
 * Serializable budget record keyed by id; a missing status, year or revision number decodes to its
 * default.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjMasterBudget(
    val id: String,
    val status: String = "DRAFT",
    val budgetYear: Int = 0,
    val currentRevisionNumber: Int = 0,
)
