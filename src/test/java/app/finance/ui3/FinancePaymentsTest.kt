package app.finance.ui3

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.TestChurch
import app.finance.api.FinanceApi
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes

/**
 * Department fund withdrawals (G8, G9) and payment vouchers (G12) through their screens, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FinancePaymentsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    private val unit = MinistryRoutes.seedUnit(church.backend, "Youth")

    @After
    fun stop() = church.close()

    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun request(api: FinanceApi, payeeMemberId: String? = null): String = runBlocking {
        val payload = WithdrawalSubmitPayload(
            organizationUnitId = unit.id, amount = 150.0, purpose = "Camp food", payeeMemberId = payeeMemberId,
            payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
        )
        (api.submitWithdrawal(payload) as APIResult.Success).data.id
    }

    private fun status(api: FinanceApi, id: String) = runBlocking { (api.getWithdrawal(id) as APIResult.Success).data.withdrawal.status }

    @Test
    fun aMemberRequestsAWithdrawalFromTheirDepartment() {
        val api = api("Ben")
        compose.setContent { ShowList(api, showAll = false, onBack = {}) }
        compose.onNodeWithText("New withdrawal request").performClick()
        waitForText("Choose a department")
        compose.onNodeWithText("Choose a department").performClick()
        compose.onNodeWithText("Youth").performClick()
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextInput("150")
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("Camp food")
        compose.onNode(hasSetTextAction() and hasText("Bank")).performScrollTo().performTextInput("Maybank")
        compose.onNode(hasSetTextAction() and hasText("Account name")).performScrollTo().performTextInput("Ben")
        compose.onNode(hasSetTextAction() and hasText("Account number")).performScrollTo().performTextInput("1234")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        val mine = { runBlocking { (api.getWithdrawalRequests(false) as APIResult.Success).data.withdrawals } }
        compose.waitUntil(10_000) { mine().size == 1 }
        assertEquals("submitted", mine().single().status)
        assertEquals(150.0, mine().single().amount, 0.0)
    }

    @Test
    fun aDraftNeedsNoBankDetailsButSubmittingDoes() {
        val api = api("Ben")
        val draftId = mutableStateOf<String?>(null)
        compose.setContent { draftId.value?.let { ShowDetail(api, it, {}, {}) } ?: ShowList(api, showAll = false, onBack = {}) }
        compose.onNodeWithText("New withdrawal request").performClick()
        waitForText("Choose a department")
        compose.onNodeWithText("Choose a department").performClick()
        compose.onNodeWithText("Youth").performClick()
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextInput("150")
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("Camp food")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        waitForText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.txt_no_payment_message))
        compose.onNodeWithText("Save as draft").performScrollTo().performClick()
        val drafts = { runBlocking { (api.listWithdrawalDrafts() as APIResult.Success).data.withdrawals } }
        compose.waitUntil(10_000) { drafts().size == 1 }
        assertEquals(0, runBlocking { (api.getWithdrawalRequests(false) as APIResult.Success).data.withdrawals }.size)

        draftId.value = drafts().single().id
        waitForText("Submit for approval")
        compose.onNodeWithText("Submit for approval").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(api, draftId.value!!) == "submitted" }
    }

    @Test
    fun aTreasurerApprovesARequestAndPaysItsVoucher() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        val paying = mutableStateOf(false)
        compose.setContent { if (paying.value) PaymentVoucherListScreen(treasurer, null, {}) else ShowDetail(treasurer, id, {}, {}) }
        waitForText("Approve")
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(treasurer, id) == "approved" }

        val voucherId = runBlocking { (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!! }
        runBlocking { treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) }
        paying.value = true
        waitForText("Camp food", substring = true)
        compose.onNodeWithText("Camp food", substring = true).performClick()
        waitForText("Pay")
        compose.onNodeWithText("Pay").performScrollTo().performClick()
        waitForText("Mark as paid")
        compose.onNodeWithText("Mark as paid").performScrollTo().performClick()
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        compose.waitUntil(10_000) { voucher().status == "PAID" }
    }

    @Test
    fun anotherMemberAsPayeeIsConfirmedBeforeApprovalOrDeclinedWithAReason() {
        val carol = church.member("Carol")
        val ben = api("Ben")
        val confirmed = request(ben, carol.id)
        val declined = request(ben, carol.id)
        val treasurer = api("Ana", admin = true)
        assertEquals(409, (runBlocking { treasurer.decideWithdrawal(confirmed, "approve", "", null, null) } as APIResult.Error).code)
        val open = mutableStateOf(confirmed)
        compose.setContent { ShowDetail(treasurer, open.value, {}, {}) }
        waitForText("Confirm the payee")
        compose.onNodeWithText("Confirm").performScrollTo().performClick()
        compose.waitUntil(10_000) { runBlocking { (treasurer.getWithdrawal(confirmed) as APIResult.Success).data.payee?.confirmation } == "confirmed" }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Confirm the payee")).fetchSemanticsNodes().isEmpty() }
        assertEquals("approved", runBlocking { treasurer.decideWithdrawal(confirmed, "approve", "", null, null) }.let { status(treasurer, confirmed) })

        open.value = declined
        waitForText("Confirm the payee")
        compose.onNode(hasSetTextAction() and hasText("Reason (to decline)")).performScrollTo().performTextInput("Not a church supplier")
        compose.onNodeWithText("Decline").performScrollTo().performClick()
        compose.waitUntil(10_000) { status(treasurer, declined) == "returned" }
    }

    @Test
    fun theRequesterCannotApproveTheirOwnRequestButMayCancelIt() {
        val api = api("Ben", admin = true)
        val id = request(api)
        compose.setContent { ShowDetail(api, id, {}, {}) }
        waitForText("Cancel request")
        assertEquals(0, compose.onAllNodes(hasText("Approve")).fetchSemanticsNodes().size)
        assertEquals(403, (runBlocking { api.decideWithdrawal(id, "approve", "", null, null) } as APIResult.Error).code)
        compose.onNodeWithText("Cancel request").performScrollTo().performClick()
        compose.onAllNodes(hasText("Cancel request"))[1].performClick()
        compose.waitUntil(10_000) { status(api, id) == "cancelled" }
    }

    @Test
    fun aVoucherIsVoidedOnlyWithAReasonOfTenCharacters() {
        val id = request(api("Ben"))
        val treasurer = api("Ana", admin = true)
        runBlocking { treasurer.decideWithdrawal(id, "approve", "", null, null) }
        val voucherId = runBlocking { (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!! }
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("Void")
        compose.onNodeWithText("Void").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Typo")
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput(" in the amount")
        compose.onNodeWithText("Confirm").performClick()
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        compose.waitUntil(10_000) { voucher().status == "VOID" }
    }
}
