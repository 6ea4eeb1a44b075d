/*
 * Drives the finance screen's stewardship section under Robolectric, with a treasurer FinanceApi
 * used in two ways: it seeds data before the screen opens, and it reads back what the UI did. Ana
 * is signed in as an admin when the test instance is built, and open() composes the section
 * without signing anyone in again. Each API call runs in runBlocking and its result is cast to
 * APIResult.Success, so a failed call ends the test with a cast error. Bank-statement snapshots
 * and campaigns are seeded through the stub backend's routes before open(), so the first load sees
 * them.
 */
package app.finance.ui3

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.CurrencyFormatter
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.FinanceScreensRoutes
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipQrPayload
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import stubs.backend.FinancePaymentsRoutes
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.content.Intent
import java.io.File
import org.junit.Assert.assertTrue

/** Stewardship (G31 batches and records, G32 QR import, G33 pledges, G34 giving types and funds, G35 reconcile, G36 summary and statements) in the finance module's stewardship section. */
@RunWith(RobolectricTestRunner::class)
class StewardshipTest {
    /**
     * The compose rule from the test support helpers; it hosts no particular activity.
     */
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * Signs Ana in on the shared context; the session that open() builds later comes from that
     * same context.
     */
    private val treasurer = FinanceApi(church.signIn(church.member("Ana", admin = true)))

    @After
    fun stop() = church.close()

