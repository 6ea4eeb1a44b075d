/*
 * Runs FinanceScreen opened on its direct payments section inside a ComponentActivity, with
 * TestChurch supplying the backend, the members and the context. Data is set up first through
 * FinanceApi: the budget lines are seeded and an earlier payment to the same payee is recorded on
 * the utilities line. A one-page PDF is served through Robolectric's content resolver, and
 * answerPicker hands it to the screen's file picker. The test then checks the form the slip filled
 * in, the suggested budget line, and the payment and attachment the backend stored.
 */
package app.finance.ui3

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.DirectPaymentPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ChurchScreensRoutes
import java.time.LocalDate

/** A new direct payment (G13) filled from its payment slip, in the finance module's direct payments section. */
@RunWith(RobolectricTestRunner::class)
class DirectPaymentCreateTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Owns the backend and sessions for this test and is closed after it.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Matches substrings, since texts such as the verdict may sit inside longer strings.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPdfSlipFillsThePaymentWhichGoesUpWithTheSlipOnTheSuggestedBudgetLine() {
        // The treasurer seeds the year's budget lines; Ben paid the payee's last bill from the utilities line.
        val year = LocalDate.now().year
        // single() requires exactly one seeded line with this exact name; its id is what the
        // slip's payment must end up on.
        val treasurer = FinanceApi(church.signIn(church.member("Ana", admin = true)))
        val utilities = runBlocking {
            treasurer.seedBudgetLines(year)
            (treasurer.getBudgetLines(year) as APIResult.Success).data.lines.single { it.name == "Utiliti" }.id
        }
        val api = FinanceApi(church.signIn(church.member("Ben")))
        // This earlier payment to the same payee on the utilities line gives the form a history to
        // base its suggested line on.
        runBlocking {
            api.createDirectPayment(DirectPaymentPayload(payeeName = "Tenaga Nasional", payeeKind = "supplier", purpose = "November bill", budgetLineId = utilities, amount = 290.0, paymentMethod = "transfer"))
        }
        // The slip's text gives a date, an amount, a recipient name, a bank and an account number,
        // but no reference.
        val slip = ChurchScreensRoutes.onePagePdf(listOf(
            "Maybank2u", "Transfer Successful", "Date: 10/12/2026", "Amount: RM 320.00", "Recipient Name: Tenaga Nasional",
            "Recipient Bank: CIMB Bank", "Account Number: 8001 2345 67", "Transfer Type: DuitNow Transfer",
        ))
        val file = Uri.parse("content://test.files/slip.pdf")
        // Registers the PDF's bytes under the URI, so the screen's read of the picked file gets
        // this slip.
        shadowOf(church.context.contentResolver).registerInputStream(file, slip.inputStream())
        compose.setContent { FinanceScreen({}, SessionViewModel(ServerEnvironmentOptions(church.context)), "direct_payments") }
        waitForText("New direct payment")
        compose.onNodeWithText("New direct payment").performClick()
        compose.onNodeWithText("Read a payment slip").performClick()
        compose.answerPicker(file)
        // The reference wasn't printed: the verdict names it; the budget line used before for the payee is
        // chosen, and the year's other lines are offered.
        waitForText("Fill in: reference.")
        waitForText("\u2713 5121-3 \u00b7 Utiliti (1)")
        waitForText("5111 \u00b7 Staf (0)")
        // Purpose isn't on the slip, so it is typed in.
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("December bill")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // Cancel payment appears once the payment is created and its detail is shown.
        waitForText("Cancel payment")
        // first() is expected to be the new payment. The amount assertion below would catch it
        // being the earlier 290 one instead.
        val id = runBlocking { (api.listDirectPayments() as APIResult.Success).data.payments.first().id }
        val detail = runBlocking { (api.getDirectPayment(id) as APIResult.Success).data }
        val payment = detail.payment
        // The account number comes back with its spaces removed, and the slip's date in
        // year-month-day form.
        assertEquals(listOf("Tenaga Nasional", "December bill", "CIMB Bank", "8001234567", utilities, "2026-12-10"),
            listOf(payment.payeeName, payment.purpose, payment.payeeBankName, payment.payeeBankAccountNumber, payment.budgetLineId, payment.paidDate))
        assertEquals(320.0, payment.amount, 0.0)
        // A payment made from a slip is expected to be marked as paid before its approval.
        assertEquals(true, payment.paidBeforeApproval)
        // Exactly one attachment, of kind bank_slip, under the picked file's name.
        assertEquals("bank_slip" to "slip.pdf", detail.attachments.single().let { it.kind to it.fileName })
    }
}
