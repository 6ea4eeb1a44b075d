/*
 * Holds one serializable reconciliation line, where finance and variance amounts in cents default
 * to null when absent.
 */
package com.melvaza.churchos.ministry.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentReconciliationLineItem(
    val label: String,
    val departmentCents: Int = 0,
    val financeCents: Int? = null,
    val varianceCents: Int? = null,
    val status: String = "ok"
)
