/*
 * Holds a serializable report of cent amounts and line counts, overall and per department.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

@Serializable
data class BjMasterReport(
    val byDepartment: List<Department> = emptyList(),
    val totalAmountCents: Long = 0,
    val lineCount: Int = 0,
    val uncodedLineCount: Int = 0,
) {
    /**
     * Only organizationUnitId lacks a default, so decoding fails when it is absent.
     */
    @Serializable
    data class Department(
        val organizationUnitId: String,
        val name: String = "",
        val bucket: String = "",
        val totalAmountCents: Long = 0,
        val lineCount: Int = 0,
        val leftOut: Boolean = false,
    )
}
