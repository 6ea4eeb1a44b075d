/*
 * Robolectric Compose tests of the weekly finance report against a `TestChurch` backend. Most
 * tests seed reports through an admin-signed `FinanceApi`, render the finance screen at its
 * "weekly_report" route, drive it through semantics nodes, and then read the saved report back
 * through the same API to assert on it. `open()` has to come before `openReport()`, because the
 * list only exists once the screen is set. The stub result registry answers every picker launch
 * with one image file, and `statement()` plants bank lines in the stub finance state for the
 * deposit tests. The last tests call the A4 renderer, the money formatter and `errorMessage`
 * directly, with no UI.
 */
package app.finance.ui3

import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui4.SplitEditorDialog
import app.finance.viewmodel.BankTransactionsViewModel
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import app.report.Language
import app.report.WeeklyReportFormatter
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.finance.model.BankTransactionRow
import com.melvaza.churchos.finance.model.SignatureMethod
import com.melvaza.churchos.finance.model.SpecialOfferingLine
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ChurchScreensRoutes
import stubs.backend.FinanceScreensRoutes

/** The weekly finance report (G25), opened from the finance module's menu. */
@RunWith(RobolectricTestRunner::class)
class WeeklyReportTest {
    /**
     * Compose rule from the project's test support; every test sets its content or launches an
     * activity through it.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Fake church with its stub backend and context; `stop()` closes it after each test.
     */
    private val church = TestChurch()
    /**
     * Admin-signed API used to seed every report and to read every saved result, independent of
     * the session the screen itself builds.
     */
    private val treasurer = FinanceApi(church.signIn(church.member("Ana", admin = true)))
    /**
     * ISO yyyy-MM-dd string of the current day; tests compare it with the saved `date` field and
     * search for it as the report's text in the list.
     */
    private val today = LocalDate.now().toString()

    /**
     * Runs after every test, so no backend state carries from one test to the next.
     */
    @After
    fun stop() = church.close()

    /** An image the file picker hands back. */
    private val picked = File(church.context.cacheDir, "signature.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }

    /** The activity results the screen asks for: a picked file is always [picked]. */
    private val results = object : ActivityResultRegistry() {
        // Answers every launch at once with the picked file's Uri, whatever the contract or input,
        // so attaching a signature never waits on a real picker.
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            dispatchResult(requestCode, Uri.fromFile(picked))
        }
    }

