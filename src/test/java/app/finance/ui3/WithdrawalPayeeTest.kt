/*
 * Robolectric Compose tests of department fund withdrawal requests against a `TestChurch` backend.
 * Each test seeds a ministry unit, and budget lines where it needs them, signs in a plain member
 * and renders either the request list or one request's detail with that member's `FinanceApi`. The
 * test then works the form through semantics nodes and reads the stored request, payee or
 * attachments back through the same API. Requests made earlier through the API shape what the form
 * shows later, such as the saved bank details offered again.
 */
package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.TestChurch
import app.finance.api.FinanceApi
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import java.time.LocalDate
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.MinistryRoutes

/**
 * A department fund withdrawal (G8): paid to another member chosen from the payee list, with bank
 * details saved from earlier requests, and its supporting documents.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalPayeeTest {
    /**
     * The rule hosts content in a bare `ComponentActivity`, which the picker helper in the
     * document test needs.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Fake church with its stub backend; `stop()` closes it after each test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Unlike a substring search, this waits for a node whose text matches exactly, for up to 10
     * seconds.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun anotherPayeeMustBeChosenFromTheListAndWaitsForConfirmation() {
        // Seeds the one department that the form's department picker will offer.
        MinistryRoutes.seedUnit(church.backend, "Youth")
        // The payee must exist before the payee list loads.
        val carol = church.member("Carol")
        val api = FinanceApi(church.signIn(church.member("Ben")))
        // `showAll = false` lists only the signed-in member's own requests.
        compose.setContent { ShowList(api, showAll = false, onBack = {}) }
        compose.onNodeWithText("New withdrawal request").performClick()
        waitForText("Choose a department")
        compose.onNodeWithText("Choose a department").performClick()
        compose.onNodeWithText("Youth").performClick()
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextInput("80")
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("Sound hire")
        // Switches the payee away from the requester, which makes choosing a payee from the list
        // necessary.
        compose.onNodeWithText("Someone else").performScrollTo().performClick()
        // No payee chosen yet: the form refuses and sends nothing.
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        waitForText(ApplicationProvider.getApplicationContext<Context>().getString(R.string.txt_payee_missing_message))
        // A lambda, so every call re-reads the server's list.
        val mine = { runBlocking { (api.getWithdrawalRequests(false) as APIResult.Success).data.withdrawals } }
        // The refused submit sent nothing to the server.
        assertEquals(0, mine().size)

        // The payee list offers members; choosing one fills the payee.
        compose.onNodeWithText("Choose a payee").performScrollTo().performClick()
        waitForText("Carol")
        compose.onNodeWithText("Carol").performClick()
        // Bank fields are found by their labels, which the empty fields carry.
        compose.onNode(hasSetTextAction() and hasText("Bank")).performScrollTo().performTextInput("CIMB")
        compose.onNode(hasSetTextAction() and hasText("Account name")).performScrollTo().performTextInput("C. Tan")
        compose.onNode(hasSetTextAction() and hasText("Account number")).performScrollTo().performTextInput("5566")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        compose.waitUntil(10_000) { mine().size == 1 }
        // The payee is read from the request's detail; `!!` fails the test if no payee was stored.
        val payee = runBlocking { (api.getWithdrawal(mine().single().id) as APIResult.Success).data.payee!! }
        assertEquals(carol.id, payee.memberId)
        // A payee other than the requester starts out waiting for confirmation.
        assertEquals("pending", payee.confirmation)
    }

    @Test
    fun theRequesterAddsASupportingDocumentFromThePickerAndRemovesIt() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        val api = FinanceApi(church.signIn(church.member("Ben")))
        val payload = WithdrawalSubmitPayload(
            organizationUnitId = unit.id, amount = 60.0, purpose = "Banners",
            payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
        )
        // The request is made through the API with the requester's own bank details, so no form is
        // filled in.
        val id = runBlocking { (api.submitWithdrawal(payload) as APIResult.Success).data.id }
        // Re-reads the attachments on every call.
        val documents = { runBlocking { (api.getWithdrawal(id) as APIResult.Success).data.attachments } }
        compose.setContent { ShowDetail(api, id, {}, {}) }
        val file = Uri.parse("content://test.files/quote.pdf")
        // Robolectric's content resolver returns these bytes for the URI, so the screen can read
        // the picked file.
        shadowOf(church.context.contentResolver).registerInputStream(file, "%PDF-quote".byteInputStream())
        waitForText("Add supporting document")
        compose.onNodeWithText("Add supporting document").performScrollTo().performClick()
        // Answers the screen's document picker with the registered URI.
        compose.answerPicker(file)
        compose.waitUntil(10_000) { documents().size == 1 }
        // A document added this way is stored under the "supporting_document" kind.
        assertEquals("supporting_document", documents().single().kind)
        // The list shows the file name that the server stored.
        waitForText(documents().single().fileName)

        // The first click hits the icon's content description; the second confirms in the dialog's
        // button of the same word.
        compose.onNodeWithContentDescription("Remove").performScrollTo().performClick()
        compose.onNodeWithText("Remove").performClick()
        compose.waitUntil(10_000) { documents().isEmpty() }
    }

    @Test
    fun aBudgetFundedRequestIsEditedOntoAnotherBudgetLine() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        // Creates a budget line for the current year tied to the department by its id, and adds it
        // to the stub's list.
        fun line(name: String) = ChurchFinanceRoutes.BudgetLine(church.backend.store.newId(), church.church.id, LocalDate.now().year,
            buildJsonObject { put("name", name); put("departmentUnitId", unit.id) }).also { ChurchFinanceRoutes.budgetLines(church.backend) += it }
        val meals = line("Camp meals")
        val hall = line("Retreat hall")
        val api = FinanceApi(church.signIn(church.member("Ben")))
        // The request starts on the first line, with budget as its funding source.
        val id = runBlocking {
            (api.submitWithdrawal(WithdrawalSubmitPayload(
                organizationUnitId = unit.id, budgetLineId = meals.id, amount = 60.0, purpose = "Banners", fundingSource = "budget",
                payeeBankName = "Maybank", payeeBankAccountName = "Ben", payeeBankAccountNumber = "1234",
            )) as APIResult.Success).data.id
        }
        compose.setContent { ShowDetail(api, id, {}, {}) }
        waitForText("Edit")
        compose.onNodeWithText("Edit").performScrollTo().performClick()
        // The budget line picker shows the current line; clicking it opens the choices.
        waitForText("Camp meals")
        compose.onNodeWithText("Camp meals").performClick()
        compose.onNodeWithText("Retreat hall").performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Polls the server until the stored request points at the second line.
        compose.waitUntil(10_000) { runBlocking { (api.getWithdrawal(id) as APIResult.Success).data.withdrawal.budgetLineId } == hall.id }
    }

    @Test
    fun bankDetailsFromEarlierRequestsAreOfferedAgain() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        val carol = church.member("Carol")
        val api = FinanceApi(church.signIn(church.member("Ben")))
        // Submits a small request; a null payee means the requester is paid with their own
        // details.
        fun earlier(payee: String?, bank: String, name: String, number: String) = runBlocking {
            api.submitWithdrawal(WithdrawalSubmitPayload(
                organizationUnitId = unit.id, amount = 10.0, purpose = "Earlier", payeeMemberId = payee,
                payeeBankName = bank, payeeBankAccountName = name, payeeBankAccountNumber = number,
            ))
        }
        // The requester's own earlier details.
        earlier(null, "Maybank", "Ben", "1234")
        // An earlier request paid to the other member, which leaves that member's details on
        // record.
        earlier(carol.id, "CIMB", "C. Tan", "5566")
        compose.setContent { ShowList(api, showAll = false, onBack = {}) }
        compose.onNodeWithText("New withdrawal request").performClick()
        waitForText("Choose a department")
        compose.onNodeWithText("Choose a department").performClick()
        compose.onNodeWithText("Youth").performClick()
        // The requester's own details fill the form.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("1234")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextInput("25")
        compose.onNode(hasSetTextAction() and hasText("Purpose")).performTextInput("Snacks")
        compose.onNodeWithText("Someone else").performScrollTo().performClick()
        compose.onNodeWithText("Choose a payee").performScrollTo().performClick()
        waitForText("Carol")
        compose.onNodeWithText("Carol").performClick()
        // Another member's number stays masked: the request takes the saved details by their source.
        waitForText("Use the saved bank details (…5566)")
        compose.onNodeWithText("Use the saved bank details (…5566)").performScrollTo().performClick()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        val requests = { runBlocking { (api.getWithdrawalRequests(false) as APIResult.Success).data.withdrawals } }
        // Two earlier requests plus this one make three.
        compose.waitUntil(10_000) { requests().size == 3 }
        val payee = runBlocking { (api.getWithdrawal(requests().first { it.purpose == "Snacks" }.id) as APIResult.Success).data.payee!! }
        assertEquals(carol.id, payee.memberId)
        // The server stores the full number from the saved source, even though the form only
        // showed its last digits.
        assertEquals("5566", payee.accountNumber)
    }
}
