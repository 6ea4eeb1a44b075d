/*
 * Checks AnnualBudgetRules on four things. It parses typed amounts into cents and reads the
 * "sedia-ada:year:cents" marker that a carried line holds in its notes. It decides when a changed
 * carried line needs a reason. It also runs the sub-unit gate, which says whether a sub-unit's
 * lines may be written or its submission started.
 */
package com.melvaza.churchos.ministry.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the department budget (ABM) editor rests on: typed amounts, carried lines, the sub-unit gate. */
class AnnualBudgetRulesTest {
    @Test
    fun typedAmountsBecomeCentsAndBadOnesAreRefused() {
        // The "RM" prefix and the thousands comma are dropped, so 1,200.50 gives 120050 cents.
        assertEquals(120050L, AnnualBudgetRules.cents("RM 1,200.50"))
        // A third decimal rounds: 12.345 is 1234.5 cents, which becomes 1235.
        assertEquals(1235L, AnnualBudgetRules.cents("12.345"))
        assertNull(AnnualBudgetRules.cents(" "))
        assertNull(AnnualBudgetRules.cents("-5"))
        assertNull(AnnualBudgetRules.cents("abc"))
        // amendTotal multiplies quantity by unit cost, so 3 × 250 cents = 750; a zero or
        // unreadable quantity gives null.
        assertEquals(750L, AnnualBudgetRules.amendTotal("3", "2.50"))
        assertNull(AnnualBudgetRules.amendTotal("0", "2.50"))
        assertNull(AnnualBudgetRules.amendTotal("x", "2.50"))
    }

    @Test
    fun aCarriedLineNeedsAReasonOnlyWhenItsAmountChanges() {
        // Whitespace around the marker is allowed, but the marker must begin the note.
        val carried = AnnualBudgetRules.parseCarried(" sedia-ada:2026:50000 ")!!
        assertEquals(AnnualBudgetRules.Carried(2026, 50000), carried)
        assertNull(AnnualBudgetRules.parseCarried("note sedia-ada:2026:50000"))
        assertNull(AnnualBudgetRules.parseCarried(null))

        assertTrue(AnnualBudgetRules.amendValid(carried, 50000, ""))
        assertFalse(AnnualBudgetRules.amendValid(carried, 60000, " "))
        assertTrue(AnnualBudgetRules.amendValid(carried, 60000, "More members"))
        assertFalse(AnnualBudgetRules.amendValid(null, null, "x"))

        val line = ApBudgetLine("l1", "ops", "Camp", amountCents = 60000, classification = "ONE_OFF", notes = "sedia-ada:2026:50000")
        // A line counts as amended when its amount differs from the carried one: 60000 against
        // 50000.
        assertTrue(AnnualBudgetRules.isAmended(line))
        assertFalse(AnnualBudgetRules.isAmended(line.copy(amountCents = 50000)))
    }

    @Test
    fun aSubUnitIsWrittenWhileItsSubmissionIsEditableAndStartedOnlyWhenThereIsNone() {
        val unit = ApBudgetTab.SubUnit("youth", "Youth")
        // Holds the screen editable and allows editing, so only the sub-unit's self flag, the
        // officer flag and the submission status vary between cases.
        fun gate(status: String?, self: Boolean = false, officer: Boolean = true) =
            AnnualBudgetRules.subUnitGate(unit, self, screenReadOnly = false, canEdit = true, isOfficer = officer, submissionStatus = status)

        assertTrue(gate("RETURNED_FOR_REVISION").write)
        assertFalse(gate("SUBMITTED").write)
        assertTrue(gate(null).start)
        assertFalse(gate(null, officer = false).start)
        assertFalse(gate(null, self = true).active)
        assertTrue(gate("DRAFT").canEditLine("youth", false))
        assertFalse(gate("DRAFT").canEditLine("music", false))
    }
}
