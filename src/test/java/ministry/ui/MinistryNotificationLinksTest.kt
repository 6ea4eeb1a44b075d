/*
 * Robolectric tests that start MainActivity the way a tapped notification or link would, then
 * drive the Compose screen and check the stub backend. Each test seeds data through
 * MinistryViewModel or the route seed helpers, signs in the acting member, and launches the
 * activity with intent extras. It then waits for known text, presses controls and polls the live
 * backend objects until their status or fields change. The TestChurch and any launched scenario
 * are closed when each test ends.
 */
package ministry.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import app.api.resume.MinistryApiClient
import app.ministry.MinistryViewModel
import app.navigation.DeepLinkRouter
import app.navigation.Report
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes

/**
 * A ministry notification tapped opens its item in the app: a member's own proposal (H4: comment, recall), a report
 * the board decides (H7), a department's budget link whose meetings open and close on Back (H2/H13), and a cross-release the home
 * department decides (H18).
 */
@RunWith(RobolectricTestRunner::class)
class MinistryNotificationLinksTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh church and
     * backend, which stop closes afterwards.
     */
    private val church = TestChurch()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = church.close()

    /**
     * Puts the itemType and itemId extras a notification carries on the intent; callers close the
     * returned scenario with use so the activity ends before the church does.
     */
    private fun tap(itemType: String, itemId: String) = ActivityScenario.launch<MainActivity>(
        Intent(church.context, MainActivity::class.java).putExtra("itemType", itemType).putExtra("itemId", itemId),
    )

    /**
     * Polls for up to 30 seconds until at least one semantics node matches the text, and fails the
     * test on timeout.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Takes the first clickable node with the label and scrolls it into view first, since a
     * control further down a scrolling screen may not be shown yet.
     */
    private fun press(label: String) = compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performScrollTo().performClick()

    @Test
    fun aProposalNotificationOpensItForItsAuthorWhoCommentsAndRecallsIt() {
        val aina = church.member("Aina")
        val vm = MinistryViewModel(MinistryApiClient(church.signIn(aina)))
        // Stays null until the create callback runs; church.awaitUntil polls for that.
        var created: Result<String>? = null
        vm.createProposal(
            ProposalSubmitPayload(
                title = "Choir retreat", proposalScope = "church", fundingSource = "church", proposalType = "event",
                summary = "Two days of rehearsal", outsideBudget = false, submissionMode = "structured", submit = true,
            ),
        ) { created = it }
        church.awaitUntil { created != null }
        // getOrThrow fails the test if creation failed; the looked-up item is the backend's live
        // object, so later waits read its comments and status directly.
        val proposal = MinistryRoutes.data(church.backend).items.getValue(created!!.getOrThrow())
        tap("ministry_proposals", proposal.id).use {
            waitForText("Two days of rehearsal")
            compose.onAllNodes(hasSetTextAction() and hasText("Add a comment")).onFirst().performScrollTo().performTextInput("Rooms are booked")
            press("Post")
            // Waits on backend state rather than the screen, so the assertion only runs once the
            // comment has been stored.
            compose.waitUntil(30_000) { proposal.comments.isNotEmpty() }
            assertEquals("Rooms are booked", proposal.comments.single().text)
            press("Recall")
            // Recalling a submitted proposal is expected to return its status to draft.
            compose.waitUntil(30_000) { proposal.status == "draft" }
        }
    }

    @Test
    fun aReportNotificationOpensItForTheBoardWhichApprovesIt() {
        val aina = church.member("Aina")
        val vm = MinistryViewModel(MinistryApiClient(church.signIn(aina)))
        var created: String? = null
        // The report callback yields the new id as a plain String, not a Result.
        vm.createReport("church", "", "", "Easter service", "event", "Full house", "", "", "", "", "", "", "", "", emptyList(), submit = true) { created = it }
        church.awaitUntil { created != null }
        val report = MinistryRoutes.data(church.backend).items.getValue(created!!)
        // Signing in as an admin before launching makes the board the viewer who can approve.
        church.signIn(church.member("Board", admin = true))
        tap("ministry_reports", report.id).use {
            waitForText("Full house")
            press("Approve")
            compose.waitUntil(30_000) { report.status == "approved" }
        }
        // Aina is told, and her notice opens the report.
        val notice = InboxRoutes.data(church.backend).notifications.single { it.memberId == aina.id }
        // Resolving the author's notice by its type, id and kind must give the same Report route
        // that opens this report.
        assertEquals(Report(report.id), DeepLinkRouter.resolveLink(null, notice.itemType, notice.itemId, notice.kind))
    }

    @Test
    fun aDepartmentBudgetLinkOpensTheDepartmentWhoseMeetingOpens() {
        val music = MinistryRoutes.seedUnit(church.backend, "Music")
        // The meeting belongs to the Music unit; its time string is the text the department screen
        // shows and the test waits for.
        ManagementRoutes.data(church.backend).meetings += ManagementRoutes.Meeting(church.backend.store.newId(), "Planning", "2027-01-10T19:00", "Hall", music.id, church.church.id)
        church.signIn(church.member("Board", admin = true))
        // This route comes in as a url extra rather than the itemType and itemId pair.
        val link = "/?module=ministry&section=departments&unit=${music.id}&tab=budget"
        ActivityScenario.launch<MainActivity>(Intent(church.context, MainActivity::class.java).putExtra("url", link)).use { scenario ->
            waitForText("2027-01-10T19:00")
            compose.onAllNodes(hasText("2027-01-10T19:00")).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
            waitForText("Delete meeting")
            // The system Back leaves the meeting for the department, as on the ministry module's back stack.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The meeting view is gone once "Delete meeting" disappears; the meeting time showing
            // again confirms the department screen is back.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Delete meeting")).fetchSemanticsNodes().isEmpty() }
            waitForText("2027-01-10T19:00")
        }
    }

    @Test
    fun aCrossReleaseNotificationOpensItForTheHomeDepartmentWhichRejectsItWithANote() {
        val music = MinistryRoutes.seedUnit(church.backend, "Music")
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        val release = MinistryRoutes.seedRelease(church.backend, "Daniel", "Drummer", youth.id, music.id, "Youth lead")
        church.signIn(church.member("Board", admin = true))
        tap("cross_releases", release.id).use {
            waitForText("Daniel")
            compose.onAllNodes(hasSetTextAction() and hasText("Note")).onFirst().performScrollTo().performTextInput("Needed at the concert")
            press("Reject")
            // The rejection is checked on the seeded release object that the backend updates.
            compose.waitUntil(30_000) { release.status == "rejected" }
            assertEquals("Needed at the concert", release.decisionNotes)
        }
    }
}
