package com.melvaza.churchos.finance.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How a claim's or withdrawal's refusal from the server is read: the event gate (choose the
 * event, give a reason, or a proposal is needed) and the short-fund refusals.
 */
class SpendingRefusalTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun eventGateRefusalsAreReadFromTheCodeAndBody() {
        val choose = EventGateRefusal.from(
            "event_choice_required", "Which event?",
            """{"events":[{"id":"e1","title":"Camp","startDay":"2027-03-01"}],"extra":1}""", json,
        )
        assertEquals(EventGateRefusal.ChooseEvent("Which event?", listOf(EventGateChoice("e1", "Camp", "2027-03-01"))), choose)
        assertNull(choose!!.strip)
        // Nothing to choose from is no gate at all.
        assertNull(EventGateRefusal.from("event_choice_required", "m", """{"events":[]}""", json))

        val reason = EventGateRefusal.from("event_proposal_reason_required", "Why?", """{"eventTitle":"Camp","proposalState":"pending"}""", json)
        assertEquals("Camp" to "pending", reason!!.strip)
        // An unreadable body still gives the refusal, with its defaults.
        assertEquals(EventGateRefusal.ProposalRequired("m", "", "none"), EventGateRefusal.from("event_proposal_required", "m", "not json", json))
        val share = EventGateRefusal.from("event_share_reason_required", "Over share", null, json) as EventGateRefusal.ReasonRequired
        assertTrue(share.overShare)
        assertNull(share.strip)
        assertNull(EventGateRefusal.from("invalid_amount", "m", "{}", json))
        assertNull(EventGateRefusal.from(null, "m", null, json))

        assertFalse(EventGateRefusal.alreadyAnswered(choose, " ", null))
        assertTrue(EventGateRefusal.alreadyAnswered(reason, null, "Needed for camp"))
        assertFalse(EventGateRefusal.reasonIsValid("  abcd  "))
    }

    @Test
    fun shortFundRefusalsAreReadFromTheCode() {
        assertEquals(ShortFundRefusal.ReasonRequired("Give a reason"), ShortFundRefusal.from("short_fund_reason_required", "Give a reason"))
        assertEquals(ShortFundRefusal.Insufficient("Low"), ShortFundRefusal.from("insufficient_budget", "Low"))
        assertEquals(ShortFundRefusal.Insufficient("Low"), ShortFundRefusal.from("insufficient_fund", "Low"))
        assertNull(ShortFundRefusal.from(null, "Low"))
        assertTrue(ShortFundRefusal.reasonIsValid(" short fund "))
    }
}
