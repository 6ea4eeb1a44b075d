/*
 * Drives ClaimDetailScreen under Robolectric against a StubBackend started fresh for each test,
 * covering a claim's approval and payment, the approval notice, cancellation by the claimant, a
 * return that needs a comment, and resubmission after a return. Setup is done through FinanceApi
 * calls made as different members, and the screen is then composed with the api of the member
 * whose view is under test. UI waits go through waitForText, which scrolls the screen's list to
 * the text so rows beyond the viewport are found. Outcomes are checked by reading the claim back
 * through the api or the backend's store.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ApplicationProvider
import app.finance.api.FinanceApi
import app.navigation.DeepLinkRouter
import app.navigation.ModuleItem
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import stubs.backend.InboxRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend
import stubs.backend.str

/** A claim's detail (G5), its decision (G6: a return needs a reason) and its payment (G7) through ClaimDetailScreen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClaimDecisionTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        // Writes this run's backend URL into the auth preferences so every APIClient built later
        // talks to it. commit writes synchronously, so the URL is in place before the first
        // sign-in.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /** The app signed in as the member of that name (a new one at first); the device holds one session, so this replaces the last one. */
    private fun signIn(name: String, admin: Boolean): FinanceApi {
        // The member is found by exact name, so a second signIn with the same name keeps the same
        // id and the claims made under it. The admin argument only takes effect when the member is
        // first created.
        val member = backend.store.members.values.firstOrNull { it.name == name }
            ?: Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", "church-1", admin, "en").also { backend.store.members[it.id] = it }
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return FinanceApi(APIClient(options))
    }

    /**
     * Submits a one-line claim of 45.5 on the given unit. If the backend answers with anything but
     * Success, the cast throws and the test fails here. The returned id is what the screens are
     * opened on.
     */
    private fun submitClaim(api: FinanceApi, unitId: String = "unit-music"): String = runBlocking {
        val payload = ClaimSubmitPayload(
            organizationUnitId = unitId, month = "2025-03", note = "Choir folders",
            items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
            bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
        )
        (api.submitClaim(payload) as APIResult.Success).data.id
    }

    /** Waits until the claim's list can be scrolled to [text]. */
    private fun waitForText(text: String) {
        compose.waitUntil(30_000) {
            // runCatching turns a node that isn't there yet into false, so waitUntil keeps polling
            // until its 30 second limit.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
        }
    }

    /**
     * Reads the status over the API rather than from the screen, so a wait on it proves the
     * backend recorded the action.
     */
    private fun status(api: FinanceApi, id: String) = runBlocking { (api.getClaim(id) as APIResult.Success).data.claim.status }

    @Test
    fun aTreasurerRecordsAnApprovedClaimsPaymentFromAChurchAccount() {
        // The claimant is not an admin. The admin who decides the claim below is the one recording
        // its payment.
        val id = submitClaim(signIn("Ben", admin = false))
        val api = signIn("Ana", admin = true)
        runBlocking {
            api.decideClaim(id, "approve", "", "")
            // A bank account is created so the payment form has an account to pay from. It is the
            // only one, which the single() in the balance check relies on.
            api.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank"))
        }
        compose.setContent { ClaimDetailScreen(api, id, {}) }
        // Seeing the account name means the payment form has loaded before its fields are used.
        waitForText("Main account")
        // hasSetTextAction restricts the match to the editable field labelled Reference, not other
        // text with the same words.
        compose.onNode(hasSetTextAction() and hasText("Reference")).performScrollTo().performTextInput("TRX-881")
        compose.onNodeWithText("Mark as paid").performScrollTo().performClick()
        // After this wait, the backend holds the claim as paid. The balance assertion below then
        // expects the 45.5 claim to have taken the account from 0 to -45.5.
        compose.waitUntil(10_000) { status(api, id) == "paid" }
        // The paid claim shows the reference the treasurer gave, once its payment form is gone.
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Mark as paid")) }.isFailure }
        waitForText("TRX-881")
        // The payment went out of the account it was paid from.
        assertEquals(-45.5, runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single().balance }, 0.0)
    }

    @Test
    fun theClaimantIsToldOfTheApprovalAndTheNoticeOpensTheClaim() {
        val id = submitClaim(signIn("Ben", admin = false))
        // Approving as the admin is what makes the backend create the claimant's notification.
        runBlocking { signIn("Ana", admin = true).decideClaim(id, "approve", "", "") }
        val ben = backend.store.members.values.single { it.name == "Ben" }
        // single() also asserts that the claimant got exactly one notice.
        val notice = InboxRoutes.data(backend).notifications.single { it.memberId == ben.id }
        // The notice's item type, id and kind must route to the claims module item carrying this
        // claim's id.
        assertEquals(ModuleItem("claims", id), DeepLinkRouter.resolveLink(null, notice.itemType, notice.itemId, notice.kind))
    }

    @Test
    fun theClaimantSeesNoDecisionAndMayCancelWhileTheClaimWaits() {
        // The claimant is made an admin, so the missing Approve button below comes from being the
        // claimant, not from lacking permission.
        val api = signIn("Ben", admin = true)
        val id = submitClaim(api)
        compose.setContent { ClaimDetailScreen(api, id, {}) }
        // Waiting for Cancel claim first proves the screen has loaded. Otherwise the zero count of
        // Approve nodes would also pass on an empty screen.
        waitForText("Cancel claim")
        // An officer who made the claim doesn't decide it.
        assertEquals(0, compose.onAllNodes(hasText("Approve")).fetchSemanticsNodes().size)
        compose.onNodeWithText("Cancel claim").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(api, id) == "cancelled" }
        // The finance step no longer waits once the claim is cancelled.
        waitForText("Cancelled")
    }

    @Test
    fun aReturnWaitsForAReason() {
        val id = submitClaim(signIn("Ben", admin = false))
        val api = signIn("Ana", admin = true)
        compose.setContent { ClaimDetailScreen(api, id, {}) }
        waitForText("Return")
        // With the comment still empty, Return must be disabled.
        compose.onNodeWithText("Return").performScrollTo().assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Comment")).performScrollTo().performTextInput("Add the receipt")
        // After the comment is typed, the same button is enabled and sends the return.
        compose.onNodeWithText("Return").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(api, id) == "returned" }
    }

    @Test
    fun aReturnedClaimIsCorrectedAndResubmittedByTheClaimant() {
        // An extra unit is seeded, so the later check that the form opens on Choir can't pass just
        // because Choir is the only unit.
        MinistryRoutes.seedUnit(backend, "Youth")
        // Choir is seeded as a sub_unit whose parent is the Music unit created inline.
        val choir = MinistryRoutes.seedUnit(backend, "Choir", "sub_unit", MinistryRoutes.seedUnit(backend, "Music").id)
        val id = submitClaim(signIn("Ben", admin = false), choir.id)
        // The claim is returned through the API with a reason, so the screen opens directly in the
        // returned state.
        runBlocking { signIn("Ana", admin = true).decideClaim(id, "return", "Add the pens", "") }
        // Signing in again by name restores the claimant's own member and session.
        val api = signIn("Ben", admin = false)
        compose.setContent { ClaimDetailScreen(api, id, {}) }
        waitForText("Change and resubmit")
        compose.onNodeWithText("Change and resubmit").performScrollTo().performClick()
        // The form opens on the returned claim's own unit and lines.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Choir")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Description")).performScrollTo().performTextReplacement("Folders and pens")
        // Replacing the only line's amount makes the claim total 52.
        compose.onNode(hasSetTextAction() and hasText("Amount")).performScrollTo().performTextReplacement("52")
        compose.onNodeWithText("Submit claim").performScrollTo().performClick()
        // This label shows once the resubmitted claim is waiting on the Treasurer again.
        waitForText("Awaiting: Treasurer")
        // single() proves the resubmission updated the returned claim rather than adding a second
        // one; the id check confirms it is the same claim.
        val claim = FinanceScreensRoutes.claimsOf(backend).single()
        assertEquals(id, claim.id)
        assertEquals(52.0, claim.total, 0.0)
        // The unit chosen at first submission survives the edit.
        assertEquals(choir.id, claim.fields.str("organizationUnitId"))
        waitForText("Folders and pens")
    }
}
