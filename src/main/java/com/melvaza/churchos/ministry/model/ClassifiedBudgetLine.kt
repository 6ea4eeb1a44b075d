/*
 * Holds one classified budget line as a serializable value, plus two display labels computed from
 * its own fields.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, every field that has a default may be missing from decoded input, so
 * only id and name are required.
 */
@Serializable
data class ClassifiedBudgetLine(
    val id: String,
    val code: String? = null,
    val name: String,
    val amount: Double = 0.0,
    val category: String = "",
    val section: String = "",
    val subsection: String? = null,
    val remark: String? = null,
    val ownerType: String = "department",
    val ownerName: String = "",
    val departmentUnitId: String? = null,
    val defaultScope: String = "department",
    val isChurchEvent: Boolean = false,
    val source: String = "",
) {
    /**
     * For code "A1" and name "Rent" this gives "A1 · Rent"; a null or whitespace-only code gives
     * just "Rent".
     */
    val displayLabel: String
        get() = if (!code.isNullOrBlank()) "$code · $name" else name

    /**
     * Label shown in the "Owner" column: "Church" for church-owned lines,
     * otherwise the owner name.
     */
    val ownerBadgeLabel: String
        get() = if (ownerType == "church") "Church" else ownerName
}