    /**
     * Composes the screen without signing in, relying on the sign-in done for treasurer.
     */
    private fun open() {
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, "stewardship") }
    }

    /**
     * Waits up to 10 seconds for any node whose text contains the given text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** A chip named [name] (not the text typed into a field). */
    private fun waitForChip(name: String) = compose.waitUntil(10_000) {
        // Text fields are left out because a typed name can still sit in the New name field when
        // the chip appears.
        compose.onAllNodes(hasText(name) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Batches straight from the API, so the UI's changes can be checked in the backend.
     */
    private fun batches() = runBlocking { (treasurer.fetchStewardshipBatches() as APIResult.Success).data }

    @Test
    fun anImportedExportBecomesABatchWhoseRecordIsVoidedBeforeItIsFinalised() {
        val today = LocalDate.now()
        open()
        // G34: the giving type and the fund that the import files the gifts under.
        waitForText("New name")
        // The giving type comes first, while the editor is showing giving types.
        compose.onNode(hasSetTextAction() and hasText("New name")).performScrollTo().performTextInput("Tithe")
        compose.onNodeWithText("Add").performScrollTo().performClick()
        waitForChip("Tithe")
        // Switches the editor to funds, so the next name is added as a fund.
        compose.onNodeWithText("Fund").performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("New name")).performScrollTo().performTextInput("Building")
        compose.onNodeWithText("Add").performScrollTo().performClick()
        waitForChip("Building")
        // Only "Building" is a fund, which shows that "Tithe" went to the giving types.
        assertEquals(listOf("Building"), runBlocking { (treasurer.getStewardshipFunds() as APIResult.Success).data.map { it.name } })
        // Through the chip's own click action: a tap under the test left the fund unchosen.
        compose.onNode(hasText("Building") and !hasSetTextAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasSetTextAction() and hasText("Giving export")).performScrollTo()
            .performTextInput("$today, 50.00, Ben\n$today, 20\nnot a gift")
        compose.onNodeWithText("Import").performScrollTo().performClick()
        waitForText("Imported 2, skipped 1")
        // The year's total is the two imported gifts, 50 + 20 = 70.
        waitForText("This year: " + CurrencyFormatter.format(70.0))

        // The import makes a batch named after it and today's date.
        waitForText("QR import \u00b7 $today")
        compose.onNodeWithText("QR import \u00b7 $today").performScrollTo().performClick()
        waitForText("Ben")
        // The gifts are filed under the chosen giving type and fund.
        waitForText("Tithe \u00b7 Building")
        compose.onNode(hasSetTextAction() and hasText("Reason (to void)")).performTextInput("Counted twice")
        // Voids the first record, with the reason typed above; the remaining total of 20 shows
        // that the 50 gift was the one voided.
        compose.onAllNodes(hasText("Void"))[0].performScrollTo().performClick()
        compose.waitUntil(10_000) { batches().single().recordCount == 1 }
        compose.onNodeWithText("Finalise batch").performScrollTo().performClick()
        // The stored status is spelled "finalized", though the button reads "Finalise".
        compose.waitUntil(10_000) { batches().single().status == "finalized" }
        assertEquals(20.0, batches().single().totalAmount, 0.0)

        compose.onNodeWithContentDescription("Back").performScrollTo().performClick()
        // Back on the section, the year's total no longer counts the voided 50.
        waitForText("This year: " + CurrencyFormatter.format(20.0))
    }

    @Test
    fun aGiftIsMatchedToTheBankCreditThatCarriedIt() {
        val today = LocalDate.now()
        // One statement with an income credit of 50, the gift's bank line, and an unrelated
        // expense of 80.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"st-1","transactions":[
                {"id":"tx-1","date":"$today","description":"DUITNOW BEN","amount":50.0,"kind":"income"},
                {"id":"tx-2","date":"$today","description":"ELECTRICITY","amount":80.0,"kind":"expense"}]}]}""",
        ).jsonObject
        runBlocking {
            // Creates the giving type, reads it back for its id, and imports a 50 gift from Ben
            // and a 20 gift with no name under it.
            treasurer.postStewardshipConfig("givingType", "Tithe")
            val tithe = (treasurer.getGivingTypes() as APIResult.Success<*>).data as List<*>
            treasurer.importStewardshipQr(StewardshipQrPayload("$today, 50, Ben\n$today, 20", (tithe.single() as StewardshipConfigItem).id))
        }
        open()
        waitForText("DUITNOW BEN")
        // Selects the 50 credit so that it can be matched.
        compose.onNodeWithText("DUITNOW BEN", substring = true).performScrollTo().performClick()
        compose.onNodeWithText("Match selected").performScrollTo().performClick()
        // A local lambda that fetches fresh data on each call; from here on, open() in this test
        // calls it and not the screen-opening function.
        val open = { runBlocking { (treasurer.getUnmatchedReconciliation() as APIResult.Success).data } }
        compose.waitUntil(10_000) { open().suggestions.isEmpty() }
        // Only the 20 gift remains unreconciled, and no bank line is left unmatched: the 80
        // expense is not counted as unmatched.
        assertEquals(listOf(20.0), open().unreconciledGiving.map { it.amount })
        assertEquals(0, open().unmatchedBankTransactions.size)
    }

    /** The "Roof fund" campaign (RM 5000), opened from the section to its new pledge form. */
    private fun openRoofFundsNewPledge() {
        // Seeds the campaign with a 5000 target in the backend before the screen loads.
        FinancePaymentsRoutes.seedCampaign(church.backend, church.church.id, "Roof fund", 5000.0)
        open()
        waitForText("Roof fund")
        compose.onNodeWithText("Roof fund").performScrollTo().performClick()
        waitForText("New pledge")
    }

    @Test
    fun aPledgeToACampaignCountsTowardsItUntilItIsCancelled() {
        val pledges = { runBlocking { (treasurer.getStewardshipPledges(null) as APIResult.Success).data } }
        openRoofFundsNewPledge()
        compose.onNode(hasSetTextAction() and hasText("Giver")).performScrollTo().performTextInput("Ben")
        compose.onNode(hasSetTextAction() and hasText("Amount")).performScrollTo().performTextInput("100")
        compose.onNodeWithText("Save pledge").performScrollTo().performClick()
        compose.waitUntil(10_000) { pledges().size == 1 }
        // No frequency is chosen in the form, so "monthly" is its default.
        assertEquals("monthly", pledges().single().frequency)
        compose.onNodeWithContentDescription("Back").performScrollTo().performClick()
        // The campaign's pledged total includes the new pledge.
        waitForText("Pledged " + CurrencyFormatter.format(100.0))

        compose.onNodeWithText("Roof fund").performScrollTo().performClick()
        waitForText("Cancel pledge")
        compose.onNodeWithText("Cancel pledge").performScrollTo().performClick()
        compose.waitUntil(10_000) { pledges().single().status == "cancelled" }
        compose.onNodeWithContentDescription("Back").performScrollTo().performClick()
        // A cancelled pledge no longer counts, so the total drops back to 0.
        waitForText("Pledged " + CurrencyFormatter.format(0.0))
    }

    @Test
    fun aRefusedPledgeKeepsTheFormAndADecimalCommaIsReadAsThePoint() {
        val pledges = { runBlocking { (treasurer.getStewardshipPledges(null) as APIResult.Success).data } }
        openRoofFundsNewPledge()
        // The amount field is kept so that its text can be replaced after the refusal.
        val amount = compose.onNode(hasSetTextAction() and hasText("Amount"))
        compose.onNode(hasSetTextAction() and hasText("Giver")).performScrollTo().performTextInput("Ben")
        amount.performScrollTo().performTextInput("abc")
        compose.onNodeWithText("Save pledge").performScrollTo().performClick()
        waitForText("A pledge needs a positive amount.")
        // After the refusal the form still holds the giver typed before.
        compose.onNode(hasSetTextAction() and hasText("Giver")).assert(hasText("Ben"))
        amount.performTextReplacement("250,50")
        compose.onNodeWithText("Save pledge").performScrollTo().performClick()
        compose.waitUntil(10_000) { pledges().size == 1 }
        // The comma in "250,50" is read as a decimal point, giving 250.5.
        assertEquals(250.5, pledges().single().amount, 0.0)
    }

    @Test
    fun aNewServiceBatchCannotBeFinalisedWithoutRecords() {
        open()
        waitForText("New batch")
        // The service name goes with the new batch, which is dated today.
        compose.onNode(hasSetTextAction() and hasText("Service")).performScrollTo().performTextInput("Sunday 9am")
        compose.onNodeWithText("New batch").performScrollTo().performClick()
        compose.waitUntil(10_000) { batches().size == 1 }
        // The row reads as the service, a middle dot and today's date.
        waitForText("Sunday 9am \u00b7 ${LocalDate.now()}")
        compose.onNodeWithText("Sunday 9am \u00b7 ${LocalDate.now()}").performScrollTo().performClick()
        compose.onNodeWithText("Finalise batch").performScrollTo().performClick()
        waitForText("A batch needs at least one record to be finalised.")
        // The refused finalise leaves the batch a draft.
        assertEquals("draft", batches().single().status)
    }

    @Test
    fun aMembersStatementNamedByTheirGivingCodeListsTheirGiftsAndDownloadsAsAPdf() {
        val today = LocalDate.now()
        val ben = church.member("Ben Lim")
        // The giving code the stub backend gives Ben's member id; the import below uses it in
        // place of a name.
        val code = FinancePaymentsRoutes.givingCode(ben.id)
        runBlocking {
            treasurer.postStewardshipConfig("givingType", "Tithe")
            val tithe = (treasurer.getGivingTypes() as APIResult.Success<*>).data as List<*>
            // A 50 gift under Ben's code and a 20 gift from someone else, both under the new
            // giving type.
            treasurer.importStewardshipQr(StewardshipQrPayload("$today, 50, $code\n$today, 20, Someone else", (tithe.single() as StewardshipConfigItem).id))
        }
        open()
        waitForText("Member ID or giving code")
        val field = compose.onNode(hasSetTextAction() and hasText("Member ID or giving code"))
        field.performScrollTo().performTextInput("Ben")
        compose.onNodeWithText("Show statement").performScrollTo().performClick()
        // A plain name is neither a member id nor a giving code, so it is refused with this
        // message.
        waitForText("Enter a member ID or a giving code (PG-XXXX).")

        // The code is read in any case, without its dash.
        field.performTextClearance()
        // A code of the PG-XXXX form is typed in lower case with a space in place of the dash.
        field.performTextInput(code.lowercase().replace("-", " "))
        compose.onNodeWithText("Show statement").performScrollTo().performClick()
        // The total holds only the gift made under Ben's code, not the other 20.
        waitForText("Ben Lim \u00b7 Total " + CurrencyFormatter.format(50.0))
        compose.onNodeWithText("$today \u00b7 Tithe \u00b7 " + CurrencyFormatter.format(50.0)).assertExists()

        compose.onNodeWithText("Download PDF").performScrollTo().performClick()
        // The PDF is expected in the statements folder of the cache, named by the current year.
        val file = File(File(church.context.cacheDir, "statements"), "giving-statement-${today.year}.pdf")
        compose.waitUntil(10_000) { file.exists() && file.length() > 0 }
        // ISO-8859-1 maps each byte to one character, so the binary file reads without decoding
        // errors and its header and plain text can be searched.
        val pdf = file.readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Ben Lim") && pdf.contains("Total 50.00"))
        // Robolectric records started activities: peek waits without taking one, and
        // nextStartedActivity then takes it for the checks.
        compose.waitUntil(10_000) { shadowOf(church.context as Application).peekNextStartedActivity() != null }
        val view = shadowOf(church.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
    }

    @Test
    fun aChosenGivingTypeIsRenamed() {
        runBlocking { treasurer.postStewardshipConfig("givingType", "Tithe") }
        open()
        waitForChip("Tithe")
        // Picking the chip selects the type that Rename acts on.
        compose.onNode(hasText("Tithe") and !hasSetTextAction()).performScrollTo().performClick()
        compose.onNodeWithText("Rename").performScrollTo().performClick()
        // The chosen type's name is filled in, to be edited.
        compose.onNode(hasSetTextAction() and hasText("New name")).assert(hasText("Tithe")).performScrollTo().performTextReplacement("Tithes")
        // Saves the edited name for the chosen type.
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitForChip("Tithes")
        // The cast to a list of StewardshipConfigItem is unchecked, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        val types = runBlocking { (treasurer.getGivingTypes() as APIResult.Success<*>).data as List<StewardshipConfigItem> }
        // One type under the new name shows that the type was renamed, not added beside the old
        // one.
        assertEquals(listOf("Tithes"), types.map { it.name })
    }
}
