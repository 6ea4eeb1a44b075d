/*
 * Checks MpgRenewalsRules on a renewals list: which unit names it offers as filters, and which
 * rows each filter, the NO_UNIT marker or null keeps.
 */
package com.melvaza.churchos.management.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The MPG's membership renewals (I22): the unit filters offered and the rows each keeps. */
class MpgRenewalsRulesTest {
    @Test
    fun renewalsNarrowToACellGroupOrDepartmentOrToThoseWithNoUnit() {
        val renewals = MpgWorkspaceResponse.Renewals(
            rows = listOf(
                MpgWorkspaceResponse.RenewalRow("ann", cellGroupName = "youth", departmentName = "Music"),
                MpgWorkspaceResponse.RenewalRow("ben", departmentName = "Music"),
                MpgWorkspaceResponse.RenewalRow("cy", cellGroupName = " "),
                MpgWorkspaceResponse.RenewalRow("dan", cellGroupName = "Alpha"),
            ),
        )
        // Each row counts under one unit: its cell group if that is not blank, else its
        // department. Names come sorted with NO_UNIT last, and NO_UNIT is offered here because
        // cy's cell group is blank.
        assertEquals(listOf("Alpha", "Music", "youth", MpgRenewalsRules.NO_UNIT), MpgRenewalsRules.unitFilters(renewals))
        // A member's cell group comes before their department.
        assertEquals(listOf("ben"), MpgRenewalsRules.filter(renewals, "Music").map { it.memberId })
        assertEquals(listOf("cy"), MpgRenewalsRules.filter(renewals, MpgRenewalsRules.NO_UNIT).map { it.memberId })
        // A null filter keeps every row.
        assertEquals(4, MpgRenewalsRules.filter(renewals, null).size)
    }
}
