/*
 * Serializable budget link for a department; every field defaults to null, so any may be absent
 * after decoding.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentLinkedBudget(
    val amountCents: Int? = null,
    val source: String? = null,
    val lineCount: Int? = null,
    val lines: List<DepartmentBudgetLine>? = null,
)
