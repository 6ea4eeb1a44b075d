/*
 * Signs a member in, waits until the view model holds both the current member and the access data,
 * and renders the membership profile. The tests then check the requests list and its filter, the
 * refund form, the access page and the membership card's QR. Fixtures are written straight into
 * the backend's route data before the tab opens, so the first load already sees them. The card
 * test reads the stored token before and after regenerating it, to prove that a new token was
 * issued.
 */
package app.ui

import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Assert.assertNotEquals
import stubs.backend.HomeRoutes
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import org.robolectric.annotation.Config
import app.TestChurch
import com.melvaza.churchos.R
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.backend.FinanceScreensRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes

/** The Profile tab against the backend stand-in: my requests and the refund form they open (C8), my access (B12) and my membership card's QR (C10). */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openProfileTab(member: stubs.backend.Store.Member): SessionViewModel {
        church.signIn(member)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        // Rendering waits until both currentMember and access are non-null, so the first
        // composition already has both.
        church.awaitUntil { vm.currentMember.value != null && vm.access.value != null }
        compose.setContent { renderMembershipProfile(vm, {}, {}, false, {}, false, {}) }
        return vm
    }

    @Test
    fun myRequestsListMyPettyCashRequestAndClaim() {
        val ann = church.member("Ann")
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        // The request's amount, 45.0, must appear in the list after its date as RM 45.00, with two
        // decimals.
        PettyCashRoutes.data(church.backend).requests += PettyCashRoutes.Request(
            "pc1", ann.id, unit.id, "2026-12", "Camp snacks", 45.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        )
        // The status is set after construction; a returned claim is the kind the Action needed
        // filter keeps.
        FinanceScreensRoutes.claimsOf(church.backend) += FinanceScreensRoutes.Claim(
            "c1", church.church.id, ann.id, buildJsonObject { put("note", "Hall chairs") }, "2026-11-01T00:00:00Z",
        ).also { it.status = "returned" }
        openProfileTab(ann)
        compose.onNodeWithText("My Claims & Requests").performClick()
        waitForText("Camp snacks")
        waitForText("Hall chairs")
        assertTrue(compose.onAllNodesWithText("2026-12-01 · RM 45.00").fetchSemanticsNodes().isNotEmpty())
        // The returned claim waits on Ann; the pending petty cash request doesn't.
        compose.onNodeWithText("Action needed").performClick()
        // After filtering, the pending request's text disappears while the returned claim's text
        // stays.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Camp snacks").fetchSemanticsNodes().isEmpty() }
        waitForText("Hall chairs")
    }

    @Test
    fun aMemberOpensTheWrongTransferRefundFormFromMyRequests() {
        openProfileTab(church.member("Ann"))
        compose.onNodeWithText("My Claims & Requests").performClick()
        // The requests list loads asynchronously, so the test waits for the New request button
        // before clicking it.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("New request").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("New request").performClick()
        // Labels come from string resources, so the test follows whatever text the app defines.
        compose.onNodeWithText(church.context.getString(R.string.requests_type_wrong_transfer_refund)).performClick()
        waitForText(church.context.getString(R.string.refunds_form_title))
    }

    @Test
    fun myAccessShowsTheAdminPosition() {
        openProfileTab(church.member("Ann", admin = true))
        compose.onNodeWithText("My Access").performClick()
        // The row reads My Access and the page title My access. The wait matches exact text, so it
        // finds the page title and not the row.
        waitForText("My access")
        waitForText("Admin")
    }

    // A phone's height: the turned card and its buttons fit on the screen.
    @Config(qualifiers = "h800dp")
    @Test
    fun myMembershipCardShowsItsQrAndRegeneratesIt() {
        val ann = church.member("Ann")
        openProfileTab(ann)
        // Several clickable nodes can carry the member's name; [0] takes the first of them, which
        // opens the card dialog.
        compose.onAllNodes(hasText("Ann") and hasClickAction())[0].performClick()
        // The card turns over to its QR once the token is loaded.
        compose.onNode(hasText("Ann") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Membership QR").fetchSemanticsNodes().isNotEmpty() }
        // getValue throws if no token is stored, so this also checks that showing the QR issued
        // one.
        val first = HomeRoutes.data(church.backend).cardTokens.getValue(ann.id)
        compose.onNodeWithText("Regenerate QR").performClick()
        compose.onNodeWithText(church.context.getString(2131691446)).performClick()
        // Waits until the stored token differs from the first one, then waits for the QR to render
        // again.
        church.awaitUntil { HomeRoutes.data(church.backend).cardTokens.getValue(ann.id) != first }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Membership QR").fetchSemanticsNodes().isNotEmpty() }
    }
}
