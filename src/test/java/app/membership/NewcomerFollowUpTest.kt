/*
 * Robolectric Compose tests that drive the membership module's Newcomers tab against the stub
 * backend held by TestChurch. Each test puts newcomer records into church.state or creates them
 * through the API, and signs in an admin member. It then renders MembershipRoute and works the
 * screen: it taps buttons through their click action and types into fields. Two kinds of wait keep
 * it in step: church.awaitUntil waits for the stub records to change, and compose.waitUntil waits
 * for the matching text to appear on screen. Each test gets its own TestChurch, which is closed
 * after the test.
 */
package app.membership

import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsActions
import app.TestChurch
import app.attendance.api.AttendanceApi
import attendance.model.VisitorCardPayload
import app.finance.ui4.MembershipRoute
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes

/** Newcomer follow-up from the membership module's Newcomers tab (F7). */
@RunWith(RobolectricTestRunner::class)
class NewcomerFollowUpTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit builds a new test-class instance per test, so every test starts from an empty church
     * and backend store.
     */
    private val church = TestChurch()

    /**
     * Closes the fixture after every test, pass or fail, so one test's backend state does not
     * reach the next.
     */
    @After
    fun stop() = church.close()

    /**
     * Polls the semantics tree for up to 30 seconds until at least one node carries the text. If
     * the text never appears, compose.waitUntil throws and the test fails.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The module's tab bar covers the lower part of the small test screen: a button is tapped by its action. */
    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Builds a record with a fresh id from the backend store, the test church's id and fixed visit
     * date and service strings. The record reaches the backend only when a caller adds it to
     * church.state.newcomers.
     */
    private fun newcomer(name: String) = CongregationRoutes.Newcomer(church.backend.store.newId(), church.church.id, name, "2026-12-13", "Sunday 9am")

    /** The membership module as the program shows it, on its Newcomers tab (the third of the module's tab bar). */
    private fun openNewcomersTab(session: SessionViewModel? = null) {
        // A test that has already authenticated passes its own session. Otherwise a new
        // SessionViewModel is created and kept by remember, so recomposition does not replace it.
        compose.setContent { MembershipRoute({}, session ?: remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        // Waits until at least three selectable nodes exist, so that index 2 is there to click.
        compose.waitUntil(30_000) { compose.onAllNodes(isSelectable()).fetchSemanticsNodes().size > 2 }
        compose.onAllNodes(isSelectable())[2].performClick()
    }

    /** Two newcomers, Ana Lee and Ben Cho, listed on a leader's Newcomers tab; returns Ana's record. */
    private fun anaAndBenOnALeadersNewcomersTab(): CongregationRoutes.Newcomer {
        val ana = newcomer("Ana Lee")
        // Both records go to the backend, but only Ana's is returned, because the callers watch
        // her record change.
        church.state.newcomers += listOf(ana, newcomer("Ben Cho"))
        church.signIn(church.member("Grace", admin = true))
        openNewcomersTab()
        waitForText("Ana Lee")
        return ana
    }

    /** F6: "My assigned newcomers" lists the open follow-ups handed to the signed-in leader; Mark follow-up done takes one off. */
    @Test
    fun aLeaderSeesOnlyTheNewcomersAssignedToThemAndMarksOneDone() {
        val grace = church.member("Grace", admin = true)
        // Ana is assigned to Grace, Ben to Omar, and Cy to nobody. Only Ana should appear under
        // Grace's assigned newcomers.
        val ana = newcomer("Ana Lee").also { it.assignedLeaderId = grace.id }
        val ben = newcomer("Ben Cho").also { it.assignedLeaderId = church.member("Omar", admin = true).id }
        church.state.newcomers += listOf(ana, ben, newcomer("Cy Tan"))
        church.signIn(grace)
        // The session is authenticated before rendering, because openNewcomersTab uses the given
        // session as is.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { ensureSession() }
        church.awaitUntil { session.sessionState.value is AuthResult.Authenticated }
        openNewcomersTab(session)
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("My assigned newcomers")).fetchSemanticsNodes().isNotEmpty() }
        tap("My assigned newcomers")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Mark follow-up done")).fetchSemanticsNodes().isNotEmpty() }
        // Exactly one button is expected: Ana's. Ben belongs to Omar and Cy is unassigned.
        assertEquals(1, compose.onAllNodesWithText("Mark follow-up done").fetchSemanticsNodes().size)
        tap("Mark follow-up done")
        // The stub record gets its timestamp first. Then the button must leave the screen, and
        // Ben's record must stay untouched.
        church.awaitUntil { ana.lastFollowUpAt != null }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Mark follow-up done").fetchSemanticsNodes().isEmpty() }
        assertNull(ben.lastFollowUpAt)
    }

    /** F7: a prayer request added to a newcomer's record is marked answered there. */
    @Test
    fun aPrayerRequestIsAddedToANewcomerAndMarkedAnswered() {
        val ana = newcomer("Ana Lee")
        church.state.newcomers += ana
        church.signIn(church.member("Grace", admin = true))
        openNewcomersTab()
        waitForText("Ana Lee")
        tap("Ana Lee")
        waitForText("Add a prayer request")
        tap("Add a prayer request")
        // Picks the editable field whose text includes the "Prayer request" label.
        compose.onNode(hasSetTextAction() and hasText("Prayer request")).performTextInput("Healing for her mother")
        // Limits the match to the dialog's own Save button.
        compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { ana.prayers.size == 1 }
        // The row comes with the reloaded record (the dialog's field holds the same text until it closes).
        waitForText("Mark answered")
        tap("Mark answered")
        // The stub stores the status as the lowercase string "answered", while the screen shows
        // "Answered".
        church.awaitUntil { ana.prayers[0].status == "answered" }
        waitForText("Answered")
    }

    @Test
    fun aLeaderMovesANewcomerAlongTheJourneyAndLogsAVisitAndAContact() {
        val ana = newcomer("Ana Lee")
        church.state.newcomers += ana
        church.signIn(church.member("Grace", admin = true))
        openNewcomersTab()
        waitForText("Ana Lee")
        tap("Ana Lee")
        waitForText("Change status")

        tap("Change status")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Returning") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        // Picks the option inside the status dialog; the stub then records the lowercase
        // "returning".
        compose.onNode(hasText("Returning") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { ana.journeyStatus == "returning" }
        waitForText("Journey: returning")

        tap("Log a visit")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Save") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        // Saves the visit without editing the dialog, so its default values are what gets stored.
        compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { ana.visits.isNotEmpty() }
        // Each visit is stored as a three-item list: date, service name and a third value, left
        // null here by the defaults.
        assertEquals(listOf(listOf("2026-08-23", "Sunday Service", null)), ana.visits)
        waitForText("2026-08-23 · Sunday Service")

        tap("Log a contact")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("SMS") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        // Chooses SMS as the channel; the text field is the only editable node in the dialog.
        compose.onNode(hasText("SMS") and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Welcomed her")
        compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { ana.contacts.size == 1 }
        // The record shows the channel in lowercase, then the note.
        waitForText("sms · Welcomed her")
    }

    /** E10 into F6 and F7: the phone on a visitor card finds the newcomer in the search and shows on their record. */
    @Test
    fun aVisitorCardsPhoneFindsTheNewcomerAndShowsOnTheirRecord() {
        val grace = church.member("Grace", admin = true)
        // Here the newcomer comes from a visitor card created through AttendanceApi with the
        // result of church.signIn, not from church.state.
        runBlocking { AttendanceApi(church.signIn(grace)).createVisitorCard(VisitorCardPayload("Ana Lee", "012-3456789", consent = true)) }
        openNewcomersTab()
        waitForText("Ana Lee")
        // Types only the last seven digits of "012-3456789". Ana must still be listed after
        // filtering, so the search matches part of the phone number.
        compose.onNode(hasSetTextAction()).performTextInput("3456789")
        waitForText("Ana Lee")
        tap("Ana Lee")
        // The phone from the card shows on the newcomer's record as it was entered.
        waitForText("012-3456789")
    }

    /** F6: a leader archives a newcomer from their record: they leave the list for the Archived one. */
    @Test
    fun aLeaderArchivesANewcomerFromTheirRecord() {
        val ana = anaAndBenOnALeadersNewcomersTab()
        tap("Ana Lee")
        waitForText("Archive")
        tap("Archive")
        // The first Archive opens a confirmation dialog, and the Archive inside that dialog does
        // the archiving.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Archive") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Archive") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { ana.archived }
        waitForText("Ben Cho")
        // Ben being listed shows the list has reloaded. Ana must then be gone before the Archived
        // list is opened.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Ana Lee")).fetchSemanticsNodes().isEmpty() }
        tap("Archived")
        waitForText("Ana Lee")
    }

    @Test
    fun aConvertedNewcomerLeavesTheListAndItsCounters() {
        val ana = anaAndBenOnALeadersNewcomersTab()
        // Two first-time visitors, neither followed up yet.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("2")).fetchSemanticsNodes().size == 2 }
        tap("Ana Lee")
        waitForText("Convert to member")
        tap("Convert to member")
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("ana")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("welcome123")
        // The dialog's Convert button submits the username and password typed above.
        compose.onNode(hasText("Convert") and hasAnyAncestor(isDialog())).performClick()
        // Conversion shows up on the stub record as a set memberId.
        church.awaitUntil { ana.memberId != null }
        // Back on the list, the counters are the server's again: one first-time visitor, one pending follow-up.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("2")).fetchSemanticsNodes().isEmpty() && compose.onAllNodes(hasText("1")).fetchSemanticsNodes().size == 2 }
        waitForText("Ben Cho")
        // Once the list has reloaded, no node anywhere names Ana.
        assertEquals(0, compose.onAllNodes(hasText("Ana Lee")).fetchSemanticsNodes().size)
    }

    @Test
    fun aLeaderShowsTheWelcomeFormQrForANewcomerToScan() {
        church.signIn(church.member("Grace", admin = true))
        openNewcomersTab()
        waitForText("Add Newcomer")
        tap("Add Newcomer")
        // The welcome form shows the church's name, "Grace Church".
        waitForText("Grace Church")
        // The address is built from the stub backend's base URL, the /welcome/ path and the fixed
        // code GRACE1.
        waitForText(church.backend.baseUrl + "/welcome/GRACE1")
        // The QR image is found by its content description, since it has no text.
        compose.onNode(hasContentDescription("Newcomer welcome form QR code")).assertExists()
    }
}
