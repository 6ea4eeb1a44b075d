/*
 * Exercises wrong-transfer refunds through the Compose screens against TestChurch's stub backend.
 * It covers the refund form's validation and amount conversion, and an admin approving or
 * rejecting a filed refund in the finance module. Each test acts on the UI, then confirms the
 * outcome by reading the refund back through FinanceApi. It waits up to 10 seconds wherever the
 * server call runs in the background.
 */
package app.finance.ui4

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.FinanceScreen
import app.finance.ui3.WrongTransferPayload
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Wrong-transfer refunds (G16) through the refund screens: the form and the section's list and detail. */
@RunWith(RobolectricTestRunner::class)
class WrongTransferScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Each call signs the named member in again and wraps the client; admin sets that member's
     * role.
     */
    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The cast to Success makes a failed fetch throw, which fails the test straight away instead
     * of reading a status.
     */
    private fun status(api: FinanceApi, id: String) =
        runBlocking { (api.getWrongTransfer(id) as APIResult.Success).data.item.status }

    @Test
    fun aRefundFormNeedsThePayerAndAnAmountAndSendsTheAmountInWholeCents() {
        val api = api("Lim")
        var saved: String? = null
        compose.setContent { RefundFormScreen(api, onBack = {}) { saved = it } }
        // Submits the empty form first to trigger validation.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        waitForText("Enter the payer name and an amount greater than zero.")
        // Counts the stub's recorded requests; zero means the invalid form never reached the
        // server.
        assertEquals(0, church.backend.store.requests.count { it == "POST /api/finance/wrong-transfers" })
        compose.onNode(hasSetTextAction() and hasText("Payer", substring = true)).performTextInput("Lim")
        // "150.5" is stored as 150.5 × 100 = 15050 cents, as the assertion below checks.
        compose.onNode(hasSetTextAction() and hasText("Amount", substring = true)).performTextInput("150.5")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // The form's save callback receives the new refund's id.
        compose.waitUntil(10_000) { saved != null }
        val item = runBlocking { (api.getWrongTransfer(saved!!) as APIResult.Success).data.item }
        assertEquals(15050, item.amountCents)
        assertEquals("Lim", item.requesterName)
    }

    /** Lim files a refund; an admin opens it in the module's wrong transfers section. Gives the admin's client and the refund's id. */
    private fun openFiledRefundAsAdmin(): Pair<FinanceApi, String> {
        // The amount is sent as the text "150.50", which is what the section's list is then waited
        // on to show.
        val payload = WrongTransferPayload(
            requesterName = "Lim", amount = "150.50", transferredOn = "2026-12-01", senderBankName = "Maybank",
            reason = "Sent to the wrong account", refundBankName = "Maybank", refundAccountName = "Lim", refundAccountNumber = "1122",
        )
        // Lim files the refund through the API, so only the admin side goes through the UI.
        val id = runBlocking { (api("Lim").submitWrongTransfer(null, payload) as APIResult.Success).data.item.id }
        val admin = api("Ana", admin = true)
        // The module opens once the session is restored, with the member's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        // The module opens only after the restored session knows the member is an admin.
        church.awaitUntil { session.isAdmin }
        compose.setContent { FinanceScreen({}, session, "wrong_transfers") }
        waitForText("150.50")
        // Tapping the requester's name opens the refund's detail.
        compose.onNodeWithText("Lim").performClick()
        return admin to id
    }

    @Test
    fun anAdminApprovesAFiledRefundFromTheWrongTransfersSection() {
        val (admin, id) = openFiledRefundAsAdmin()
        waitForText("Approve")
        // Approving asks for confirmation before anything is sent.
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        waitForText("Confirm")
        compose.onNodeWithText("Confirm").performClick()
        compose.waitUntil(10_000) { status(admin, id) == "APPROVED" }
    }

    @Test
    fun aRejectionRefusedForWantOfARemarkLeavesTheRefundSubmittedAndOneWithARemarkRejectsIt() {
        val (admin, id) = openFiledRefundAsAdmin()
        waitForText("Reject")
        compose.onNodeWithText("Reject").performScrollTo().performClick()
        // Rejects with the remark still empty, which the server refuses.
        compose.onNodeWithText("Confirm").performClick()
        // The server's refusal shows on the refund, which stays as it was.
        waitForText("Give a reason")
        assertEquals("SUBMITTED", status(admin, id))
        // Exact-label search for the remark field; a remark is what lets the second rejection
        // through.
        compose.onNode(hasSetTextAction() and hasText("Remark")).performScrollTo().performTextInput("Paid back in cash")
        compose.onNodeWithText("Reject").performScrollTo().performClick()
        compose.onNodeWithText("Confirm").performClick()
        // Polls the server until the refund reads REJECTED.
        compose.waitUntil(10_000) { status(admin, id) == "REJECTED" }
    }
}
