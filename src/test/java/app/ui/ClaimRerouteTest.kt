package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.ClaimDetailScreen
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes

/** C6: an officer re-routes a pending claim onto the current approval flow from the claim's own screen. */
@RunWith(RobolectricTestRunner::class)
class ClaimRerouteTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /** Scrolls the claim's list to [text]; false while it isn't there yet. */
    private fun scrollTo(text: String) =
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess

    /** Ben's claim, waiting on a vacant position, open on Ann's screen with the re-route reason typed: its route, client and id. */
    private fun openRerouteForm(): Triple<InboxRoutes.Routed, FinanceApi, String> {
        val ben = church.member("Ben")
        val cara = church.member("Cara")
        val claimId = runBlocking {
            val payload = ClaimSubmitPayload(
                organizationUnitId = "unit-music", month = "2025-03", note = "Hall chairs",
                items = listOf(ClaimLinePayload("misc", "2025-03-02", "Chairs", 80.0)),
                bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
            )
            (FinanceApi(church.signIn(ben)).submitClaim(payload) as APIResult.Success).data.id
        }
        val data = InboxRoutes.data(church.backend)
        data.flows["claim"] = listOf("Check" to "Secretary", "Finance" to "Treasurer")
        data.holders["Treasurer"] = mutableSetOf(cara.id)
        // The claim still waits on the Bursar, a position nobody holds since the flow changed.
        val routed = InboxRoutes.Routed("claim", claimId, ben.id, "Hall chairs",
            mutableListOf(InboxRoutes.RouteStep("Check", "Secretary", "approved"), InboxRoutes.RouteStep("Finance", "Bursar")))
        synchronized(church.backend.store) { data.routed += routed }

        val api = FinanceApi(church.signIn(church.member("Ann", admin = true)))
        compose.setContent { ClaimDetailScreen(api, claimId, onBack = {}) }
        // The panel opens once its preview is loaded; tap until its form shows.
        compose.waitUntil(30_000) {
            if (!scrollTo("Reason (required)") && scrollTo("Re-route to the current flow")) {
                runCatching { compose.onAllNodesWithText("Re-route to the current flow")[0].performClick() }
            }
            scrollTo("Reason (required)")
        }
        compose.onNode(hasSetTextAction() and hasText("Reason (required)")).performTextInput("Bursar left")
        compose.waitUntil(30_000) { scrollTo("Steps after re-routing") }
        return Triple(routed, api, claimId)
    }

    /** Taps Re-route, then the confirm dialog's own button, until [answered] holds. */
    private fun confirmUntil(answered: () -> Boolean) = compose.waitUntil(30_000) {
        val buttons = compose.onAllNodes(hasText("Re-route") and hasClickAction())
        val count = buttons.fetchSemanticsNodes().size
        if (!answered() && count > 0) {
            if (count == 1) buttons[0].performScrollTo()
            buttons[count - 1].performClick()
        }
        answered()
    }

    @Test
    fun anOfficerReroutesAClaimFromItsDetail() {
        val (routed) = openRerouteForm()
        // The stand-in holds the new route.
        confirmUntil { synchronized(church.backend.store) { routed.steps.map { it.positionName } } == listOf("Secretary", "Treasurer") }
        compose.waitUntil(30_000) { scrollTo("Re-routed.") }
    }

    @Test
    fun aClaimDecidedMeanwhileIsNotReroutedAndThePanelSaysWhy() {
        val (routed, api, claimId) = openRerouteForm()
        // Another officer approves the claim while the form is open.
        runBlocking { api.decideClaim(claimId, "approve", "", "") }
        // Looked for without scrolling: scrolling the panel out of the list would drop it, and the reply it waits on.
        confirmUntil { compose.onAllNodesWithText("This request is not waiting for approval.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("Secretary", "Bursar"), synchronized(church.backend.store) { routed.steps.map { it.positionName } })
    }
}
