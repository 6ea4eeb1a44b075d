/*
 * Drives the finance payment screens under Robolectric against the backend held by TestChurch, and
 * checks both what the UI shows and what the backend stores. Most tests first set up state through
 * FinanceApi clients signed in as members (request, readyVoucher, paidVoucher), then set Compose
 * content to one screen and click through it. Because backend calls finish asynchronously, tests
 * poll with waitUntil instead of asserting straight away. Read-backs run under runBlocking and
 * cast to APIResult.Success, so an unexpected error result fails as a ClassCastException. Screens
 * are swapped mid-test by changing mutableStateOf values that setContent reads, and key() forces a
 * fresh composition when the viewer or target changes.
 */
package app.finance.ui3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui4.RefundFormScreen
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.MinistryRoutes

/**
 * Department fund withdrawals (G8, G9), payment vouchers (G12), a claim's receipt (G5) and a
 * refund's proof (G16) through their screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FinancePaymentsTest {
    /**
     * An Android compose rule exposes compose.activity, which the back-press test needs for its
     * dispatcher and the PDF test needs for reading the started intent.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own church and
     * backend, and stop() closes it afterwards.
     */
    private val church = TestChurch()
    /**
     * Seeded when the instance is built, before any test body runs, so every withdrawal and claim
     * here targets this one department, and fund() reads its balance.
     */
    private val unit = MinistryRoutes.seedUnit(church.backend, "Youth")

    @After
    fun stop() = church.close()

    /**
     * Signs in as the member named [name] and wraps that session. The treasurer-side tests pass
     * admin = true.
     */
    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    /**
     * Polls the semantics tree for up to 10 seconds until some node has [text], matching part of a
     * label when substring is true. It only waits, so a miss fails as a waitUntil timeout rather
     * than an assertion.
     */
    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Submits a 150.0 withdrawal for the seeded unit with the payee's bank details filled in and
     * returns the new id. A non-null payeeMemberId names another member as payee, and that payee
     * must be confirmed before approval.
     */
    private fun request(api: FinanceApi, payeeMemberId: String? = null): String = runBlocking {
        val payload = WithdrawalSubmitPayload(
            organizationUnitId = unit.id, amount = 150.0, purpose = "Camp food", payeeMemberId = payeeMemberId,
            payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
        )
        (api.submitWithdrawal(payload) as APIResult.Success).data.id
    }

    /**
     * Reads the status string the tests compare, such as submitted, approved_for_payment, returned
     * or cancelled.
     */
    private fun status(api: FinanceApi, id: String) = runBlocking { (api.getWithdrawal(id) as APIResult.Success).data.withdrawal.status }

    /** Approves withdrawal [id]; gives its voucher's id, ready for payment. */
    private fun readyVoucher(treasurer: FinanceApi, id: String): String = runBlocking {
        // An empty note and null extras are enough to approve. Approving is what produces the
        // voucher, so its id is read only after this call, and the !! fails the test if none was
        // made.
        treasurer.decideWithdrawal(id, "approve", "", null, null)
        (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!!
    }

    /** Approves withdrawal [id] and pays its voucher from a new bank account; gives the voucher's id. */
    private fun paidVoucher(treasurer: FinanceApi, id: String, reference: String? = null): String = runBlocking {
        val voucherId = readyVoucher(treasurer, id)
        // A new bank account is created on each call. A test that calls this once therefore has
        // exactly one account, which balance() relies on through single().
        val account = (treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) as APIResult.Success).data.id
        // The pay result is not checked here; the tests that use it see the payment through status
        // text, balances or the voucher screen.
        treasurer.payPaymentVoucher(voucherId, PaymentVoucherPayPayload(account, "2026-12-01", reference))
        voucherId
    }

    /** The balance of the church's one account, and what the department's fund has available. */
    private fun balance(api: FinanceApi) = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single().balance }
    /**
     * availableAmount goes negative when a payment draws on an empty fund: paying the 150.0
     * voucher takes it from 0.0 to -150.0.
     */
    private fun fund(api: FinanceApi) = runBlocking { (api.getDepartmentFundBalance(unit.id) as APIResult.Success).data.availableAmount }

    /** Answers the system's file picker that the last tap opened with content://test.files/[name] holding [text]. */
    private fun pick(name: String, text: String) {
        val file = Uri.parse("content://test.files/$name")
        // Robolectric's shadow resolver serves [text]'s bytes for this Uri, so the screen reading
        // the picked file gets them without a real provider. The registration comes before
        // answering because the screen may open the stream as soon as it gets the Uri.
        shadowOf(church.context.contentResolver).registerInputStream(file, text.byteInputStream())
        compose.answerPicker(file)
    }

    @Test
    fun aMemberRequestsAWithdrawalFromTheirDepartment() {
        val api = api("Ben")
        compose.setContent { ShowList(api, showAll = false, onBack = {}) }
        compose.onNodeWithText("New withdrawal request").performClick()
        // The form loads its department choices asynchronously, so the test waits for the picker
        // before tapping it.
        waitForText("Choose a department")
        compose.onNodeWithText("Choose a department").performClick()
        compose.onNodeWithText("Youth").performClick()
        // Matching hasSetTextAction together with the label selects the editable field itself, not
        // another node that shows the same words.
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextInput("150")
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("Camp food")
        // The bank fields sit below the visible area, so each one is scrolled into view before
        // typing.
        compose.onNode(hasSetTextAction() and hasText("Bank")).performScrollTo().performTextInput("Maybank")
        compose.onNode(hasSetTextAction() and hasText("Account name")).performScrollTo().performTextInput("Ben")
        compose.onNode(hasSetTextAction() and hasText("Account number")).performScrollTo().performTextInput("1234")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // The list is fetched again on every poll, so the count changes once the submit reaches
        // the backend.
        val mine = { runBlocking { (api.getWithdrawalRequests(false) as APIResult.Success).data.withdrawals } }
        compose.waitUntil(10_000) { mine().size == 1 }
        assertEquals("submitted", mine().single().status)
        assertEquals(150.0, mine().single().amount, 0.0)
        // Read from the detail's payee, which shows that the account number typed above reached
        // the backend.
        assertEquals("1234", runBlocking { (api.getWithdrawal(mine().single().id) as APIResult.Success).data.payee!!.accountNumber })
    }

    @Test
    fun aDraftNeedsNoBankDetailsButSubmittingDoes() {
        val api = api("Ben")
        // Null shows the list. Setting a draft id swaps the content to that draft's detail, since
        // setContent is called only once per test.
        val draftId = mutableStateOf<String?>(null)
        compose.setContent { draftId.value?.let { ShowDetail(api, it, {}, {}) } ?: ShowList(api, showAll = false, onBack = {}) }
        compose.onNodeWithText("New withdrawal request").performClick()
        waitForText("Choose a department")
        compose.onNodeWithText("Choose a department").performClick()
        compose.onNodeWithText("Youth").performClick()
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextInput("150")
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("Camp food")
        // No bank details were entered, so tapping Submit shows the no-payment message instead of
        // sending the request.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        waitForText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.txt_no_payment_message))
        // Saving as a draft is accepted without bank details.
        compose.onNodeWithText("Save as draft").performScrollTo().performClick()
        val drafts = { runBlocking { (api.listWithdrawalDrafts() as APIResult.Success).data.withdrawals } }
        compose.waitUntil(10_000) { drafts().size == 1 }
        // The draft does not appear among the member's submitted requests.
        assertEquals(0, runBlocking { (api.getWithdrawalRequests(false) as APIResult.Success).data.withdrawals }.size)

        draftId.value = drafts().single().id
        waitForText("Submit for approval")
        compose.onNodeWithText("Submit for approval").performScrollTo().performClick()
        // Submitted from the draft's detail, the same record reaches submitted.
        compose.waitUntil(10_000) { status(api, draftId.value!!) == "submitted" }
    }

    @Test
    fun aTreasurerApprovesARequestAndPaysItsVoucher() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val paying = mutableStateOf(false)
        // One flag swaps the request's detail for the voucher list once approval is done.
        compose.setContent { if (paying.value) PaymentVoucherListScreen(treasurer, null, {}) else ShowDetail(treasurer, id, {}, {}) }
        waitForText("Approve")
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        // Approval moves the request to approved_for_payment, and that is what gives it a voucher
        // id.
        compose.waitUntil(10_000) { status(treasurer, id) == "approved_for_payment" }

        val voucherId = runBlocking { (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!! }
        // An account must exist to pay from, and it is the single account that balance() later
        // reads.
        runBlocking { treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) }
        paying.value = true
        // The voucher row shows the purpose inside a longer text, hence the substring match.
        waitForText("Camp food", substring = true)
        compose.onNodeWithText("Camp food", substring = true).performClick()
        waitForText("Pay")
        compose.onNodeWithText("Pay").performScrollTo().performClick()
        waitForText("Mark as paid")
        // The pay form shows the payee's account number carried over from the request.
        compose.onNodeWithText("1234").assertExists()
        compose.onNodeWithText("Mark as paid").performScrollTo().performClick()
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        compose.waitUntil(10_000) { voucher().status == "PAID" }
        // The payment went out of the account paid from and out of the department's fund it drew on.
        assertEquals(-150.0, balance(treasurer), 0.0)
        assertEquals(-150.0, fund(treasurer), 0.0)
    }

    @Test
    fun aPaymentTheServerRefusesKeepsTheFormWithItsReasonAndPaysNothingUntilRetried() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val voucherId = readyVoucher(treasurer, id)
        runBlocking { treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) }
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("Pay")
        compose.onNodeWithText("Pay").performScrollTo().performClick()
        waitForText("Mark as paid")
        // A DD/MM/YYYY date is sent as typed. The server refuses it, and the form stays open
        // showing the reason.
        compose.onNode(hasSetTextAction() and hasText("Payment date")).performTextReplacement("01/12/2026")
        compose.onNodeWithText("Mark as paid").performScrollTo().performClick()
        waitForText("Give the payment date as YYYY-MM-DD.")
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        // Nothing moved after the refusal: the voucher is still ready and the account is still at
        // 0.0.
        assertEquals("READY_FOR_PAYMENT", voucher().status)
        assertEquals(0.0, balance(treasurer), 0.0)
        // Replacing the text with a YYYY-MM-DD date in the same open form lets the retry go
        // through.
        compose.onNode(hasSetTextAction() and hasText("Payment date")).performTextReplacement("2026-12-01")
        compose.onNodeWithText("Mark as paid").performScrollTo().performClick()
        compose.waitUntil(10_000) { voucher().status == "PAID" }
    }

    @Test
    fun theListFiltersAnApprovedRequestAsApprovedForPaymentThenAsPaid() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val voucherId = readyVoucher(treasurer, id)
        val round = mutableStateOf(0)
        // Bumping round discards the list and composes it again, so it refetches after the payment
        // made directly through the API below.
        compose.setContent { key(round.value) { ShowList(treasurer, showAll = true, onBack = {}) } }
        fun shownUnder(filter: String) {
            waitForText("Camp food")
            // The filter chip comes before the row's own status label.
            compose.onAllNodes(hasText(filter))[0].performClick()
            compose.onNodeWithText("Camp food").assertExists()
        }
        shownUnder("Approved for payment")
        // The payment is made outside the UI, so the list shows it only after round changes.
        runBlocking {
            val account = (treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) as APIResult.Success).data.id
            treasurer.payPaymentVoucher(voucherId, PaymentVoucherPayPayload(account, "2026-12-01", null))
        }
        round.value++
        shownUnder("Paid")
    }

    @Test
    fun anotherMemberAsPayeeIsConfirmedBeforeApprovalOrDeclinedWithAReason() {
        val carol = church.member("Carol")
        val ben = api("Ben")
        // Both requests name another member as payee.
        val confirmed = request(ben, carol.id)
        val declined = request(ben, carol.id)
        val treasurer = api("Ana", admin = true)
        // Approval is refused with 409 while the payee is still unconfirmed.
        assertEquals(409, (runBlocking { treasurer.decideWithdrawal(confirmed, "approve", "", null, null) } as APIResult.Error).code)
        val open = mutableStateOf(confirmed)
        val viewer = mutableStateOf(treasurer)
        // key(viewer) gives each signed-in client its own fresh detail, while a change of open
        // alone reuses the composition.
        compose.setContent { key(viewer.value) { ShowDetail(viewer.value, open.value, {}, {}) } }
        waitForText("Confirm the payee")
        compose.onNodeWithText("Confirm").performScrollTo().performClick()
        compose.waitUntil(10_000) { runBlocking { (treasurer.getWithdrawal(confirmed) as APIResult.Success).data.payee?.confirmation } == "confirmed" }
        // Waits for the prompt to disappear so the screen has reloaded the confirmed request
        // before moving on.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Confirm the payee")).fetchSemanticsNodes().isEmpty() }
        // The approve call's own result is ignored; the status read afterwards shows that it went
        // through.
        assertEquals("approved_for_payment", runBlocking { treasurer.decideWithdrawal(confirmed, "approve", "", null, null) }.let { status(treasurer, confirmed) })

        open.value = declined
        waitForText("Confirm the payee")
        // A decline needs a typed reason, and the declined request returns to its requester as
        // returned.
        compose.onNode(hasSetTextAction() and hasText("Reason (to decline)")).performScrollTo().performTextInput("Not a church supplier")
        compose.onNodeWithText("Decline").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(treasurer, declined) == "returned" }

        // The requester resubmits the returned request (signing in again: the clients share the stored token).
        viewer.value = FinanceApi(church.signIn(church.backend.store.members.values.single { it.name == "Ben" }))
        waitForText("Resubmit")
        // Resubmit reopens the form, and its Submit sends the request back to submitted.
        compose.onNodeWithText("Resubmit").performScrollTo().performClick()
        waitForText("Submit")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(ben, declined) == "submitted" }
    }

    @Test
    fun aRefusedDecisionShowsItsReasonAndThePaidRequesterOpensTheVoucher() {
        val ben = church.member("Ben")
        val requester = FinanceApi(church.signIn(ben))
        // Two identical requests from the same member: one is refused and the other is paid.
        val (refused, paid) = List(2) { request(requester) }
        val treasurer = api("Ana", admin = true)
        // The voucher number is read now so the voucher screen can be recognised later.
        val voucherNumber = runBlocking { (treasurer.getPaymentVoucher(paidVoucher(treasurer, paid)) as APIResult.Success).data.voucher.voucherNumber }
        val open = mutableStateOf(refused)
        val viewer = mutableStateOf(treasurer)
        // Keying on both the viewer and the id rebuilds the detail whenever either one changes.
        compose.setContent { key(viewer.value, open.value) { ShowDetail(viewer.value, open.value, {}, {}) } }
        // A rejection without a note is refused, and the submitted request shows why.
        waitForText("Reject")
        compose.onNodeWithText("Reject").performScrollTo().performClick()
        waitForText("Give a reason.")
        // The refused rejection left the request untouched on the backend.
        assertEquals("submitted", status(treasurer, refused))

        // Told that the request was paid, the requester opens its voucher from it, with no payment actions.
        viewer.value = FinanceApi(church.signIn(ben))
        open.value = paid
        waitForText("PAID")
        // The PAID label opens the voucher.
        compose.onNodeWithText("PAID").performScrollTo().performClick()
        waitForText(voucherNumber)
        // The requester sees no Undo payment action.
        assertTrue(compose.onAllNodes(hasText("Undo payment")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theRequesterCannotApproveTheirOwnRequestButMayCancelIt() {
        // The requester is also an admin, so being the requester, not lacking rights, is what
        // hides Approve.
        val api = api("Ben", admin = true)
        val id = request(api)
        compose.setContent { ShowDetail(api, id, {}, {}) }
        waitForText("Cancel request")
        assertEquals(0, compose.onAllNodes(hasText("Approve")).fetchSemanticsNodes().size)
        // The backend itself refuses with 403, not only the UI.
        assertEquals(403, (runBlocking { api.decideWithdrawal(id, "approve", "", null, null) } as APIResult.Error).code)
        compose.onNodeWithText("Cancel request").performScrollTo().performClick()
        // Index 1 is taken as the dialog's confirm button, the first match being the button
        // already tapped.
        compose.onAllNodes(hasText("Cancel request"))[1].performClick()
        compose.waitUntil(10_000) { status(api, id) == "cancelled" }
    }

    @Test
    fun anApproverWithNoRequestsOfTheirOwnOpensOneFromTheApprovalTab() {
        request(api("Ben"))
        // The approver has no requests of their own, and the tab label's count shows the one
        // waiting for them.
        compose.setContent { ShowList(api("Ana", admin = true), showAll = false, onBack = {}) }
        waitForText("To approve (1)")
        compose.onNodeWithText("To approve (1)").performClick()
        compose.onNodeWithText("Camp food").performClick()
        waitForText("Approve")
    }

    @Test
    fun backOnThePayFormReturnsToTheVoucher() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val voucherId = readyVoucher(treasurer, id)
        var left = false
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, { left = true }, {}) }
        waitForText("Pay")
        compose.onNodeWithText("Pay").performScrollTo().performClick()
        waitForText("Mark as paid")
        // A system back press while the pay form shows is handled inside the screen: onBack is not
        // called, and the form closes.
        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        assertFalse(left)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Mark as paid")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aVoucherIsVoidedOnlyWithAReasonOfTenCharacters() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val voucherId = readyVoucher(treasurer, id)
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("Void")
        compose.onNodeWithText("Void").performScrollTo().performClick()
        // "Typo" is 4 characters, below the 10 required, so Confirm stays disabled. Appending " in
        // the amount" makes 18 characters.
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Typo")
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput(" in the amount")
        compose.onNodeWithText("Confirm").performClick()
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        compose.waitUntil(10_000) { voucher().status == "VOID" }
    }

    @Test
    fun aVoucherIsOpenedAsAPdf() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val voucherId = readyVoucher(treasurer, id)
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("PDF")
        compose.onNodeWithText("PDF").performScrollTo().performClick()
        // Opening the PDF starts an ACTION_VIEW activity, which Robolectric's activity shadow
        // records instead of launching.
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW to "application/pdf", activity.nextStartedActivity.let { it.action to it.type })
        // The file is written to the cache dir under the voucher number. It is read as ISO-8859-1
        // so that every byte maps to one char and the PDF's plain text can be searched.
        val pdf = File(church.context.cacheDir, "reports/PV-0001.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.contains("Payment voucher PV-0001") && pdf.contains("Camp food"))
    }

    @Test
    fun aPaidVoucherIsUndoneWithAReasonAndIsReadyForPaymentAgain() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        // Paid with a reference, unlike the other paid vouchers.
        val voucherId = paidVoucher(treasurer, id, "TRX-1")
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("Undo payment")
        compose.onNodeWithText("Undo payment").performScrollTo().performClick()
        // "Twice" is too short for Confirm to enable. Adding " paid by mistake" brings it to 21
        // characters.
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Twice")
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput(" paid by mistake")
        compose.onNodeWithText("Confirm").performClick()
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        compose.waitUntil(10_000) { voucher().status == "READY_FOR_PAYMENT" }
        // Pay appears again once the voucher is back to ready.
        waitForText("Pay")
        // The payment is taken back from the account and the fund.
        assertEquals(0.0, balance(treasurer), 0.0)
        assertEquals(0.0, fund(treasurer), 0.0)
    }

    @Test
    fun aTreasurerUploadsTheBankSlipOfAPaidVoucher() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val voucherId = paidVoucher(treasurer, id)
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("Upload payment receipt (bank slip)")
        // The upload opens the system picker, which pick() answers.
        compose.onNodeWithText("Upload payment receipt (bank slip)").performScrollTo().performClick()
        pick("bank-slip.png", "slip")
        val slips = { runBlocking { (treasurer.getWithdrawal(id) as APIResult.Success).data.attachments } }
        compose.waitUntil(10_000) { slips().size == 1 }
        // The slip is stored among the withdrawal's attachments with kind payment_receipt.
        assertEquals("payment_receipt", slips().single().kind)
        waitForText("bank-slip.png")
    }

    @Test
    fun theClaimantAddsAReceiptFromThePicker() {
        val api = api("Ben")
        val payload = ClaimSubmitPayload(
            organizationUnitId = unit.id, month = "2025-03", items = listOf(ClaimLinePayload("misc", "2025-03-02", "Folders", 45.5)),
            bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
        )
        val id = runBlocking { (api.submitClaim(payload) as APIResult.Success).data.id }
        val receipts = { runBlocking { (api.getClaim(id) as APIResult.Success).data.attachments } }
        compose.setContent { ClaimDetailScreen(api, id, {}) }
        // The claim detail is a lazy list, so Add receipt may not be composed until it is scrolled
        // to. The retry also covers the list not having loaded yet.
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Add receipt")) }.isSuccess
        }
        compose.onNodeWithText("Add receipt").performClick()
        pick("folders.pdf", "%PDF-folders")
        compose.waitUntil(10_000) { receipts().size == 1 }
        // The receipt is stored on the claim with kind expense_receipt.
        assertEquals("expense_receipt", receipts().single().kind)
    }

    @Test
    fun theProofIsStagedBeforeTheRefundIsSaved() {
        val api = api("Lim")
        // The form's completion callback; a non-null value means the refund was saved.
        var saved: String? = null
        compose.setContent { RefundFormScreen(api, onBack = {}) { saved = it } }
        compose.onNode(hasSetTextAction() and hasText("Payer", substring = true)).performTextInput("Lim")
        compose.onNode(hasSetTextAction() and hasText("Amount", substring = true)).performTextInput("80")
        compose.onNodeWithText("Attach document").performScrollTo().performClick()
        pick("transfer-proof.png", "proof")
        // performScrollTo fails if no node shows the file name, so this checks that the attachment
        // is listed before submitting.
        compose.onNodeWithText("transfer-proof.png").performScrollTo()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.waitUntil(10_000) { saved != null }
        // Exactly one file is staged, and it holds exactly the picked bytes.
        assertEquals("proof", String(FinanceScreensRoutes.stagedFiles(church.backend).values.single().bytes))
        // The saved refund names the staged proof.
        assertEquals(JsonArray(listOf(JsonPrimitive(FinanceScreensRoutes.stagedFiles(church.backend).keys.single()))), ChurchFinanceRoutes.refundsOf(church.backend).single().fields["stagedFiles"])
    }
}