    /**
     * Each call builds a fresh session, and the owner exposes the stub registry through
     * `LocalActivityResultRegistryOwner`, so launchers created inside the screen resolve against
     * it.
     */
    private fun open() {
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = results }
        compose.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) { FinanceScreen({}, session, "weekly_report") }
        }
    }

    /**
     * Matches substrings and throws once 10 seconds pass without a match, which fails the test.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the report of [date] from the list, scrolling down to it once it has loaded. */
    private fun openReport(date: String) {
        // Scrolling to the date throws until the list has loaded a row with that text;
        // `runCatching` turns each failure into another poll instead of a test error.
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(date)) }.isSuccess
        }
        compose.onNodeWithText(date).performClick()
    }

    /**
     * Resolves a string resource of the app through the test church's context.
     */
    private fun text(id: Int) = church.context.getString(id)

    /** The confirm button of a reason dialog (the dialog puts its cancel button first). */
    private fun confirm() = compose.onAllNodesWithText(text(2131690195)).onLast()

    /**
     * The cast throws if the call fails, so a failed read stops the test at once; only the current
     * year's reports are listed.
     */
    private fun reports() = runBlocking { (treasurer.getWeeklyReport(LocalDate.now().year) as APIResult.Success).data.weeklyReports }

    /** A report of today counted and signed by the first counter. */
    private fun signedReport(): WeeklyReportRow = runBlocking {
        // An empty id makes the save create a new report; the attachment reference marks it as
        // signed by the first counter, and the correction test later checks that this exact value
        // survives.
        val row = WeeklyReportRow(id = "", date = today, attendance = "80", cashCounts = mapOf("50" to "2"), preparedSignature = "attachment:sig", preparedBy = "Ana")
        (treasurer.saveWeeklyReport(row) as APIResult.Success).data.report!!
    }

    /** An imported statement of [lines] in the finance state, beside the weekly reports. */
    private fun statement(vararg lines: String) {
        // Mutable stub state of this church's finance screens, shared with the server routes the
        // app calls.
        val state = FinanceScreensRoutes.state(church.backend, church.church.id)
        // Adds one statement "s1" holding the given transaction JSON objects joined by commas,
        // replacing any earlier "statements" entry, so only the last call counts.
        state.snapshot = JsonObject(state.snapshot + ("statements" to Json.parseToJsonElement("[{\"id\":\"s1\",\"transactions\":[${lines.joinToString(",")}]}]")))
    }

    /** The church admin opens the report from the finance menu's card (MainActivity → Modules → Finance); a plain member's menu has none. */
    @Test
    fun aTreasurerCountsTheOfferingByDenominationAndSavesTheReport() {
        // The Modules menu lists finance only once the church has the module switched on, so this
        // must happen before the launch.
        church.church.modules += "finance"
        // `use` closes the scenario when the block ends, before the member check below runs
        // outside the activity.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Modules")
            compose.onNodeWithText("Modules").performClick()
            waitForText("Cedarway Finance")
            compose.onNodeWithText("Cedarway Finance").performScrollTo().performClick()
            // The card stands in the menu's Reports group, folded at first (the tab bar has a Reports tab too).
            val group = hasText(text(com.melvaza.churchos.R.string.fin_section_reports)) and hasAnyAncestor(hasScrollAction())
            // The group appears only once the menu has loaded; the second matcher keeps the tab
            // bar's tab of the same text out of the match.
            compose.waitUntil(10_000) { compose.onAllNodes(group).fetchSemanticsNodes().isNotEmpty() }
            // Clicking unfolds the group so that the weekly report card can be reached.
            compose.onNode(group).performScrollTo().performClick()
            compose.onNodeWithText(text(com.melvaza.churchos.R.string.fin_weekly_report_title)).performScrollTo().performClick()
            waitForText(text(com.melvaza.churchos.R.string.txt_create_weekly_report))
            compose.onNodeWithText(text(com.melvaza.churchos.R.string.txt_create_weekly_report)).performClick()
            // Count fields are found by their denomination label; typing counts 2 notes of RM 50.
            compose.onNode(hasSetTextAction() and hasText("RM 50")).performScrollTo().performTextInput("2")
            // 3 coins of RM 0.50, so the running total becomes 101.50.
            compose.onNode(hasSetTextAction() and hasText("RM 0.50")).performScrollTo().performTextInput("3")
            // 2 × RM 50 + 3 × RM 0.50
            waitForText("101.50")
            // The save button sits at the foot of the form, hence the scroll first.
            compose.onNodeWithText(text(com.melvaza.churchos.R.string.txt_save_weekly_report)).performScrollTo().performClick()
            // Polls the server rather than the UI, so the check below reads a report that has
            // really been stored.
            compose.waitUntil(10_000) { reports().isNotEmpty() }
            // Finding today's row in the list shows that the saved report also reaches the
            // screen's list.
            openReport(today)
        }
        // `single` also fails if the save created more than one report.
        val saved = reports().single()
        assertEquals(today, saved.date)
        // Only denominations that were given a count are stored, keyed by the denomination text
        // with the count as text.
        assertEquals(mapOf("50" to "2", "0.50" to "3"), saved.cashCounts)

        // A plain member's finance menu (FinanceSectionRegistry.visibleItems) has no Weekly report card.
        church.signIn(church.member("Ben"))
        // A new session picks up the plain member just signed in, who is not an admin.
        val member = SessionViewModel(ServerEnvironmentOptions(church.context))
        member.ensureSession()
        // Module access is only meaningful after authentication, so this waits for that state
        // first.
        church.awaitUntil { member.sessionState.value is AuthResult.Authenticated }
        assertFalse(member.canAccessModule("weekly_report"))
    }

    /**
     * The first counter's upload path: the stub picker returns the image, the save stores it, then
     * removal clears it.
     */
    @Test
    fun theFirstCounterAttachesASignatureImageThatIsSavedWithTheReportAndRemovesIt() {
        // Seeded unsigned, with one cash count that must come through the signature edits
        // unchanged.
        runBlocking { treasurer.saveWeeklyReport(WeeklyReportRow(id = "", date = today, cashCounts = mapOf("10" to "4"))) }
        open()
        openReport(today)
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_edit_action)).performScrollTo().performClick()
        val prepared = text(com.melvaza.churchos.R.string.weekly_prepared_by_label)
        // The attach label is formatted with the slot's label, here the prepared-by slot; clicking
        // it goes through the stub registry.
        compose.onNodeWithText(church.context.getString(com.melvaza.churchos.R.string.weekly_attach_signature_action, prepared)).performScrollTo().performClick()
        waitForText(text(com.melvaza.churchos.R.string.weekly_signature_attached))
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.txt_save_weekly_report)).performScrollTo().performClick()
        // Waits until the server holds the signature, not merely until the form shows it.
        compose.waitUntil(10_000) { reports().single().preparedSignature != null }
        val signed = reports().single()
        assertEquals(SignatureMethod.UPLOADED_SIGNATURE, signed.preparedSignatureMethod)
        // Attaching a signature must not touch the cash counts.
        assertEquals(mapOf("10" to "4"), signed.cashCounts)
        // Only the prepared-by slot is filled; the verified slot stays empty.
        assertNull(signed.verifiedSignature)

        // The signer takes the signature off again.
        openReport(today)
        // Reopening the editor shows the saved signature together with its remove action.
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_edit_action)).performScrollTo().performClick()
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_remove_signature_action)).performScrollTo().performClick()
        compose.waitUntil(10_000) { reports().single().preparedSignature == null }
        // The form offers the slot again once the saved report has come back.
        waitForText(church.context.getString(com.melvaza.churchos.R.string.weekly_attach_signature_action, prepared))
    }

    /**
     * Signing in the app: the signer is picked from member name suggestions and draws on the pad,
     * and the envelope count is saved too.
     */
    @Test
    fun theFirstCounterDrawsASignatureForAMemberPickedByNameAndCountsTheEnvelopes() {
        // The member must exist before the form can suggest them.
        val ben = church.member("Ben")
        runBlocking { treasurer.saveWeeklyReport(WeeklyReportRow(id = "", date = today, cashCounts = mapOf("10" to "4"))) }
        open()
        openReport(today)
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_edit_action)).performScrollTo().performClick()
        // The envelope field is found by its label text, which the field carries while it is
        // empty.
        compose.onNode(hasSetTextAction() and hasText(text(com.melvaza.churchos.R.string.weekly_envelopes_label))).performScrollTo().performTextInput("12")
        val prepared = text(com.melvaza.churchos.R.string.weekly_prepared_by_label)
        // The signer-name field's label is formatted with the prepared-by slot's label, which
        // tells it apart from the second counter's field.
        compose.onNode(hasSetTextAction() and hasText(church.context.getString(com.melvaza.churchos.R.string.weekly_signer_name_label, prepared)))
            .performScrollTo().performTextInput("Be")
        // Typing part of the name brings up matching members; this waits for the suggestion.
        waitForText("Ben")
        // Requiring a click action selects the suggestion, not some other node with the same text.
        compose.onNode(hasText("Ben") and hasClickAction()).performScrollTo().performClick()
        // A single swipe across the tagged pad counts as a drawn signature.
        compose.onNodeWithTag("weekly-signature-pad-prepared").performScrollTo().performTouchInput { swipe(Offset(10f, 10f), Offset(120f, 60f)) }
        // Waits for the clear-drawing action as the sign that the pad now holds a stroke.
        waitForText(text(com.melvaza.churchos.R.string.weekly_clear_drawing_action))
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.txt_save_weekly_report)).performScrollTo().performClick()
        compose.waitUntil(10_000) { reports().single().preparedSignature != null }
        val signed = reports().single()
        // A drawn signature is stored as an SVG data URL and marked as signed in the app, not
        // uploaded.
        assertEquals(SignatureMethod.SIGNED_IN_APP, signed.preparedSignatureMethod)
        assertTrue(signed.preparedSignature!!.startsWith("data:image/svg+xml;base64,"))
        assertEquals("Ben", signed.preparedBy)
        // Picking from the suggestions also links the signature to that member's id.
        assertEquals(ben.id, signed.preparedSignatureSignerMemberId)
        assertEquals("12", signed.envelopeCount)
        // The printed report shows the drawing as the signature's image.
        val page = mutableStateOf("")
        // The renderer writes the finished HTML page into the state passed in.
        runBlocking { WeeklyA4HtmlRenderer(treasurer).render(signed, WeeklyReportFormSettings(), Language.EN, page) }
        assertTrue(page.value.contains("<img src=\"${signed.preparedSignature}\""))
    }

    @Test
    fun aSpecialOfferingsDestinationIsPickedFromTheChurchsFinanceSettings() {
        // The church's finance rules offer exactly one special offering destination, so the
        // dropdown holds a single choice.
        ChurchScreensRoutes.financeSettings(church.backend)[church.church.id] = ChurchScreensRoutes.FinanceSettings().apply {
            financeRules = Json.parseToJsonElement("""{"specialOfferingDestinations":[{"name":"Missions","nameMs":"Misi","terms":[]}]}""") as JsonObject
        }
        // A special offering with a blank destination, waiting to be assigned one.
        runBlocking { treasurer.saveWeeklyReport(WeeklyReportRow(id = "", date = today, specialOfferings = listOf(SpecialOfferingLine(destination = "", amount = "20")))) }
        open()
        openReport(today)
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_edit_action)).performScrollTo().performClick()
        // Opens the destination dropdown by its arrow; this needs exactly one such arrow on the
        // form, or the lookup fails.
        compose.onNodeWithText("▾").performScrollTo().performClick()
        compose.onNodeWithText("Missions").performClick()
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.txt_save_weekly_report)).performScrollTo().performClick()
        // Polls the server until the line carries the picked destination.
        compose.waitUntil(10_000) { reports().single().specialOfferings.singleOrNull()?.destination == "Missions" }
    }

    /**
     * A signed report is corrected through a reason dialog: the change is saved and logged, and
     * the signature stays.
     */
    @Test
    fun aSignedReportIsCorrectedWithAReasonAndKeepsItsSignature() {
        signedReport()
        open()
        openReport(today)
        // A signed report offers a correct action instead of plain editing.
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_correct_action)).performScrollTo().performClick()
        // The field is found by its resource label; its text is replaced rather than appended to.
        compose.onNode(hasSetTextAction() and hasText(text(2131692121))).performTextReplacement("120")
        val reason = hasSetTextAction() and hasText(text(2131692266))
        // "Miscount" is 8 characters, under the ten required.
        compose.onNode(reason).performTextInput("Miscount")
        // Fewer than ten characters of reason are refused.
        confirm().assertIsNotEnabled()
        // The reason is now 20 characters, so confirming is enabled.
        compose.onNode(reason).performTextInput(" in the hall")
        confirm().performClick()
        compose.waitUntil(10_000) { reports().single().corrections.isNotEmpty() }
        val corrected = reports().single()
        assertEquals("120", corrected.attendance)
        // Correcting keeps the first counter's attachment reference exactly as saved.
        assertEquals("attachment:sig", corrected.preparedSignature)
        // Each correction records the whole reason that was typed.
        assertEquals("Miscount in the hall", corrected.corrections.single().reason)
    }

    /**
     * The second counter types a name without picking a suggestion, then attaches an image through
     * the stub picker.
     */
    @Test
    fun theSecondCounterSignsWithTheirNameBesideTheFirstCountersSignature() {
        signedReport()
        open()
        openReport(today)
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_edit_action)).performScrollTo().performClick()
        val counted = text(com.melvaza.churchos.R.string.weekly_counted_by_label)
        // The field labelled with the counted-by slot is the second counter's name.
        compose.onNode(hasSetTextAction() and hasText(church.context.getString(com.melvaza.churchos.R.string.weekly_signer_name_label, counted)))
            .performScrollTo().performTextInput("Cal")
        // The attach action labelled with the counted-by slot fills the second signature slot.
        compose.onNodeWithText(church.context.getString(com.melvaza.churchos.R.string.weekly_attach_signature_action, counted)).performScrollTo().performClick()
        waitForText(text(com.melvaza.churchos.R.string.weekly_signature_attached))
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.txt_save_weekly_report)).performScrollTo().performClick()
        compose.waitUntil(10_000) { reports().single().preparedSignature2 != null }
        // The typed name is stored as it stands for the second slot.
        assertEquals("Cal", reports().single().preparedBy2)
    }

    /**
     * Clearing the signatures needs a reason and returns the report to an unsigned, editable
     * state.
     */
    @Test
    fun clearingTheSignaturesOpensTheReportForEditingAgain() {
        signedReport()
        open()
        openReport(today)
        // Clearing is offered on the signed report itself, before any editing.
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.weekly_clear_signatures_action)).performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText(text(2131692266))).performTextInput("Signed the wrong week")
        confirm().performClick()
        // The save button comes back only once the form is editable again.
        waitForText(text(com.melvaza.churchos.R.string.txt_save_weekly_report))
        assertNull(reports().single().preparedSignature)
    }

    @Test
    fun aDepositEqualToAReportsCashOpensTheSplitEditorWithTheReportsLines() {
        runBlocking {
            // Tithe 100 + offering 30 + special 20 = 150, which is also the cash count of 3 × RM
            // 50, so it matches a deposit of 150.
            treasurer.saveWeeklyReport(WeeklyReportRow(id = "", date = today, tithe = "100", offering = "30", cashCounts = mapOf("50" to "3"),
                specialOfferings = listOf(SpecialOfferingLine(destination = "Missions", amount = "20"))))
        }
        // One income line on the same day, for exactly the report's amount.
        statement("""{"id":"s1-1","date":"$today","description":"CASH DEPOSIT","amount":150,"kind":"income"}""")
        // The bank line's split editor, with the suggestion the Transactions tab fetches for it.
        val row = BankTransactionRow(id = "s1-1", originalId = "s1-1", date = today, description = "CASH DEPOSIT", category = "Persembahan", amount = 150.0, isIncome = true)
        // Asks the view model for the split suggestion that the Transactions tab would fetch.
        val suggestion = runBlocking { BankTransactionsViewModel(treasurer).suggestSplit(row) }
        // The editor starts with no existing lines; every callback is a no-op, because only the
        // first lines shown are checked.
        compose.setContent { SplitEditorDialog(row, emptyList(), false, {}, {}, suggestion, suggestion?.candidates.orEmpty()) { _, _, _ -> } }
        // The lines start from the report's tithe, offering and special offering, not the whole deposit.
        waitForText("100.00")
        compose.onNode(hasSetTextAction() and hasText("30.00")).assertExists()
        // The three lines of 100, 30 and 20 add up to the deposit of 150.
        compose.onNode(hasSetTextAction() and hasText("20.00")).assertExists()
    }

    @Test
    fun aReportWhoseDepositDiffersAndTheDaysQrLinesInReviewShowWarnings() {
        // Cash count 2 × RM 50 = RM 100.
        runBlocking { treasurer.saveWeeklyReport(WeeklyReportRow(id = "", date = today, cashCounts = mapOf("50" to "2"))) }
        statement(
            """{"id":"s1-1","date":"$today","description":"CASH DEPOSIT","amount":90,"kind":"income"}""",
            """{"id":"s1-2","date":"$today","description":"","amount":25,"kind":"income","channel":"qr"}""",
        )
        open()
        // The warnings stand on the report's card in the list.
        compose.waitUntil(10_000) {
            // Scrolls the list until the card showing the deposit text can be seen, retrying until
            // the list has loaded.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("bank deposit RM 90.00", substring = true)) }.isSuccess
        }
        waitForText("Report RM 100.00 · bank deposit RM 90.00 · difference RM 10.00")
        // The QR line is reported with its count and its amount.
        waitForText("1 QR line in Needs review (RM 25.00)")
    }

    @Test
    fun thePrintedReportTotalsTheCashCountAndTheCollection() {
        // An "x" count and an "abc" amount test how unreadable input is totalled.
        val row = WeeklyReportRow(
            id = "w1", date = today, tithe = "100", offering = "50.5", qrAmount = "10",
            cashCounts = mapOf("50" to "2", "0.50" to "3", "0.20" to "x"),
            specialOfferings = listOf(SpecialOfferingLine(destination = "Missions", amount = "20"), SpecialOfferingLine(destination = "Building", amount = "abc")),
        )
        val page = mutableStateOf("")
        // Renders in English with a church name in the form settings.
        runBlocking { WeeklyA4HtmlRenderer(treasurer).render(row, WeeklyReportFormSettings(churchName = "Grace Church"), Language.EN, page) }
        // 2 × 50 + 3 × 0.50; an unreadable count is zero.
        assertTrue(page.value.contains("TOTAL CASH</th><th class=\"text-right font-mono font-bold\">RM 101.50"))
        // Tithe, offering, the special offerings (an unreadable amount is zero) and the QR payments.
        assertTrue(page.value.contains("GRAND TOTAL</th><th class=\"text-right font-mono font-bold\">RM 180.50"))
        assertTrue(page.value.contains("Special Offering – Missions"))
    }

    @Test
    fun thePrintedAmountsGroupThousandsAndRoundToTheSen() {
        assertEquals("1,234,567.89", WeeklyReportFormatter.formatMoney(1234567.891))
        // The rounding carries into a new thousands group.
        assertEquals("1,000.00", WeeklyReportFormatter.formatMoney(999.999))
        // 1.005 is stored just below itself and still rounds up.
        assertEquals("1.01", WeeklyReportFormatter.formatMoney(1.005))
        // A negative amount keeps its sign, with grouping after the minus.
        assertEquals("-1,234.50", WeeklyReportFormatter.formatMoney(-1234.5))
        // What rounds to zero prints without a sign; no number prints as zero.
        assertEquals("0.00", WeeklyReportFormatter.formatMoney(-0.001))
        assertEquals("0.00", WeeklyReportFormatter.formatMoney(Double.NaN))
    }

    @Test
    fun aRefusedRequestShowsTheMessageOfItsCodeAndTheServersTextOnlyWithoutOne() {
        val context = church.context
        // A known code maps to that code's resource string, not the server's text.
        assertEquals(text(2131695966), errorMessage(context, APIResult.Error("Too short", 400, "reason_too_short")))
        // This code is answered with the server's own text.
        assertEquals("Seat taken", errorMessage(context, APIResult.Error("Seat taken", 409, "verified_seat_not_allowed")))
        // With no code at all, a 409 reply shows the server's text.
        assertEquals("Locked by the treasurer", errorMessage(context, APIResult.Error("Locked by the treasurer", 409)))
        // With no code, a 500 reply gives a resource string instead of the server's text.
        assertEquals(text(2131695961), errorMessage(context, APIResult.Error("Request failed: 500", 500)))
        // An unrecognised code gets the same resource string as the 500 reply, not the server's
        // text.
        assertEquals(text(2131695961), errorMessage(context, APIResult.Error("Odd", 409, "unknown_code")))
    }
}
