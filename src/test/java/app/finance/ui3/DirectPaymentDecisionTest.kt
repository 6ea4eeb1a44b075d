/*
 * Composes the direct payment detail and list screens against a fresh StubBackend, with members
 * signed in by name. Each request is created through the API as one member, and then another
 * member returns it, or the preparer resubmits or cancels it. Results are read back through
 * getDirectPayment. Every member that signIn creates here is an admin, so a refused decision comes
 * from being the preparer rather than from lacking permission. The last test revokes a session
 * mid-flow to check how the detail and list screens handle and recover from failed calls.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store
import stubs.backend.StubBackend

/** Deciding a direct payment (G14) through DirectPaymentDetailScreen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DirectPaymentDecisionTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        // Points the app at this run's backend before any client is built. commit writes
        // synchronously.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /**
     * Created members are always admins. The tokens issued by the store are saved into the shared
     * preferences that the returned client is built on.
     */
    private fun signIn(name: String): FinanceApi {
        // Signing in again by a name already used signs that member in again.
        val member = backend.store.members.values.firstOrNull { it.name == name }
            ?: Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", "church-1", true, "en").also { backend.store.members[it.id] = it }
        val options = ServerEnvironmentOptions(context)
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return FinanceApi(APIClient(options))
    }

    /**
     * Creates a fixed 320 transfer request as the given api's member. The cast fails the test if
     * the backend doesn't answer with Success.
     */
    private fun request(api: FinanceApi): String = runBlocking {
        (api.createDirectPayment(DirectPaymentPayload(payeeName = "Tenaga Nasional", payeeKind = "supplier", purpose = "Hall electricity", amount = 320.0, paymentMethod = "transfer")) as APIResult.Success).data.id
    }

    private fun status(api: FinanceApi, id: String) = runBlocking { (api.getDirectPayment(id) as APIResult.Success).data.payment.status }

    // The screen's state is written outside a composition when the answer lands; waitUntil alone doesn't
    // send the snapshot's apply notifications that redraw it.
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aTreasurerReturnsARequestWithAComment() {
        val id = request(signIn("Ben"))
        val api = signIn("Ana")
        synchronized(backend.store) { compose.setContent { DirectPaymentDetailScreen(api, id, {}) } }
        waitForText("Hall electricity")
        // The only editable field on the detail screen is the comment, so no label is needed to
        // find it.
        compose.onNode(hasSetTextAction()).performTextInput("Attach the bill")
        compose.onNodeWithText("Return").performClick()
        compose.waitUntil(30_000) { status(api, id) == "returned" }
    }

    @Test
    fun thePreparerSubmitsAReturnedRequestAgain() {
        val preparer = signIn("Ben")
        val id = request(preparer)
        // Returning as another member switches the stored session away from the preparer.
        runBlocking { signIn("Ana").decideDirectPayment(id, "return", "Attach the bill") }
        // Signs the preparer in again, so the preparer api built earlier acts as the preparer for
        // the screen below.
        signIn("Ben")
        synchronized(backend.store) { compose.setContent { DirectPaymentDetailScreen(preparer, id, {}) } }
        waitForText("Submit again")
        compose.onNodeWithText("Submit again").performClick()
        compose.waitUntil(30_000) { status(preparer, id) == "pending" }
    }

    @Test
    fun thePreparerCannotDecideTheirOwnRequestButMayCancelIt() {
        val api = signIn("Ben")
        val id = request(api)
        synchronized(backend.store) { compose.setContent { DirectPaymentDetailScreen(api, id, {}) } }
        waitForText("Cancel payment")
        // Waiting for Cancel payment first ensures the screen has loaded before checking that
        // Approve is missing.
        assertFalse(compose.onAllNodes(hasText("Approve")).fetchSemanticsNodes().isNotEmpty())
        // Beyond the hidden button, the backend itself refuses the preparer's own decision with
        // 403.
        assertEquals(403, (runBlocking { api.decideDirectPayment(id, "approve", "") } as APIResult.Error).code)
        compose.onNodeWithText("Cancel payment").performClick()
        compose.waitUntil(30_000) { status(api, id) == "cancelled" }
        // The reloaded detail shows the finance step skipped, no longer awaiting a decision.
        waitForText("Skipped")
    }

    @Test
    fun aDecisionThatCannotBeSentKeepsTheReasonAndTheListsErrorClearsOnALaterLoad() {
        // The request's id isn't needed, since this test reaches it through the list.
        request(signIn("Ben"))
        val api = signIn("Ana")
        synchronized(backend.store) { compose.setContent { DirectPaymentListScreen(api, {}) } }
        waitForText("Hall electricity")
        compose.onNodeWithText("Hall electricity").performClick()
        waitForText("Return")
        compose.onNode(hasSetTextAction()).performTextInput("Attach the bill")
        // The session is lost: the decision isn't made, its failure shows and the reason stays to try again.
        backend.store.revokeTokensOf(backend.store.members.values.single { it.name == "Ana" }.id)
        // With Ana's tokens revoked, the Return call fails.
        compose.onNodeWithText("Return").performClick()
        // The expected text is taken from the client itself, so it matches whatever the client
        // shows for a failure.
        waitForText(api.apiClient.somethingWentWrong())
        // The typed reason is still in the field after the failure.
        compose.onNode(hasSetTextAction() and hasText("Attach the bill")).assertExists()
        // The list's reload fails meanwhile; its error goes once a later reload succeeds.
        compose.onNodeWithContentDescription("Back").performClick()
        // Going back reloads the list, which fails under the revoked session.
        waitForText("Couldn't load the direct payments.")
        // Signing in again issues fresh tokens, so later loads succeed.
        signIn("Ana")
        compose.onNodeWithText("Hall electricity").performClick()
        waitForText("Return")
        // Leaving the detail again triggers a list reload, which now succeeds.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitUntil(30_000) {
            // Pushes the snapshot's state changes through for the same reason as in waitForText,
            // so the cleared error can be seen.
            Snapshot.sendApplyNotifications()
            compose.onAllNodes(hasText("Couldn't load the direct payments.")).fetchSemanticsNodes().isEmpty()
        }
    }
}
