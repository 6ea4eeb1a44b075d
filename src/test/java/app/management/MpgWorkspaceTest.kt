/*
 * Runs the management module's MPG council workspace in Robolectric Compose tests against an
 * in-process backend. Each test seeds meetings, seats or renewals through the backend's data. It
 * then calls open, which signs in an admin and renders the module at a section path. After that,
 * waitForNode polls the semantics tree until the expected text appears, and stop closes the church
 * after each test.
 */
package app.management

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes
import stubs.backend.ManagementRoutes

/** The MPG (council) workspace of the management module (sections mpg and mpg-renewals), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MpgWorkspaceTest {
    /**
     * The Compose test rule that hosts the screen each test renders through open.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit builds a new test instance per test method, so each test gets its own church and
     * backend, released in stop.
     */
    private val church = TestChurch()
    /**
     * A getter, not a stored value: each access fetches the management data from the current
     * backend again.
     */
    private val data get() = ManagementRoutes.data(church.backend)

    @After
    fun stop() = church.close()

    /** Signs in a church admin who holds [seat] on the MPG, if any, and shows the module at [path]. */
    private fun open(path: String, seat: String?) {
        val member = church.member("Grace Admin", admin = true)
        // A null seat seeds nothing, so the admin sits on no seat, as in the last test.
        if (seat != null) ManagementRoutes.seedMpgSeat(church.backend, member.id, seat)
        church.signIn(member)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        // The path picks the section, either mpg or mpg-renewals, and the two empty lambdas are
        // callbacks the tests never check.
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, path) }
    }

    /**
     * Polls for up to 30 000 ms; waitUntil throws on timeout, which fails the test.
     */
    private fun waitForNode(matcher: SemanticsMatcher) = compose.waitUntil(30_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theWorkspaceShowsMinutesAwaitingTheCouncilThenASeatsOwnTasks() {
        // One of the meeting's two actions is still pending, so the expected text is "Open meeting
        // handoffs: 1" and only that task appears in the seat's panel.
        data.meetings += ManagementRoutes.Meeting("m1", "Council meeting", "2026-01-10T10:00", null, null).apply {
            minutesStatus = "pending_tabling"
            actions += Triple("a1", "Book the hall", "pending")
            actions += Triple("a2", "Print the agenda", "done")
        }
        open("mpg", "setiausaha")
        waitForNode(hasText("Open meeting handoffs: 1"))
        waitForNode(hasText("Council meeting"))
        // The seat opens its task panel: only the tasks still pending.
        compose.onAllNodes(hasText("Secretary") and hasClickAction())[0].performScrollTo().performClick()
        // Each task with the meeting it came from.
        waitForNode(hasText("Book the hall — Council meeting"))
        // The substring match finds the done task even with its meeting suffix, so a count of zero
        // shows it is left out entirely.
        assertEquals(0, compose.onAllNodes(hasText("Print the agenda", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun theSummaryAndRenewalsTabsBearTheirOwnNamesNotASeatsTitle() {
        open("mpg", "setiausaha")
        waitForNode(hasText("Open meeting handoffs: 0"))
        // Checks that no seat title labels the Summary and Renewals tabs.
        assertEquals(0, compose.onAllNodes(hasText("Committee member")).fetchSemanticsNodes().size)
        waitForNode(hasText("Summary") and hasClickAction())
        waitForNode(hasText("Renewals") and hasClickAction())
    }

    @Test
    fun aRenewalIsRecordedFromTheRenewalsTabAndTheMemberLeavesTheList() {
        val ben = church.member("Ben Ong")
        val ann = church.member("Ann Lee")
        // Keeps a handle on Ben's renewal so the test can read its status straight from the
        // backend.
        val due = CongregationRoutes.Renewal(ben.id).also { church.state.renewals += it }
        church.state.renewals += CongregationRoutes.Renewal(ann.id)
        open("mpg-renewals", "pengerusi")
        // The list names each member by id.
        waitForNode(hasText(ben.id))
        compose.onAllNodes(hasText("Record") and isEnabled())[0].performScrollTo().performClick()
        waitForNode(hasText("Confirm"))
        compose.onNode(hasText("Confirm")).performClick()
        // Waits on the backend's record first, then on the list dropping Ben while Ann stays.
        compose.waitUntil(30_000) { due.status == "renewed" }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(ben.id)).fetchSemanticsNodes().isEmpty() }
        waitForNode(hasText(ann.id))
    }

    @Test
    fun aBulkRecordingRefusedForAMemberNoLongerDueShowsWhyAndKeepsTheList() {
        val ben = church.member("Ben Ong")
        val ann = church.member("Ann Lee")
        church.state.renewals += CongregationRoutes.Renewal(ben.id)
        val annDue = CongregationRoutes.Renewal(ann.id).also { church.state.renewals += it }
        open("mpg-renewals", "pengerusi")
        waitForNode(hasText(ann.id))
        // "Select all", then Ann's renewal is recorded elsewhere before the two are sent.
        compose.onAllNodes(isToggleable())[0].performClick()
        // The status changes only on the backend, so the screen still shows both members as
        // selected and due.
        annDue.status = "renewed"
        // The "(2)" in the label confirms that the first toggle selected both rows.
        compose.onNode(hasText("Record selected (2)")).performClick()
        waitForNode(hasText("Confirm"))
        compose.onNode(hasText("Confirm")).performClick()
        waitForNode(hasText("A member is not due for renewal"))
        // Neither a success message appears nor is Ben removed, so the list is kept whole.
        assertEquals(0, compose.onAllNodes(hasText("renewals recorded", substring = true)).fetchSemanticsNodes().size)
        waitForNode(hasText(ben.id))
    }

    @Test
    fun oneWhoSitsOnNoSeatSeesOnlyTheRenewalsPageWithNothingOpen() {
        val ben = church.member("Ben Ong")
        church.state.renewals += CongregationRoutes.Renewal(ben.id)
        open("mpg", null)
        waitForNode(hasText("No renewals are open for your account."))
        // No seat means no renewal rows, even though Ben's renewal exists.
        assertEquals(0, compose.onAllNodes(hasText(ben.id)).fetchSemanticsNodes().size)
    }
}
