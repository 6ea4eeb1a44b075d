/*
 * Holds a kotlinx-serializable summary that compares previous and proposed amounts in whole cents,
 * with line counts and nested groups, changes and counts.
 */
package com.melvaza.churchos.management.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts JSON with missing keys, and percent, used and
 * income stay null when absent.
 */
@Serializable
data class BdSummary(
    val previousCents: Long = 0,
    val proposedCents: Long = 0,
    val differenceCents: Long = 0,
    val percent: Double? = null,
    val lineCount: Int = 0,
    val used: BdUsed? = null,
    val income: BdIncome? = null,
    val groups: List<BdSummaryGroup> = emptyList(),
    val topChanges: List<BdChange> = emptyList(),
    val newPolicy: BdCount = BdCount(),
    val oneOff: BdCount = BdCount(),
    val departmentsAccepted: Int = 0,
    val departmentsCarried: Int = 0,
)
