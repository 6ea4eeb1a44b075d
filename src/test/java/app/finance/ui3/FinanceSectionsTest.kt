/*
 * Opens FinanceScreen at a named section ("claims", "direct_payments", or null for its home) and
 * drives the request sections as different members. Each test sets up state through FinanceApi
 * clients, or by appending to PettyCashRoutes data directly, and then builds a SessionViewModel
 * from the app's ServerEnvironmentOptions, so the module shows whoever signed in last. Read-backs
 * go through FinanceApi under runBlocking, and waits poll the semantics tree for up to ten
 * seconds. Some lists compose only their visible rows, so those waits retry scrolling a lazy list
 * to the target.
 */
package app.finance.ui3

import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes

/** The finance module's request sections (claims, direct payments) opened from FinanceScreen. */
@RunWith(RobolectricTestRunner::class)
class FinanceSectionsTest {
    /**
     * A plain compose rule is enough here, since no test reaches into the activity.
     */
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * Seeded before each test body; its name appears in the claim rows as the second part of the
     * "claimant · unit" label.
     */
    private val unit = MinistryRoutes.seedUnit(church.backend, "Music")

    @After
    fun stop() = church.close()

    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    /** The module as the last signed-in member sees it, opened at [section]. */
    private fun open(section: String) {
        // The session is built fresh from the app's stored environment, so whichever member api()
        // signed in last is the one the module shows.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, section) }
    }

    /**
     * Always matches by substring, so a count such as "Waiting (1)" is found inside a longer tab
     * label.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The generated payment's detail, titled "Direct payment" (the list is "Direct payments"). */
    private fun waitForDetail() = compose.waitUntil(10_000) { compose.onAllNodes(hasText("Direct payment")).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTreasurerFindsAWaitingClaimDecidesItAndItMovesToReadyToPay() {
        val claimId = runBlocking {
            val payload = ClaimSubmitPayload(
                organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
                bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
            )
            (api("Ben").submitClaim(payload) as APIResult.Success).data.id
        }
        val treasurer = api("Ana", admin = true)
        open("claims")
        // One submitted claim shows as a count of 1 on the waiting tab.
        waitForText("Waiting (1)")
        compose.onNodeWithText("Ben \u00b7 Music").performScrollTo().performClick()
        // Approve sits in a lazy list, so scrolling to it is retried until the detail has loaded.
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Approve")) }.isSuccess
        }
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        compose.waitUntil(10_000) { runBlocking { (treasurer.getClaim(claimId) as APIResult.Success).data.claim.status } == "approved" }
        // Back on the list, the approved claim has left the waiting count and appears in the
        // ready-to-pay count.
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Ready to pay (1)")
        waitForText("Waiting (0)")
    }

    @Test
    fun aTreasurerAddsARecurringPaymentGeneratesThisMonthsPaymentOnceAndPausesIt() {
        val treasurer = api("Ana", admin = true)
        open("direct_payments")
        waitForText("Add recurring payment")
        compose.onNodeWithText("Add recurring payment").performScrollTo().performClick()
        // Each field is found by its label and scrolled into view, since the form is taller than
        // the screen.
        listOf("Name" to "Rent", "Payee" to "Landlord", "Purpose" to "Hall rent", "Amount" to "1200", "Day of month" to "5").forEach { (label, value) ->
            compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(value)
        }
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitForText("Rent \u00b7 Landlord")
        // Generating opens the new payment's detail, which waitForDetail watches for.
        compose.onNodeWithText("Generate").performScrollTo().performClick()
        waitForDetail()
        val payments = { runBlocking { (treasurer.listDirectPayments() as APIResult.Success).data.payments } }
        // The due date is the current month with the template's day 5 appended, so a YearMonth of
        // M gives M-05.
        assertEquals(YearMonth.now().toString() + "-05", payments().single().dueDate)
        assertEquals(1200.0, payments().single().amount, 0.0)

        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Rent \u00b7 Landlord")
        // Generating again in the same month makes no second payment; the count stays at 1.
        compose.onNodeWithText("Generate").performScrollTo().performClick()
        waitForDetail()
        assertEquals(1, payments().size)
        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("Rent \u00b7 Landlord")
        // Pausing removes the Generate action and stores the template as paused.
        compose.onNodeWithText("Pause").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Generate")).fetchSemanticsNodes().isEmpty() }
        val template = runBlocking { (treasurer.getRecurringPaymentTemplates() as APIResult.Success).data.templates.single() }
        assertEquals("paused", template.status)
    }

