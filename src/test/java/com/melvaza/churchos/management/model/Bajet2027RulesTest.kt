package com.melvaza.churchos.management.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The annual planning board (I23, I24): which cycle it shows and what a reviewer may do to a department's budget. */
class Bajet2027RulesTest {
    @Test
    fun theBoardShowsTheChosenCycleElseTheNewestOneUnderWay() {
        val finalized = BjCycle("c25", 2025, "FINALIZED")
        val open = BjCycle("c26", 2026, "BUDGET_OPEN")
        val planning = BjCycle("c27", 2027, "DEPARTMENT_PLANNING")
        val cycles = listOf(finalized, open, planning)
        assertEquals(open, Bajet2027Rules.pickCycle(cycles, null))
        assertEquals(finalized, Bajet2027Rules.pickCycle(cycles, "c25"))
        // A cycle not yet at the budget stage is never on the board, even when chosen.
        assertEquals(open, Bajet2027Rules.pickCycle(cycles, "c27"))
        assertNull(Bajet2027Rules.pickCycle(listOf(planning), null))
    }

    @Test
    fun aDepartmentsBudgetIsAcceptedReturnedOrMarkedOnlyInTheStatesThatAllowIt() {
        val reviewer = BjCan(review = true)
        assertTrue(Bajet2027Rules.canAccept("SUBMITTED", reviewer))
        assertFalse(Bajet2027Rules.canAccept("DRAFT", reviewer))
        assertFalse(Bajet2027Rules.canAccept("SUBMITTED", BjCan()))
        assertTrue(Bajet2027Rules.canReturn("SUBMITTED", reviewer))
        assertFalse(Bajet2027Rules.canReturn("ACCEPTED", reviewer))
        assertFalse(Bajet2027Rules.canReturn("RETURNED_FOR_REVISION", reviewer))
        // A department that sent nothing may be marked, and cleared, only while budgets are reviewed.
        assertTrue(Bajet2027Rules.canMarkNoSubmission(null, reviewer, "BUDGET_CLOSED"))
        assertFalse(Bajet2027Rules.canMarkNoSubmission("SUBMITTED", reviewer, "BUDGET_OPEN"))
        assertFalse(Bajet2027Rules.canMarkNoSubmission(null, reviewer, "FINALIZED"))
        assertTrue(Bajet2027Rules.canClearNoSubmission("NO_SUBMISSION", reviewer, "BUDGET_OPEN"))
        assertFalse(Bajet2027Rules.canClearNoSubmission("NO_SUBMISSION", reviewer, "BUDGET_MEETING"))
        // Reminders go out only while budgets are open; the master budget compiles once they close.
        assertTrue(Bajet2027Rules.canRemindAll(reviewer, "BUDGET_OPEN"))
        assertFalse(Bajet2027Rules.canRemindAll(reviewer, "BUDGET_CLOSED"))
        assertTrue(Bajet2027Rules.compileOpen("BUDGET_MEETING"))
        assertFalse(Bajet2027Rules.compileOpen("BUDGET_OPEN"))
    }
}
