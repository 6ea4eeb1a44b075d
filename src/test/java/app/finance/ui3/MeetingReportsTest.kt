/*
 * Drives meeting finance reports through FinanceReportsScreen, and through loadReport and
 * performAction called directly. A backend is started for each test and the app's API URL is
 * pointed at it. Members are added to the backend store and signed in by issuing tokens into the
 * device's single session, so each sign-in replaces the one before. The UI tests create the
 * current month's report from the form, then sign it, delete it or reopen the list. The direct
 * tests check meeting names, fiscal-year periods, the sign, verify and present order with its
 * refusals, and revision into a new version.
 */
package app.finance.ui3

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FinanceReportDetail
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportMeetingInfo
import com.melvaza.churchos.finance.model.FinanceReportType
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ChurchScreensRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.Store
import stubs.backend.StubBackend
import java.io.File

/** Meeting finance reports (G26) through FinanceReportScreens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeetingReportsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Set in start before each test and closed in stop after it.
     */
    private lateinit var backend: StubBackend
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        backend = StubBackend().start()
        // Stores the backend's URL as the app's custom API URL. commit writes it synchronously, so
        // the first request already uses it.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    @After
    fun stop() = backend.close()

    /**
     * Each call adds a new member with a fresh id to church-1. Two calls with one name therefore
     * give two different members, which is why the revision test keeps Ana's member to sign her in
     * again.
     */
    private fun member(name: String) =
        Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", "church-1", true, "en")
            .also { backend.store.members[it.id] = it }

    private fun signIn(name: String): FinanceApi = signIn(member(name))

    /** The app signed in as [member]; the device holds one session, so this replaces the last one. */
    private fun signIn(member: Store.Member): FinanceApi {
        val options = ServerEnvironmentOptions(context)
        // The store issues an access and refresh token pair and saves it as the device's tokens;
        // the new APIClient is built over those same options.
        val (access, refresh) = backend.store.issueTokens(member)
        options.updateTokens(access, refresh)
        return FinanceApi(APIClient(options))
    }

    // The first screen of a class's JVM loads slowly on a busy machine.
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        // Matches the whole text only, unlike the substring waits in the other finance tests.
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Creates the current month's report from the reports screen's form. */
    private fun createReport(api: FinanceApi) {
        // Setting the content replaces whatever the rule was hosting. The create button is waited
        // for before it is tapped.
        compose.setContent { FinanceReportsScreen(api) {} }
        waitForText(context.getString(R.string.finance_reports_create))
        // Tapped through its semantics: a touch while the options load after the list was once lost.
        compose.onNodeWithText(context.getString(R.string.finance_reports_create)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(context.getString(R.string.finance_reports_create_submit))
        // The form is submitted with its defaults, which is why the stored period is compared with
        // FinanceReportForm.new() below.
        compose.onNodeWithText(context.getString(R.string.finance_reports_create_submit)).performScrollTo().performClick()
    }

    @Test
    fun aTreasurerCreatesAReportAndSignsItAfterReviewingTheWarnings() {
        val api = signIn("Ana")
        createReport(api)
        // Polls the backend until exactly one report exists.
        compose.waitUntil(10_000) { runBlocking { (api.getReportList() as APIResult.Success).data.reports.size } == 1 }
        // The new report opens on its detail page, where its warnings stand above the actions.
        waitForText("I have reviewed these warnings")
        // The month a new form starts from; the stored report is expected to cover just that
        // month, from and to.
        val month = FinanceReportForm.new().from
        val stored = runBlocking { (api.getReportList() as APIResult.Success).data.reports.single() }
        assertEquals(month to month, stored.periodFrom to stored.periodTo)
        // The checklist's box comes before the section boxes of the edit form.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        // Sign stays closed until the warnings box is ticked, so the tick must come first.
        compose.onNode(hasText("Sign")).performScrollTo().performClick()
        waitForText("Sign this report?")
        // Confirms the dialog with the platform's OK label.
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        // Proves that the action reached the backend as a POST under a report's path before the
        // status label is looked for.
        compose.waitUntil(10_000) { backend.store.requests.any { it.startsWith("POST /api/finance/meeting-reports/") } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(context.getString(R.string.finance_reports_status_signed))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aDraftReportIsDeletedAndLeavesTheList() {
        val api = signIn("Ana")
        createReport(api)
        // Waits for Delete, which is offered on the new draft's detail page.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Delete")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        waitForText(context.getString(R.string.finance_reports_delete_title))
        // Once the dialog is open two Delete texts exist, the page's button and the dialog's, and
        // the second one is tapped.
        compose.onAllNodes(hasText("Delete"))[1].performClick()
        compose.waitUntil(10_000) { runBlocking { (api.getReportList() as APIResult.Success).data.reports.isEmpty() } }
        // Back on the reloaded list, which now has no reports.
        waitForText(context.getString(R.string.txt_report_list_3))
    }

    @Test
    fun aReportSignedWhileOpenShowsSignedBackOnTheList() {
        val api = signIn("Ana")
        createReport(api)
        // The list was loaded again when the new report opened, before it was signed.
        compose.waitUntil(30_000) { synchronized(backend.store) { backend.store.requests.count { it == "GET /api/finance/meeting-reports" } } >= 2 }
        val id = runBlocking { (api.getReportList() as APIResult.Success).data.reports.single().id }
        // Signed through the API behind the screen's back, so only a reload of the list on going
        // back can show the signed status.
        runBlocking { api.postMeetingReportAction(id, "sign", "") }
        compose.onNode(hasContentDescription("Back")).performClick()
        waitForText(context.getString(R.string.finance_reports_create))
        waitForText(context.getString(R.string.finance_reports_status_signed))
    }

    /** A statement for the current month: 1,000 to 1,300, with 500 in and 200 out. */
    private fun seedStatement() {
        val month = FinanceReportForm.new().from
        // Replaces church-1's finance snapshot with one statement dated in the same month as a new
        // report's form.
        FinanceScreensRoutes.state(backend, "church-1").snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"s1","bank":"Maybank","statementDate":"$month-28","month":"$month","openingBalance":1000,"closingBalance":1300,
              "transactions":[{"id":"t1","date":"$month-05","amount":500,"kind":"income"},{"id":"t2","date":"$month-09","amount":200,"kind":"expense"}]}]}""",
        ).jsonObject
    }

    @Test
    fun aReportOverAMonthWithAStatementShowsItsFiguresAndIsSignedWithoutTheChecklist() {
        seedStatement()
        val api = signIn("Ana")
        createReport(api)
        // The month's statement gives the balances and its lines the income and expenses.
        waitForText("RM 1,300.00")
        // The opening balance, income and expenses come from the statement's figures and its two
        // lines.
        listOf("RM 1,000.00", "RM 500.00", "RM 200.00").forEach { compose.onNodeWithText(it).assertExists() }
        // With no warnings there is no checklist to review: Sign is open at once.
        assertTrue(compose.onAllNodes(hasText("I have reviewed these warnings")).fetchSemanticsNodes().isEmpty())
        // Sign is tapped directly, with no checklist box ticked first.
        compose.onNode(hasText("Sign")).performScrollTo().performClick()
        waitForText("Sign this report?")
        compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
        waitForText(context.getString(R.string.finance_reports_status_signed))
    }

    @Test
    fun theOpenedPdfHoldsTheFiguresOfThePageInTheFormsLanguage() {
        seedStatement()
        createReport(signIn("Ana"))
        waitForText("RM 1,300.00")
        compose.onNodeWithText(context.getString(R.string.finance_reports_open_pdf)).performScrollTo().performClick()
        // Opening the PDF starts an activity, and the file is read only after Robolectric records
        // that start.
        compose.waitUntil(10_000) { shadowOf(context as Application).peekNextStartedActivity() != null }
        val month = FinanceReportForm.new().from
        // The file name holds the report's from and to months and version 1. ISO-8859-1 maps each
        // byte to one character, so plain text labels in the PDF can be searched.
        val pdf = File(context.cacheDir, "reports/laporan-kewangan-$month-$month-v1.pdf").readText(Charsets.ISO_8859_1)
        // A new report's form is in Malay, and so are the figures' labels.
        listOf("Laporan kewangan v1", "Baki awal 1,000.00", "Jumlah pendapatan 500.00", "Jumlah perbelanjaan 200.00", "Baki akhir 1,300.00")
            .forEach { assertTrue(it, it in pdf) }
    }

    @Test
    fun aReportMadeForAMeetingNamesIt() = runBlocking {
        // A meeting with an id, a title and a UTC start time, added to the backend's meetings.
        val meeting = ManagementRoutes.Meeting("meeting-2", "Church council", "2025-03-02T19:00:00Z", null, null)
        ManagementRoutes.data(backend).meetings += meeting
        val ana = signIn("Ana")
        // The report is created through the API with the meeting's id set on the form.
        val id = (ana.createFinanceReport(FinanceReportForm.new().copy(meetingId = meeting.id).payload()) as APIResult.Success).data.report.id
        val detail = mutableStateOf<FinanceReportDetail?>(null)
        // loadReport fills the states passed in: detail, form, a confirmed flag and an error. Only
        // detail is read here.
        loadReport(ana, id, detail, mutableStateOf(null), mutableStateOf(true), mutableStateOf(null))
        // The meeting's name and only the date part of its start time are expected, with null as
        // the third field.
        assertEquals(FinanceReportMeetingInfo("Church council", "2025-03-02", null), detail.value!!.meeting)
    }

    @Test
    fun aYearEndReportCoversTheFiscalYearItNames() = runBlocking {
        // Church-1's fiscal year starts in month 4, April.
        ChurchScreensRoutes.financeSettings(backend)["church-1"] = ChurchScreensRoutes.FinanceSettings().apply { fiscalYearStartMonth = 4 }
        val ana = signIn("Ana")
        // A year-end report for fiscal year 2024 is built from the form and created through the
        // API.
        val payload = FinanceReportForm.new().withType(FinanceReportType.YEAR_END).copy(fiscalYear = 2024).payload()
        val id = (ana.createFinanceReport(payload) as APIResult.Success).data.report.id
        val detail = mutableStateOf<FinanceReportDetail?>(null)
        val form = mutableStateOf<FinanceReportForm?>(null)
        loadReport(ana, id, detail, form, mutableStateOf(true), mutableStateOf(null))
        // With an April start, fiscal year 2024 runs from April 2023 to March 2024, and reopens as 2024.
        assertEquals("2023-04" to "2024-03", detail.value!!.report.let { it.periodFrom to it.periodTo })
        // The form rebuilt from the stored period gives back 2024, the year in which the period
        // ends.
        assertEquals(2024, form.value!!.fiscalYear)
    }

    @Test
    fun signingWaitsForTheChecklistAndTheVerifierMustBeSomeoneElse() = runBlocking {
        val ana = signIn("Ana")
        val created = ana.createFinanceReport(FinanceReportForm.new().payload()) as APIResult.Success
        val id = created.data.report.id
        val detail = mutableStateOf<FinanceReportDetail?>(null)
        val form = mutableStateOf<FinanceReportForm?>(null)
        // Starts true, so the assertion below proves that loadReport cleared it.
        val confirmed = mutableStateOf(true)
        val error = mutableStateOf<String?>(null)
        loadReport(ana, id, detail, form, confirmed, error)
        // The stand-in's report warns that no statements were imported, so it starts unconfirmed.
        assertFalse(confirmed.value)
        assertNotNull(form.value)
        val done = mutableStateOf(false)
        // Starts true, so the assertion after signing proves that performAction cleared it.
        val busy = mutableStateOf(true)
        // The second lambda receives a new version's id. Signing must not make one, so it throws
        // through error.
        performAction({ ana.postMeetingReportAction(id, "sign", "") }, { error("no new version") }, id, done, ana, detail, form, confirmed, error, busy)
        assertEquals("signed", detail.value!!.report.statusKey)
        assertTrue(done.value)
        assertFalse(busy.value)
        // The preparer can't verify their own report: the refusal maps to its message key.
        performAction({ ana.postMeetingReportAction(id, "verify", "") }, {}, id, done, ana, detail, form, confirmed, error, busy)
        // A refused action leaves its key in the error state instead of changing the report.
        assertEquals("same_person", error.value)
        assertEquals(R.string.finance_reports_error_same_person, statusMessageRes(error.value!!))
        // Ben is a separate member, so verification by him is allowed.
        val ben = signIn("Ben")
        // Cleared so that a stale refusal cannot stand in for the next result.
        error.value = null
        performAction({ ben.postMeetingReportAction(id, "verify", "") }, {}, id, done, ben, detail, form, confirmed, error, busy)
        assertEquals("verified", detail.value!!.report.statusKey)
        // Presenting needs a meeting to present the report at.
        performAction({ ben.postMeetingReportAction(id, "present", "") }, {}, id, done, ben, detail, form, confirmed, error, busy)
        // This report was created with no meeting id, so presenting is refused.
        assertEquals("needs_meeting", error.value)
    }

    @Test
    fun aPresentedReportIsRevisedIntoANewVersionThatOpens() = runBlocking {
        val anaMember = member("Ana")
        var ana = signIn(anaMember)
        // Created for meeting-1 so that presenting can go through, unlike the report in the test
        // above.
        val payload = FinanceReportForm.new().copy(meetingId = "meeting-1").payload()
        val id = (ana.createFinanceReport(payload) as APIResult.Success).data.report.id
        ana.postMeetingReportAction(id, "sign", "")
        val ben = signIn("Ben")
        ben.postMeetingReportAction(id, "verify", "")
        ben.postMeetingReportAction(id, "present", "")
        // Ana signs in again as the same member, because Ben's sign-in replaced her session.
        ana = signIn(anaMember)
        val opened = mutableStateOf<String?>(null)
        val error = mutableStateOf<String?>(null)
        val detail = mutableStateOf<FinanceReportDetail?>(null)
        // The opened callback captures the new version's id; the remaining states are fresh and
        // are not checked.
        performAction({ ana.postMeetingReportAction(id, "revise", "Bank fees were missing") }, { opened.value = it }, id,
            mutableStateOf(false), ana, detail, mutableStateOf(null), mutableStateOf(false), error, mutableStateOf(true))
        val next = (ana.getReportDetail(opened.value!!) as APIResult.Success).data.report
        assertEquals(2, next.version)
        assertEquals("Bank fees were missing", next.revisionReason)
        // Revising leaves the original report marked superseded.
        assertEquals("superseded", (ana.getReportDetail(id) as APIResult.Success).data.report.statusKey)
    }
}