    @Test
    fun aMemberWithoutFinanceRightsSeesNoClaims() {
        // Called only for its sign-in, which makes this member the one open() shows.
        api("Ben")
        open("claims")
        waitForText("You don't have permission to view claims.")
    }

    /** The finance home's to-do (G1): outstanding work is counted on its section and opens it where that work waits. */
    @Test
    fun anApprovedClaimWaitsOnTheHomeToDoAndEachKeyOpensItsSectionOnTheWaitingWork() {
        val payload = ClaimSubmitPayload(
            organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
            bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
        )
        val ben = church.member("Ben")
        val id = runBlocking { (FinanceApi(church.signIn(ben)).submitClaim(payload) as APIResult.Success).data.id }
        // An approved withdrawal's voucher waits to be paid too; a voided one doesn't.
        val withdrawals = listOf("Camp food", "Old banner").map { purpose ->
            runBlocking { (api("Lim").submitWithdrawal(WithdrawalSubmitPayload(organizationUnitId = unit.id, amount = 150.0, purpose = purpose)) as APIResult.Success).data.id }
        }
        runBlocking {
            api("Ana", admin = true).run {
                decideClaim(id, "approve", "", "")
                withdrawals.forEach { decideWithdrawal(it, "approve", "", null, null) }
                // The second voucher is voided, so its request must not count as waiting.
                voidPaymentVoucher((getWithdrawal(withdrawals[1]) as APIResult.Success).data.withdrawal.paymentVoucherId!!, "Bought elsewhere")
            }
        }
        // Approved petty cash waits to be released, and a top-up recorded by another officer to be confirmed.
        val petty = PettyCashRoutes.data(church.backend)
        for ((purpose, status) in listOf("Choir water" to "approved", "Choir robes" to "pending")) {
            // Rows are appended straight to the backend's petty cash data, bypassing the API, and
            // each status is set after construction.
            petty.requests += PettyCashRoutes.Request(
                church.backend.store.newId(), ben.id, unit.id, "2026-12", purpose, 20.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
            ).apply { this.status = status }
        }
        // A top-up income entry added straight to the fund data, for the to-do's confirm count.
        petty.fund += PettyCashRoutes.FundEntry(church.backend.store.newId(), church.church.id, "", "2026-12-01", "Top-up", "income", 100.0, null)
        // The module opens once the session is restored, with the member's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        // The module is composed only after isAdmin turns true, so its first composition already
        // has the member's permissions.
        church.awaitUntil { session.isAdmin }
        val round = mutableStateOf(0)
        // Bumping round rebuilds the module at its home before each key is followed.
        compose.setContent { key(round.value) { FinanceScreen({}, session, null) } }
        // Finds [text] in a list, scrolling it there where the list composes only what shows.
        fun listed(text: String) = runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
        // Recomposes the home, taps the to-do entry labelled [key], and waits until [shown] is on
        // screen or can be scrolled to.
        fun follow(key: String, shown: String) {
            round.value++
            waitForText(key)
            compose.onNodeWithText(key).performScrollTo().performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(shown, substring = true)).fetchSemanticsNodes().isNotEmpty() || listed(shown) }
        }
        // The approved claim itself is listed, not only the tab's count shown on every tab.
        follow("claimsToPay", "Ben \u00b7 Music")
        follow("vouchersToPay", "Camp food")
        // The voided voucher's request is not listed among the vouchers to pay.
        assertTrue(compose.onAllNodes(hasText("Old banner", substring = true)).fetchSemanticsNodes().isEmpty())
        follow("pettyCashToRelease", "Choir water")
        // The pending petty cash request is not among those waiting for release.
        assertTrue(!listed("Choir robes"))
        // The top-up key opens the petty cash fund, where the recorded top-up waits for
        // confirmation.
        follow("pettyCashTopUpsToConfirm", "Petty Cash Fund")
    }
}
