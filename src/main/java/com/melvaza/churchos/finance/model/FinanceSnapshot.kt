/*
 * Serializable snapshot of finance statements with a version and save time; each field has a
 * default.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.Serializable

@Serializable
data class FinanceSnapshot(
    val version: Int = 1,
    val savedAt: String = "",
    val statements: List<FinanceSnapshotStatement> = emptyList(),
)
