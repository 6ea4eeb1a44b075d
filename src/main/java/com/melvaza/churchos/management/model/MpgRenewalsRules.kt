package com.melvaza.churchos.management.model

import java.util.Locale

object MpgRenewalsRules {
    const val TAB = "renewals"
    const val SECTION = "mpg-renewals"

    /** Sentinel for rows without a unit name. */
    const val NO_UNIT = "__no_unit__"

    const val MAX_BULK = 25

    /** Summary first, then renewals when present, then the caller's seat tabs. */
    fun tabs(workspace: MpgWorkspaceResponse): List<String> =
        listOf("summary") +
            (if (workspace.renewals != null) listOf("renewals") else emptyList()) +
            MpgWorkspaceRules.seatTabs(workspace)

    /** Distinct unit names, sorted case-insensitively, plus the no-unit bucket when any row lacks a unit. */
    fun unitFilters(renewals: MpgWorkspaceResponse.Renewals): List<String> {
        // Sorting uses Locale.ROOT so the order is the same on any device; distinct is
        // case-sensitive, so "Youth" and "youth" both stay.
        val units = renewals.rows
            .mapNotNull { unitOf(it) }
            .distinct()
            .sortedBy { it.lowercase(Locale.ROOT) }
        val hasUnitless = renewals.rows.any { unitOf(it) == null }
        // The no-unit bucket is appended after sorting, so it always comes last.
        return if (hasUnitless) units + NO_UNIT else units
    }

    fun filter(
        renewals: MpgWorkspaceResponse.Renewals,
        unitFilter: String?,
    ): List<MpgWorkspaceResponse.RenewalRow> {
        val rows = renewals.rows
        // A null filter means all rows. NO_UNIT matches rows whose unitOf is null, including blank
        // names.
        return when (unitFilter) {
            null -> rows
            NO_UNIT -> rows.filter { unitOf(it) == null }
            else -> rows.filter { unitOf(it) == unitFilter }
        }
    }

    /**
     * A workspace without a renewals block counts as zero due.
     */
    fun dueCount(workspace: MpgWorkspaceResponse): Int = workspace.renewals?.dueCount ?: 0

    /** The row's cell group, else its department; blank names count as none. */
    fun unitOf(row: MpgWorkspaceResponse.RenewalRow): String? =
        row.cellGroupName?.takeIf { it.isNotBlank() }
            ?: row.departmentName?.takeIf { it.isNotBlank() }
}
