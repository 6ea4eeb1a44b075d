package app.finance.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.PaymentVoucherPayPayload
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.MinistryRoutes

/** The bank slip of a paid payment voucher (G12) comes from the system's picker onto its withdrawal. */
@RunWith(RobolectricTestRunner::class)
class PaymentVoucherProofTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    @Test
    fun aTreasurerUploadsTheBankSlipOfAPaidVoucher() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        val ben = FinanceApi(church.signIn(church.member("Ben")))
        val payload = WithdrawalSubmitPayload(
            organizationUnitId = unit.id, amount = 150.0, purpose = "Camp food",
            payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
        )
        val id = runBlocking { (ben.submitWithdrawal(payload) as APIResult.Success).data.id }
        val treasurer = FinanceApi(church.signIn(church.member("Ana", admin = true)))
        val voucherId = runBlocking {
            treasurer.decideWithdrawal(id, "approve", "", null, null)
            val account = (treasurer.createAccount(CreateAccountPayload(name = "Main", accountType = "bank")) as APIResult.Success).data.id
            val voucherId = (treasurer.getWithdrawal(id) as APIResult.Success).data.withdrawal.paymentVoucherId!!
            treasurer.payPaymentVoucher(voucherId, PaymentVoucherPayPayload(account, "2026-12-01"))
            voucherId
        }
        val file = Uri.parse("content://test.files/bank-slip.png")
        shadowOf(church.context.contentResolver).registerInputStream(file, "slip".byteInputStream())
        compose.setContent { PaymentVoucherDetailScreen(treasurer, voucherId, {}, {}) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Upload payment receipt (bank slip)")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Upload payment receipt (bank slip)").performScrollTo().performClick()
        val activity = shadowOf(compose.activity)
        compose.waitUntil(10_000) { activity.peekNextStartedActivityForResult() != null }
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        val slips = { runBlocking { (treasurer.getWithdrawal(id) as APIResult.Success).data.attachments } }
        compose.waitUntil(10_000) { slips().size == 1 }
        assertEquals("payment_receipt", slips().single().kind)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("bank-slip.png")).fetchSemanticsNodes().isNotEmpty() }
    }
}
