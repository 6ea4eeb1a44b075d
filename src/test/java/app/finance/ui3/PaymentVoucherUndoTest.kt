package app.finance.ui3

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes

/** Undoing a paid payment voucher (G12) from its detail screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentVoucherUndoTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    private val unit = MinistryRoutes.seedUnit(church.backend, "Youth")

    @After
    fun stop() = church.close()

    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPaidVoucherIsUndoneWithAReasonAndIsReadyForPaymentAgain() {
        val ben = api("Ben")
        val id = runBlocking {
            val payload = WithdrawalSubmitPayload(
                organizationUnitId = unit.id, amount = 150.0, purpose = "Camp food",
                payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
            )
            (ben.submitWithdrawal(payload) as APIResult.Success).data.id
        }
        val treasurer = api("Ana", admin = true)
        val voucherId = runBlocking {
            treasurer.decideWithdrawal(id, "approve", "", null, null)
            val account = (treasurer.createAccount(CreateAccountPayload(name = "Main account", accountType = "bank")) as APIResult.Success).data.id
            val voucherId = (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!!
            treasurer.payPaymentVoucher(voucherId, PaymentVoucherPayPayload(account, "2026-12-01", "TRX-1"))
            voucherId
        }
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        waitForText("Undo payment")
        compose.onNodeWithText("Undo payment").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("Twice")
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput(" paid by mistake")
        compose.onNodeWithText("Confirm").performClick()
        val voucher = { runBlocking { (treasurer.getPaymentVoucher(voucherId) as APIResult.Success).data.voucher } }
        compose.waitUntil(10_000) { voucher().status == "READY_FOR_PAYMENT" }
        waitForText("Pay")
    }
}
