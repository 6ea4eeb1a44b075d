/*
 * Drives the finance screen's petty cash section under Robolectric, against the in-memory stub
 * backend that each TestChurch holds, and checks the results in that backend's request and fund
 * lists. Each test first seeds what it needs straight into the backend: the Youth unit, budget
 * lines, requests, fund entries or a bank-statement snapshot. It then signs a member in, composes
 * FinanceScreen at the "petty_cash" section and works the UI by text lookups. Loads and saves are
 * asynchronous, so every step that depends on them waits with waitUntil before acting or
 * asserting. The church is built once per test instance and closed after each test.
 */
package app.finance.ui3

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.runtime.mutableStateOf
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui4.PettyCashDetailScreen
import app.finance.viewmodel.PettyCashViewModel
import java.time.LocalDate
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.robolectric.Shadows.shadowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes
import stubs.backend.Store

/** Petty cash (G10 request, its receipts and returned balance, G11 approve and pay, track the float) through the finance module's petty cash section. */
@RunWith(RobolectricTestRunner::class)
class PettyCashTest {
    /**
     * The compose rule from the test support helpers, typed with ComponentActivity; every test
     * sets its content through it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own TestChurch and
     * backend, which stop closes.
     */
    private val church = TestChurch()
    /**
     * Seeded when the instance is built, before any screen is composed, so the request form can
     * offer the unit and seeded requests can point at unit.id.
     */
    private val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
    /**
     * A getter rather than a stored value, so each read goes back to the backend's current data;
     * tests both add to this list and poll it inside waitUntil.
     */
    private val requests get() = PettyCashRoutes.data(church.backend).requests

    @After
    fun stop() = church.close()

    /**
     * Resolves the member by name through church.member, passing on the admin flag, and opens the
     * section as them.
     */
    private fun openPettyCash(name: String, admin: Boolean = false) = openPettyCash(church.member(name, admin))

    private fun openPettyCash(member: Store.Member) {
        // Sign-in comes before the session view model is built and the screen composed, so the
        // first load runs as this member.
        church.signIn(member)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        // The first argument is a no-op callback; "petty_cash" names the section the screen opens
        // at.
        compose.setContent { FinanceScreen({}, session, "petty_cash") }
    }

    /**
     * Waits up to 30 seconds for any node whose text contains the given text, so a label inside a
     * longer line also counts.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the request list to a row once the list has loaded it. */
    private fun scrollToRow(text: String) = compose.waitUntil(10_000) {
        // The scroll throws while no scrollable list exists or the row is not in it yet;
        // runCatching turns that into false, so the wait keeps retrying until the row is reached
        // or 10 seconds pass.
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    @Test
    fun aMemberRequestsCashForTheirUnitOnlyWithAnAmount() {
        // A budget line for the current year, added before the screen opens so the new-request
        // form finds it when it loads.
        val line = ChurchFinanceRoutes.BudgetLine(church.backend.store.newId(), church.church.id, LocalDate.now().year, buildJsonObject { put("name", "Fellowship meals") })
        ChurchFinanceRoutes.budgetLines(church.backend) += line
        openPettyCash("Ben")
        waitForText("New Request")
        compose.onNodeWithText("New Request").performClick()
        waitForText("Youth")
        // Chooses the cash payout, which later reaches the backend as payoutMethod "cash" with no
        // bank details.
        compose.onNodeWithText("Cash").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performScrollTo().performTextInput("Sunday school snacks")
        compose.onNodeWithText("Submit").performClick()
        // With only a purpose typed and no amount, Submit is refused with this message, and the
        // empty list shows that nothing was posted.
        waitForText("Fill in the unit, amount and bank details")
        assertTrue(requests.isEmpty())

        // Typed with a decimal comma; the assertion below expects 45.5, so "45,50" is read as
        // 45.50.
        compose.onNode(hasSetTextAction() and hasText("Amount (RM)")).performScrollTo().performTextInput("45,50")
        // The church's budget lines of this year are offered; the one picked goes with the request.
        waitForText("Fellowship meals")
        compose.onNodeWithText("Fellowship meals").performScrollTo().performClick()
        compose.onNodeWithText("Submit").performClick()
        // The save is asynchronous, so the checks start only once the backend holds exactly one
        // request.
        compose.waitUntil(10_000) { requests.size == 1 }
        val request = requests.single()
        // The stored request carries the seeded unit, the parsed amount, the cash method with a
        // null bank name, and the picked budget line's id.
        assertEquals(unit.id, request.unitId)
        assertEquals(45.5, request.amount, 0.0)
        assertEquals("cash", request.payoutMethod)
        assertEquals(null, request.bankName)
        assertEquals(line.id, request.budgetLineId)
        // The new request also shows up as a row in the list.
        scrollToRow("Sunday school snacks")
    }

    /** Money put into the church's petty cash fund, as a top-up recorded there. */
    private fun topUp(amount: Double) {
        // An "income" entry for the given amount in this church's fund; the Pay dialog measures a
        // payout against this money.
        PettyCashRoutes.data(church.backend).fund +=
            PettyCashRoutes.FundEntry(church.backend.store.newId(), church.church.id, "", "2026-12-01", "Top-up", "income", amount, null)
    }

    @Test
    fun aTreasurerApprovesARequestAndPaysItFromTheFloat() {
        val ben = church.member("Ben")
        // No status is set on this request, so it reaches "approved" only through the Approve
        // click below.
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), ben.id, unit.id, "2026-12", "Camp food", 80.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        )
        // The 100 in the fund covers the 80 request; compare the 50 in the test that is refused
        // for an insufficient float.
        topUp(100.0)
        openPettyCash("Ana", admin = true)
        scrollToRow("Camp food")
        compose.onNodeWithText("Camp food", substring = true).performClick()
        waitForText("Approve")
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        compose.waitUntil(10_000) { requests.single().status == "approved" }

