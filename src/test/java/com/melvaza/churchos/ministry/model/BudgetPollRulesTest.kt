/*
 * Checks the budget poll helpers. They read the closing time and window hours from server strings,
 * count yes votes, and decide who may vote and when a moderator may close the poll.
 */
package com.melvaza.churchos.ministry.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The budget poll on an outside-budget proposal (H5): its deadline, who may vote and when it may be closed. */
class BudgetPollRulesTest {
    private val closes = 1_800_000_000_000L

    @Test
    fun theDeadlineIsReadInEachFormTheServerWrites() {
        // A Z suffix, a +08:00 offset and no zone at all give the same instant, so a time without
        // a zone is read as UTC.
        assertEquals(closes, budgetPollInstantMillis("2027-01-15T08:00:00Z"))
        assertEquals(closes, budgetPollInstantMillis(" 2027-01-15T16:00:00+08:00 "))
        assertEquals(closes, budgetPollInstantMillis("2027-01-15T08:00:00"))
        assertNull(budgetPollInstantMillis("15/01/2027"))
        assertNull(budgetPollInstantMillis(" "))
        assertEquals(48, parseBudgetPollWindowHours(" 48 "))
        assertNull(parseBudgetPollWindowHours("0"))
    }

    @Test
    fun eachListedVoterVotesOnceAndAModeratorClosesOnlyAfterTheDeadline() {
        val poll = ProposalBudgetPoll(
            closesAt = "2027-01-15T08:00:00Z",
            voters = listOf(BudgetPollVoter("m1", decision = "yes"), BudgetPollVoter("m2"), BudgetPollVoter("m3", decision = "YES")),
        )
        // Only m1's lowercase "yes" counts; m3's "YES" doesn't.
        assertEquals(1, poll.yesCount)
        assertTrue(poll.canVote("m2"))
        assertFalse(poll.canVote("m1"))
        assertFalse(poll.canVote("outsider"))
        assertFalse(poll.copy(status = "closed").canVote("m2"))

        // Closing becomes possible exactly at the deadline; one millisecond before, it is refused.
        assertFalse(poll.canClose(isModerator = true, nowMillis = closes - 1))
        assertTrue(poll.canClose(isModerator = true, nowMillis = closes))
        assertFalse(poll.canClose(isModerator = false, nowMillis = closes))
        assertFalse(poll.copy(closesAt = null).canClose(isModerator = true, nowMillis = closes))
    }
}