        // The detail reloads after approval, and only then does it offer Pay.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Pay")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Pay").performScrollTo().performClick()
        waitForText("Pay request")
        // The second node reading "Pay" is pressed, as the confirm button of the "Pay request"
        // dialog opened by the first.
        compose.onAllNodes(hasText("Pay"))[1].performClick()
        compose.waitUntil(10_000) { requests.single().status == "paid" }
        // Back on the list (once the detail reads paid), the row and its status chip read paid, not pending.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("paid")).fetchSemanticsNodes().isNotEmpty() }
        // Returns to the list so the row's own status can be checked.
        compose.onNodeWithContentDescription("Back").performClick()
        scrollToRow("paid")
    }

    /** Ben's approved 80.00 "Camp food" request, paid by [method] to his bank details, opened by the treasurer Ana with [float] in the fund, at its Pay dialog. */
    private fun openPayDialog(float: Double, method: String, bankName: String? = null, accountNumber: String? = null, accountName: String? = null) {
        // The status is forced to "approved" through apply, so the Pay button shows without an
        // approve step; the bank fields are passed in positionally after the method.
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), church.member("Ben").id, unit.id, "2026-12", "Camp food", 80.0, method, bankName, accountNumber, accountName, "2026-12-01T00:00:00Z",
        ).apply { status = "approved" }
        topUp(float)
        openPettyCash("Ana", admin = true)
        scrollToRow("Camp food")
        compose.onNodeWithText("Camp food", substring = true).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Pay")).fetchSemanticsNodes().isNotEmpty() }
        // Opens the Pay dialog, where each caller makes its own checks.
        compose.onNodeWithText("Pay").performScrollTo().performClick()
    }

    @Test
    fun aTreasurerCannotPayOutMoreThanTheFundHolds() {
        // The float of 50 is less than the 80 requested, so the dialog warns and its Pay stays
        // disabled.
        openPayDialog(50.0, "cash")
        waitForText("Insufficient float balance")
        compose.onAllNodes(hasText("Pay"))[1].assertIsNotEnabled()
    }

    @Test
    fun aPayoutByBankTransferWaitsForItsReference() {
        // A transfer with Ben's bank details, which needs a reference before it can be paid.
        openPayDialog(100.0, "transfer", "Maybank", "1122334455", "Ben")
        waitForText("Transfer reference")
        // The confirm button stays disabled while the reference is empty.
        compose.onAllNodes(hasText("Pay"))[1].assertIsNotEnabled()
        // Typed with spaces around it; the stored reference asserted below is "TRX-77", so the
        // input is trimmed.
        compose.onNode(hasSetTextAction() and hasText("Transfer reference")).performTextInput(" TRX-77 ")
        compose.onAllNodes(hasText("Pay"))[1].performClick()
        compose.waitUntil(10_000) { requests.single().status == "paid" }
        assertEquals("TRX-77", requests.single().paidReference)
    }

    @Test
    fun aRequestOpenedAfterAnotherShowsItsOwnLoadNotTheOneBefore() {
        val ben = church.member("Ben")
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), ben.id, unit.id, "2026-12", "Camp food", 80.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        )
        // One view model serves every request opened from a link, as the app's navigation holds it.
        val viewModel = PettyCashViewModel(FinanceApi(church.signIn(ben)))
        // Compose state, so changing it recomposes the same screen with a new id while the same
        // view model stays in place.
        val open = mutableStateOf(requests.single().id)
        compose.setContent { PettyCashDetailScreen(viewModel, open.value) {} }
        waitForText("Camp food")
        // An id that matches no request in the backend.
        open.value = "removed"
        waitForText("No such petty cash request")
        // None of the earlier request's text is left on screen once the not-found message shows.
        assertTrue(compose.onAllNodes(hasText("Camp food", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aTopUpRecordedOnTheFundShowsInItsBalance() {
        openPettyCash("Ana", admin = true)
        waitForText("Record Fund")
        // Opens the fund page; a control with the same label on that page is pressed below to add
        // an entry.
        compose.onNodeWithText("Record Fund").performClick()
        waitForText("Petty Cash Fund")
        scrollToRow("Record Fund")
        // The press is sent as the node's semantic OnClick action rather than as a touch.
        compose.onNodeWithText("Record Fund").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasSetTextAction() and hasText("Description")).performTextInput("Top-up from the bank")
        compose.onNode(hasSetTextAction() and hasText("Amount (RM)")).performTextInput("150")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)

        // Exactly one fund entry is saved, and its kind is "income", a top-up and not a spending.
        compose.waitUntil(10_000) { PettyCashRoutes.data(church.backend).fund.size == 1 }
        assertEquals("income", PettyCashRoutes.data(church.backend).fund.single().kind)
        scrollToRow("Top-up from the bank")
        // The fund's money in and its balance, above the entry's own row.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        // Polls until at least two nodes read the 150.00, the money in and the balance, after the
        // list is scrolled back to its top.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("RM 150.00")).fetchSemanticsNodes().size >= 2 }
    }

    @Test
    fun aTopUpAnotherOfficerRecordedIsConfirmedAgainstItsBankLineAndAFundEntryGoesOnlyWithAReason() {
        // Today's ISO date is shared by the bank line, the fund entry and the row text, so the
        // three agree.
        val today = LocalDate.now().toString()
        // Replaces the finance screens' state with one statement holding one bank line: a 150
        // expense, the withdrawal that matches the 150 income into the fund.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "transactions": [{"id": "l-1", "date": "$today", "description": "CASH WITHDRAWAL", "amount": 150.0, "kind": "expense"}]}]}""",
        ) as JsonObject
        val fund = PettyCashRoutes.data(church.backend).fund
        // Recorded by Ben as an admin, not by Ana, who confirms it; the entry starts unconfirmed.
        fund += PettyCashRoutes.FundEntry(church.backend.store.newId(), church.church.id, church.member("Ben", admin = true).id, today, "Top-up from the bank", "income", 150.0, null)
        openPettyCash("Ana", admin = true)
        waitForText("Record Fund")
        compose.onNodeWithText("Record Fund").performClick()
        scrollToRow("$today \u00b7 RM 150.00")
        compose.onNodeWithText("$today \u00b7 RM 150.00").performSemanticsAction(SemanticsActions.OnClick)
        // Pressing the row confirms the entry, which keeps the key of the bank line it was matched
        // to.
        compose.waitUntil(10_000) { fund.single().confirmed }
        assertEquals("l-1", fund.single().bankLineKey)
        scrollToRow("Remove")
        compose.onNodeWithText("Remove").performSemanticsAction(SemanticsActions.OnClick)
        // Limited to nodes inside a dialog, so the dialog's Remove is told apart from the row's
        // Remove.
        val remove = hasText("Remove") and hasAnyAncestor(isDialog())
        // Removal is disabled until a reason is typed.
        compose.onNode(remove).assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Recorded twice")
        compose.onNode(remove).performClick()
        // Once a reason is given, the entry is deleted from the fund.
        compose.waitUntil(10_000) { fund.isEmpty() }
    }

    /** Ben's cash request for camp food (RM 80.00) in [status], opened on his petty cash page. */
    private fun openBensRequest(status: String) {
        // Ben is not an admin, so the detail shows a requester's actions, not an approver's.
        val ben = church.member("Ben")
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), ben.id, unit.id, "2026-12", "Camp food", 80.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        ).apply { this.status = status }
        openPettyCash(ben)
        scrollToRow("Camp food")
        compose.onNodeWithText("Camp food", substring = true).performClick()
    }

    @Test
    fun aMemberEditsTheirWaitingRequest() {
        openBensRequest("pending")
        // "Cancel request" shows only once the detail has loaded for the waiting request.
        waitForText("Cancel request")
        compose.onNodeWithText("Edit").performScrollTo().performClick()
        waitForText("Edit request")
        // The form comes filled with the current values, so the text is replaced rather than
        // appended.
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performScrollTo().performTextReplacement("Camp breakfast")
        compose.onNode(hasSetTextAction() and hasText("Amount (RM)")).performScrollTo().performTextReplacement("95")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(10_000) { requests.single().purpose == "Camp breakfast" }
        assertEquals(95.0, requests.single().amount, 0.0)
        // The new amount is shown with two decimals.
        waitForText("RM 95.00")
    }

    @Test
    fun aMemberCancelsTheirWaitingRequest() {
        openBensRequest("pending")
        waitForText("Cancel request")
        compose.onNodeWithText("Cancel request").performScrollTo().performClick()
        waitForText("Cancel this petty cash request?")
        // The second "Cancel request" node is the confirm button in the dialog, the first being
        // the detail's own button.
        compose.onAllNodes(hasText("Cancel request"))[1].performClick()
        compose.waitUntil(30_000) { requests.single().status == "cancelled" }
        // The request reads cancelled, with no actions of a waiting one left, and so does its row.
        waitForText("Cancelled")
        // No approver action is left once the request is cancelled.
        assertTrue(compose.onAllNodes(hasText("Approve")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithContentDescription("Back").performClick()
        scrollToRow("cancelled")
        // An exact match: no text anywhere reads "pending" after the cancel.
        assertTrue(compose.onAllNodes(hasText("pending")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aMemberIsNotOfferedTheApproversActionsOnTheirWaitingRequest() {
        openBensRequest("pending")
        waitForText("Cancel request")
        // Neither approver action is offered to the requester, who is not an admin.
        assertTrue(compose.onAllNodes(hasText("Approve")).fetchSemanticsNodes().isEmpty())
        assertTrue(compose.onAllNodes(hasText("Reject")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theYearsReportCountsAPaidRequestAgainstItsUnit() {
        val ben = church.member("Ben")
        // The year-month part of today's ISO date: take(7) cuts a yyyy-MM-dd string to yyyy-MM, so
        // the paid request falls in this year's report.
        val month = LocalDate.now().toString().take(7)
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), ben.id, unit.id, month, "Camp food", 80.0, "cash", null, null, null, "$month-01T00:00:00Z",
        ).apply { status = "paid" }
        openPettyCash("Ana", admin = true)
        waitForText("Report")
        compose.onNodeWithText("Report").performClick()
        waitForText("Petty Cash Report")
        // Youth's line: RM 80.00 used of the RM 80.00 paid to it, none left.
        waitForText("Youth")
        waitForText("RM 80.00 / RM 80.00")
    }

    @Test
    fun aMemberReturnsNoMoreThanTheBalanceOfTheirPaidCash() {
        openBensRequest("paid")
        waitForText("Return balance")
        compose.onNodeWithText("Return balance").performScrollTo().performClick()
        // The field node is kept so that its text can be replaced below.
        val amount = compose.onNode(hasSetTextAction() and hasText("Amount returned"))
        amount.performTextInput("90")
        // 90 is more than the 80 paid out, so the form refuses it.
        waitForText("Amount is more than the balance")
        amount.performTextReplacement("30")
        compose.onNodeWithText("Return").performClick()
        // The 30 is stored as the request's only transaction; its second value is the amount.
        compose.waitUntil(10_000) { requests.single().transactions.isNotEmpty() }
        assertEquals(30.0, requests.single().transactions.single().second, 0.0)
        // The balance left on screen: 80 paid, less 30 returned, is 50.
        waitForText("RM 50.00")
    }

    @Test
    fun aMemberAddsAReceiptToTheirRequestAndRemovesItWithAReason() {
        openBensRequest("paid")
        val file = Uri.parse("content://test.files/market-receipt.jpg")
        // Robolectric's content resolver serves these bytes for the uri, so reading the picked
        // file yields them.
        shadowOf(church.context.contentResolver).registerInputStream(file, "receipt-bytes".byteInputStream())
        waitForText("Add receipt")
        compose.onNodeWithText("Add receipt").performScrollTo().performClick()
        // answerPicker is handed the registered uri after Add receipt is pressed.
        compose.answerPicker(file)
        compose.waitUntil(10_000) { requests.single().attachments.isNotEmpty() }
        // The stored attachment's bytes are the ones registered for the uri.
        assertEquals("receipt-bytes", String(requests.single().attachments.single().second.bytes))

        // The receipt is listed by the file name at the end of its uri.
        waitForText("market-receipt.jpg")
        compose.onNodeWithText("Remove").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Wrong shop")
        // The second "Remove" confirms the reason dialog opened by the first.
        compose.onAllNodes(hasText("Remove"))[1].performClick()
        compose.waitUntil(10_000) { requests.single().attachments.isEmpty() }
    }
}
