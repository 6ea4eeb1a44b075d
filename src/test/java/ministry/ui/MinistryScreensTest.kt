/*
 * Drives the ministry module's Compose screens under Robolectric against a StubBackend that each
 * test starts afresh. Each test seeds the backend's store through the MinistryRoutes,
 * ChurchFinanceRoutes and InboxRoutes helpers, signs in a member, composes a screen around that
 * member's MinistryViewModel, clicks and types through it, and then checks both the text on screen
 * and the objects the backend stored. Those stored objects are live, so a test can poll their
 * fields or change them in place, as if another user had acted meanwhile. The state all tests
 * share is the "rr_custom_api_url" preference. start() points it at the backend, and serveFrom
 * moves it to "/down" and back to make calls fail and then succeed. Background work is awaited by
 * idling the main looper inside a polling loop, either awaitUntil or compose.waitUntil, each with
 * a deadline.
 */
package ministry.ui

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isEnabled
import testsupport.answerPicker
import testsupport.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.api.resume.MinistryApiClient
import app.management.ui.ManagementScreens
import app.navigation.DeepLinkRouter
import app.navigation.Proposal
import app.ministry.MinistryViewModel
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import com.melvaza.churchos.network.APIClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.InboxRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.Store
import stubs.backend.StubBackend

/** The ministry module's own screens (MinistryTabHost and the detail screens) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MinistryScreensTest {
    /**
     * The annotation targets the property's getter because JUnit looks rules up through a public
     * accessor. The rule composes content and waits for nodes in every test.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Assigned in start() before each test and closed in stop() after it, so no seeded data
     * outlives a test.
     */
    private lateinit var backend: StubBackend
    /**
     * Robolectric's application context. Preferences, cache files and string resources are all
     * read through it.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // start() returns the backend itself, so the started instance is the one kept.
        backend = StubBackend().start()
        // The ministry routes are registered before any client is pointed at the backend, so the
        // first request a screen makes is already answered.
        MinistryRoutes.register(backend)
        // commit() writes synchronously, so every APIClient built after this line reads the
        // backend's URL rather than a default.
        ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", backend.baseUrl).commit()
    }

    /**
     * Runs after every test, including failed ones, so the next test's backend starts empty.
     */
    @After
    fun stop() = backend.close()

    private fun signIn(name: String, admin: Boolean): Pair<Store.Member, MinistryViewModel> {
        // Built from a fresh store id, the name both lowercased and as given, church-1, and the
        // caller's admin flag. Every member these tests create therefore belongs to church-1.
        val member = Store.Member(backend.store.newId(), name.lowercase(), name, null, "", "active", "church-1", admin, "en")
        // Stored under its id in the backend's members map before tokens are issued for it.
        backend.store.members[member.id] = member
        val options = ServerEnvironmentOptions(context)
        // Each call issues a new access and refresh token pair for this member alone.
        val (access, refresh) = backend.store.issueTokens(member)
        // The tokens go into the shared preferences. Tests that use two members finish the first
        // member's calls (awaiting them) before signing in the second.
        options.updateTokens(access, refresh)
        // The view model's client is built over these options, so its requests carry this member's
        // tokens to the URL set above.
        return member to MinistryViewModel(MinistryApiClient(APIClient(options)))
    }

    /** Runs the main looper until [done] holds, for work started before any content is set. */
    private fun awaitUntil(done: () -> Boolean) {
        // Ten seconds from now. check() then throws IllegalStateException("timed out") rather than
        // looping forever.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Posted callbacks, such as the view model handing results to the main thread, only
            // run when the paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the backend's threads time to answer between polls.
            Thread.sleep(5)
        }
    }

    /** Points the app at [url]; under `/down` the stand-in serves nothing, so every call fails as a failing server's would. */
    private fun serveFrom(url: String) = ServerEnvironmentOptions(context).authPreferences()!!.edit().putString("rr_custom_api_url", url).commit()

    /**
     * Same ten-second limit as awaitUntil, but polled by the compose rule. The looper is idled on
     * each poll so that results posted to the main thread can reach the UI.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        // hasText matches a node's text as well as a text field's content and label, so this also
        // finds fields labelled [text].
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Full proposal path. The form preselects the only unit, offers this year's budget lines, and
     * a submit stores a pending proposal tied to both and opens its detail.
     */
    @Test
    fun aLeaderSubmitsAProposalFromTheActivitiesTab() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // A line for church-1 in the current year, with a JSON code and name. The form labels it
        // as code · name, so "5121-03" and "Choir" show as "5121-03 · Choir".
        val line = ChurchFinanceRoutes.BudgetLine(backend.store.newId(), "church-1", java.time.LocalDate.now().year, buildJsonObject { put("code", "5121-03"); put("name", "Choir") })
        ChurchFinanceRoutes.budgetLines(backend) += line
        val (_, vm) = signIn("Aina", admin = false)
        // MinistryTabHost pushes routes onto this list. Tests read its last entry to see which
        // screen it opened.
        val backStack = mutableStateListOf<Any>()
        compose.setContent { MinistryTabHost("activities", backStack, vm, null) }
        compose.onNodeWithText("New proposal").performClick()
        // The only department the member may propose for is preselected.
        waitForText("Music")
        // The church's budget lines of this year (no start date yet) are offered.
        waitForText("5121-03 · Choir")
        // Invokes the node's click action through semantics rather than a touch gesture.
        compose.onNodeWithText("5121-03 · Choir").performSemanticsAction(SemanticsActions.OnClick)
        // The editable node showing "Title" is the field labelled Title, not a plain Text with
        // those words.
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Choir retreat")
        compose.onNode(hasSetTextAction() and hasText("Summary / Description")).performTextInput("Two days of rehearsal")
        compose.onNodeWithText("Submit for Review").performScrollTo().performClick()
        // The form hands over to the new proposal's detail screen. Its spinner never idles, so the
        // looper is run directly until then.
        awaitUntil { backStack.lastOrNull() is ministry.ui.Proposal }
        // The detail shows the status in upper case, while the store holds "pending".
        waitForText("PENDING")
        val stored = MinistryRoutes.data(backend).items.values.single()
        assertEquals("pending", stored.status)
        // Field values are JSON elements. A string prints with its quotes, so "\"id\"" is trimmed
        // to "id" before comparing.
        assertEquals(music.id, stored.fields["organizationUnitId"].toString().trim('"'))
        assertEquals(line.id, stored.fields["budgetSourceId"].toString().trim('"'))
    }

    /** H3: what a proposal lacks is named before anything is sent; a mixed budget goes half to the church, half to the department. */
    @Test
    fun aProposalLackingASummaryOrDepartmentIsNotSentAndAMixedBudgetIsSplitInHalf() {
        // Two units are seeded, so the form has two to choose from.
        MinistryRoutes.seedUnit(backend, "Music")
        val youth = MinistryRoutes.seedUnit(backend, "Youth")
        val (_, vm) = signIn("Aina", admin = false)
        val backStack = mutableStateListOf<Any>()
        compose.setContent { MinistryTabHost("activities", backStack, vm, null) }
        compose.onNodeWithText("New proposal").performClick()
        // With two departments to choose from, none is preselected.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            vm.orgUnits.value.size == 2 && compose.onAllNodes(hasSetTextAction() and hasText("Title")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Youth camp")
        // The first submit, with a title but no summary, names the summary as missing.
        compose.onNodeWithText("Submit for Review").performScrollTo().performClick()
        waitForText("Summary is required.")
        compose.onNode(hasSetTextAction() and hasText("Summary / Description")).performTextInput("Three days by the sea")
        // Once the summary is filled, the next submit names the missing department. The summary
        // check comes first.
        compose.onNodeWithText("Submit for Review").performScrollTo().performClick()
        waitForText("Please select a department.")
        // Neither failed submit reached the backend.
        assertEquals(0, MinistryRoutes.data(backend).items.size)
        // The picker below the scope chip, which also reads "Department" until one is chosen.
        compose.onAllNodes(hasText("Department"))[1].performScrollTo().performClick()
        // Picking "Youth" from the opened list ties the proposal to the Youth unit.
        compose.onNodeWithText("Youth").performClick()
        compose.onNodeWithText("Mixed (Church + Ministry)").performScrollTo().performClick()
        // "1,000" is typed with a comma and stored as 1000.0. Mixed funding splits it into 500.0
        // from the church and 500.0 from the department.
        compose.onNode(hasSetTextAction() and hasText("Estimated Budget")).performScrollTo().performTextInput("1,000")
        compose.onNodeWithText("Submit for Review").performScrollTo().performClick()
        awaitUntil { backStack.lastOrNull() is ministry.ui.Proposal }
        val stored = MinistryRoutes.data(backend).items.values.single()
        // The unit id keeps its JSON quotes here, while the numbers print bare: 1000.0, 500.0,
        // 500.0.
        assertEquals(listOf("\"${youth.id}\"", "1000.0", "500.0", "500.0"),
            listOf("organizationUnitId", "budgetEstimate", "churchFundAmount", "departmentFundAmount").map { stored.fields[it].toString() })
    }

    @Test
    fun aProposalSubmittedAsADocumentCarriesTheChosenFile() {
        // A single unit makes "Music" preselected, and that text is what the test waits on.
        MinistryRoutes.seedUnit(backend, "Music")
        val (_, vm) = signIn("Aina", admin = false)
        val backStack = mutableStateListOf<Any>()
        compose.setContent { MinistryTabHost("activities", backStack, vm, null) }
        compose.onNodeWithText("New proposal").performClick()
        waitForText("Music")
        // Switches the form to the document mode that shows the "Choose document" button.
        compose.onNodeWithText("Upload document").performClick()
        // A real file in the cache directory gives the picker a file: Uri to return.
        val file = java.io.File(context.cacheDir, "plan.pdf").apply { writeBytes("%PDF-1.4 plan".toByteArray()) }
        compose.onNodeWithText("Choose document").performScrollTo().performClick()
        // The file's Uri is passed to answerPicker from testsupport. The form then shows the file
        // name.
        compose.answerPicker(Uri.fromFile(file))
        waitForText("plan.pdf")
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Choir retreat")
        compose.onNodeWithText("Submit for Review").performScrollTo().performClick()
        // The file goes up once the proposal is made, and the proposal then goes for review.
        awaitUntil { backStack.lastOrNull() is ministry.ui.Proposal }
        waitForText("ATTACHMENTS")
        val stored = MinistryRoutes.data(backend).items.values.single()
        // The proposal is pending with exactly one attachment, named plan.pdf and typed
        // application/pdf. single() fails if there are none or more than one.
        assertEquals(listOf("pending", "plan.pdf", "application/pdf"), listOf(stored.status) + listOf("fileName", "contentType").map { stored.attachments.single()[it].toString().trim('"') })
    }

    /** H3: the proposer removes a document from their draft. */
    @Test
    fun aDocumentIsRemovedFromADraftProposal() {
        // Aina's id is passed to the screen later, making her the viewer who owns the draft.
        val (aina, vm) = signIn("Aina", admin = false)
        // A draft, because submit is false.
        val id = proposal(vm, "Choir retreat", "Two days of rehearsal", submit = false)
        var uploaded = false
        // The upload is made through the view model before any content exists. requestReview is
        // false, so the draft stays a draft, and the callback only raises a flag.
        vm.uploadAttachment(id, "%PDF-1.4 plan".toByteArray(), "plan.pdf", "application/pdf", requestReview = false) { uploaded = true }
        awaitUntil { uploaded }
        // The last argument is the viewing member's id. Here it is the proposer's.
        compose.setContent { ProposalDetailScreen(id, "Proposal", vm, {}, aina.id) }
        waitForText("plan.pdf")
        compose.onNodeWithText("Remove").performScrollTo().performClick()
        // The backend drops the attachment first. The next wait checks that the screen then stops
        // showing it.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); MinistryRoutes.data(backend).items.getValue(id).attachments.isEmpty() }
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("plan.pdf")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aStartDateTypedKeyByKeyLoadsItsYearsBudgetLinesOnceComplete() {
        MinistryRoutes.seedUnit(backend, "Music")
        // Next year, so the form's first load (no start date yet, so the current year) cannot
        // return this line. It can only appear after the date is typed.
        val year = java.time.LocalDate.now().year + 1
        ChurchFinanceRoutes.budgetLines(backend) += ChurchFinanceRoutes.BudgetLine(backend.store.newId(), "church-1", year, buildJsonObject { put("code", "5121-04"); put("name", "Retreat") })
        val (_, vm) = signIn("Aina", admin = false)
        compose.setContent { MinistryTabHost("activities", mutableStateListOf(), vm, null) }
        compose.onNodeWithText("New proposal").performClick()
        waitForText("Music")
        // The store's request log is read while holding the store's monitor, the same lock other
        // tests take to hold the backend. Each entry is "METHOD path", so this counts budget-line
        // loads.
        val loads = { synchronized(backend.store) { backend.store.requests.count { it == "GET /api/ministry/budget-lines" } } }
        // The form loads once on opening. The count starts at 1.
        compose.waitUntil(10_000) { loads() == 1 }
        // The date is typed one character at a time, ten inputs in all. A partial value such as
        // the first two characters must not start a load, so the count reaches only 2.
        val date = compose.onNode(hasSetTextAction() and hasText("Start Date")).performScrollTo()
        "$year-03-01".forEach { date.performTextInput(it.toString()) }
        waitForText("5121-04 · Retreat")
        // Only the whole date loads: the form's first load and this one.
        assertEquals(2, loads())
    }

    /**
     * A report is filed church-wide, read back on its detail screen, and then recalled from
     * pending to draft.
     */
    @Test
    fun aLeaderSubmitsAReportFromTheActivitiesTab() {
        val (_, vm) = signIn("Aina", admin = false)
        val backStack = mutableStateListOf<Any>()
        compose.setContent { MinistryTabHost("activities", backStack, vm, null) }
        compose.onNodeWithText("New report").performClick()
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Easter service")
        // The label is "Summary" here. On the proposal form it is "Summary / Description".
        compose.onNode(hasSetTextAction() and hasText("Summary")).performScrollTo().performTextInput("Full house")
        // The church's allocation is typed key by key into the amount field beside its label.
        val fields = compose.onAllNodes(hasSetTextAction())
        // Each budget row is a pair of editable fields: the label field (its text is the label)
        // and, next in order, the amount. Index + 1 is therefore the amount beside "Church
        // Allocation".
        val allocation = fields.fetchSemanticsNodes().indexOfFirst { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Church Allocation" }
        "120.50".forEach { fields[allocation + 1].performScrollTo().performTextInput(it.toString()) }
        // Typing "120.50" key by key gives an income of 120.50, shown with two decimals.
        compose.onNodeWithText("Income: RM 120.50").assertExists()
        compose.onNodeWithText("Submit Report").performScrollTo().performClick()
        // The form hands over to the new report's detail screen.
        awaitUntil { backStack.lastOrNull() is Report }
        // The detail reads back the form's budget lines (as text, no longer in the form's fields).
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Excluding editable nodes checks that the label is now plain text on the detail
            // screen.
            compose.onAllNodes(hasText("Church Allocation") and hasSetTextAction().not()).fetchSemanticsNodes().isNotEmpty()
        }
        val stored = MinistryRoutes.data(backend).items.values.single()
        assertEquals("report", stored.kind)
        assertEquals("pending", stored.status)
        assertEquals("Full house", stored.fields["summary"].toString().trim('"'))
        // The amount is stored as a JSON number, 120.5. The form showed it as 120.50.
        assertEquals("120.5", (stored.fields["budgetLines"] as JsonArray)[0].jsonObject["amount"].toString())
        // Recall is offered on a pending report.
        compose.onNodeWithText("Recall").performScrollTo().performClick()
        // stored is the backend's live object, so its status flips in place once the recall lands.
        compose.waitUntil(10_000) { stored.status == "draft" }
    }

    /** H6: a report without a summary is not sent; its balance is the income less every expense line; a department's report is filed under it. */
    @Test
    fun aReportWithoutASummaryIsNotSentAndItsBalanceIsTheIncomeLessTheExpenses() {
        // Music is preselected when the department scope is chosen later.
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val (_, vm) = signIn("Aina", admin = false)
        compose.setContent { MinistryTabHost("activities", mutableStateListOf(), vm, null) }
        compose.onNodeWithText("New report").performClick()
        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Easter service")
        val fields = compose.onAllNodes(hasSetTextAction())
        // One income and two expenses: 500 - 120 - 80 = 300, which shows as "Balance: RM 300.00".
        listOf("Church Allocation" to "500", "Venue & Equipment" to "120", "Food & Refreshments" to "80").forEach { (label, amount) ->
            val row = fields.fetchSemanticsNodes().indexOfFirst { it.config.getOrNull(SemanticsProperties.EditableText)?.text == label }
            fields[row + 1].performScrollTo().performTextInput(amount)
        }
        compose.onNodeWithText("Balance: RM 300.00").assertExists()
        compose.onNodeWithText("Submit Report").performScrollTo().performClick()
        // The missing summary is named and nothing is stored.
        waitForText("Summary is required.")
        assertEquals(0, MinistryRoutes.data(backend).items.size)
        // As the department's report, it goes under the department the form preselects.
        compose.onNodeWithText("Department").performScrollTo().performClick()
        waitForText("Music")
        compose.onNode(hasSetTextAction() and hasText("Summary")).performScrollTo().performTextInput("Full house")
        compose.onNodeWithText("Submit Report").performScrollTo().performClick()
        // The looper is idled while polling the backend, so the save's completion can run.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); MinistryRoutes.data(backend).items.isNotEmpty() }
        assertEquals("\"${music.id}\"", MinistryRoutes.data(backend).items.values.single().fields["organizationUnitId"].toString())
    }

    /**
     * A pending proposal appears on the board's home tab, opens on tap, is approved there, and
     * then no longer counts as waiting.
     */
    @Test
    fun theHomeTabListsWhatWaitsForTheBoardAndOpensIt() {
        MinistryRoutes.seedUnit(backend, "Music")
        val (_, leaderVm) = signIn("Aina", admin = false)
        var created: Result<String>? = null
        // Created as the leader, through the view model, before any content is set. Its result is
        // awaited with awaitUntil.
        leaderVm.createProposal(
            ProposalSubmitPayload(
                title = "New hymnals", proposalScope = "church", fundingSource = "church", proposalType = "purchase",
                summary = "Forty hymnals", outsideBudget = false, submissionMode = "structured", submit = true,
            ),
        ) { created = it }
        awaitUntil { created != null }
        // The board member is signed in only after the leader's proposal exists.
        val (_, boardVm) = signIn("Board", admin = true)
        val backStack = mutableStateListOf<Any>()
        compose.setContent { MinistryTabHost("home", backStack, boardVm, null) }
        // The home tab's data and its action centre are both loaded explicitly after composition.
        boardVm.load()
        boardVm.loadActionCentre()
        waitForText("New hymnals")
        compose.onNodeWithText("New hymnals").performClick()
        // The route pushed carries the proposal's id and its title, and route equality compares
        // both.
        compose.waitUntil(10_000) { backStack.lastOrNull() == ministry.ui.Proposal(created!!.getOrThrow(), "New hymnals") }
        waitForText("Forty hymnals")
        // The page is titled by the proposal it was opened on, above its card.
        compose.onAllNodes(hasText("New hymnals")).assertCountEquals(2)
        // Approved there and back on home, it no longer waits for the board.
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        waitForText("APPROVED")
        // Clearing the back stack inside runOnIdle brings the host back to the home tab.
        compose.runOnIdle { backStack.clear() }
        waitForText("Waiting for you: 0")
        // The approved proposal is gone from home altogether.
        assertEquals(0, compose.onAllNodes(hasText("New hymnals")).fetchSemanticsNodes().size)
    }

    @Test
    fun theHomeTabCountsACrossReleaseTheBoardMayDecide() {
        // Music is one end of the release; Youth, seeded inline, is the other.
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // A release of Ben, the drummer, between Youth and Music, seeded with Aina as the last
        // argument. The board's waiting count should include it.
        MinistryRoutes.seedRelease(backend, "Ben", "Drummer", MinistryRoutes.seedUnit(backend, "Youth").id, music.id, "Aina")
        val (_, boardVm) = signIn("Board", admin = true)
        compose.setContent { MinistryTabHost("home", mutableStateListOf(), boardVm, null) }
        boardVm.load()
        boardVm.loadActionCentre()
        // The release is the only pending item, so the count is exactly 1.
        waitForText("Waiting for you: 1")
    }

    @Test
    fun theHomeTabsRetryReloadsTheActionCentreAndTheAnalyticsOnceTheServerAnswers() {
        // The leader submits a proposal first, so the action centre has something to list once it
        // loads.
        val (_, leaderVm) = signIn("Aina", admin = false)
        proposal(leaderVm, "New hymnals", "Forty hymnals", submit = true)
        val (_, boardVm) = signIn("Board", admin = true)
        // The URL is switched before the screen composes, so its first loads fail.
        serveFrom(backend.baseUrl + "/down")
        compose.setContent { MinistryTabHost("home", mutableStateListOf(), boardVm, null) }
        boardVm.load()
        // All three states are awaited: the main error, the analytics error and the action
        // centre's state. Only then is the server restored, so that Retry, not the first load, is
        // what succeeds.
        awaitUntil { boardVm.errorState.value != null && boardVm.analyticsError.value != null && boardVm.actionCentreState.value != null }
        serveFrom(backend.baseUrl)
        compose.onNodeWithText("Retry").performClick()
        // After Retry, the action centre lists the proposal and the analytics section renders.
        waitForText("New hymnals")
        waitForText("ANALYTICS")
    }

    @Test
    fun aReleaseOrAnEventThatFailsToLoadShowsWhyRatherThanGoneOrSpinning() {
        val (_, vm) = signIn("Board", admin = true)
        serveFrom(backend.baseUrl + "/down")
        // Each screen gets half the column through weight, so both are composed and both start
        // loading. The ids "r1" and "e1" are never seeded, and with the server down every call
        // fails anyway.
        compose.setContent { Column { Box(Modifier.weight(1f)) { CrossReleaseDetailScreen(vm, "r1", {}) }; Box(Modifier.weight(1f)) { EventWorkspaceScreen("e1", vm, {}) } } }
        awaitUntil { vm.releasesError.value != null && vm.eventError.value != null }
        // The screens show the view model's error text as it is.
        waitForText(vm.releasesError.value!!)
        waitForText(vm.eventError.value!!)
        // A failed load must not read as a missing release.
        compose.onNodeWithText("This release is no longer available.").assertDoesNotExist()
    }

    @Test
    fun theDepartmentsTabCountsTheMembersHoldingASeat() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // Four seats in Music: Aina as lead and as member, Ben as member, and Chan as member. Once
        // Chan's seat is ended, 3 seats are active, held by 2 distinct members, so the tab shows
        // "2".
        val (aina, vm) = signIn("Aina", admin = false)
        // Aina holds two of Music's seats and Ben one; Chan's has ended.
        val seats = listOf(aina.id to "lead", aina.id to "member", "ben" to "member", "chan" to "member").map { (id, position) ->
            MinistryRoutes.Seat(backend.store.newId(), id, music.id, "${music.id}:$position")
        }
        // Ended after the seats are built, before they are added to the backend.
        seats.last().status = "ended"
        MinistryRoutes.data(backend).seats += seats
        compose.setContent { MinistryTabHost("departments", mutableStateListOf(), vm, null) }
        // The departments tab's data is loaded explicitly after composition.
        vm.load()
        waitForText("Music")
        compose.onNodeWithText("2").assertExists()
        // On Music's page Aina is one row with both her positions.
        compose.onNodeWithText("Music").performClick()
        // Aina's two seats merge into one row listing both positions, with their display names
        // joined by ", ".
        waitForText("Department Lead, Department Member")
    }

    @Test
    fun theTeamsTabCountsAnInvitationConfirmedSinceTheFirstLoad() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val (aina, vm) = signIn("Aina", admin = false)
        // An assignment for Aina with no status given, an invitation she can confirm.
        val invite = MinistryRoutes.Assignment(backend.store.newId(), aina.id)
        // A Ushers slot in Music needing 2 people, with no event id and today's date. Before any
        // confirmation it reads "0/2".
        MinistryRoutes.data(backend).slots += MinistryRoutes.Slot(backend.store.newId(), "", music.id, "Ushers", 2, java.time.LocalDate.now().toString())
            .also { it.assignments += invite }
        // Switching this state recomposes the host on another tab with the same view model.
        val tab = mutableStateOf("teams")
        compose.setContent { MinistryTabHost(tab.value, mutableStateListOf(), vm, aina.id) }
        vm.load()
        waitForText("0/2")
        // The profile tab offers the invitation's Confirm button.
        tab.value = "profile"
        waitForText("Confirm")
        compose.onNodeWithText("Confirm").performClick()
        // invite is the backend's live object, updated in place by the confirmation.
        compose.waitUntil(10_000) { invite.status == "confirmed" }
        tab.value = "teams"
        // The teams tab reflects the confirmation, "1/2", without another vm.load().
        waitForText("1/2")
    }

    /** A church-funded event proposal by [vm]'s member, sent for approval or kept as a draft; its id. */
    private fun proposal(vm: MinistryViewModel, title: String, summary: String, submit: Boolean): String {
        // Filled by the create callback. getOrThrow rethrows a failed create, so a test fails at
        // the point of creation.
        var created: Result<String>? = null
        vm.createProposal(
            ProposalSubmitPayload(
                title = title, proposalScope = "church", fundingSource = "church", proposalType = "event",
                summary = summary, outsideBudget = false, submissionMode = "structured", submit = submit,
            ),
        ) { created = it }
        awaitUntil { created != null }
        return created!!.getOrThrow()
    }

    @Test
    fun theBoardApprovesAPendingProposalOnItsDetailScreen() {
        // Aina's id is used to find the notice sent to her.
        val (aina, leaderVm) = signIn("Aina", admin = false)
        val id = proposal(leaderVm, "Youth camp", "Camp by the sea", submit = true)

        val (_, boardVm) = signIn("Board", admin = true)
        // A null member id, for the board viewer.
        compose.setContent { ProposalDetailScreen(id, "Proposal", boardVm, {}, null) }
        waitForText("Youth camp")
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        // The backend's stored status is checked first, then the screen's badge.
        compose.waitUntil(10_000) { MinistryRoutes.data(backend).items.getValue(id).status == "approved" }
        waitForText("APPROVED")
        // Aina is told, and her notice opens the proposal.
        val notice = InboxRoutes.data(backend).notifications.single { it.memberId == aina.id }
        // This Proposal is the imported app.navigation.Proposal, with the id alone. An explicit
        // import wins over the same-named type in ministry.ui, which is why back-stack routes are
        // spelled ministry.ui.Proposal.
        assertEquals(Proposal(id), DeepLinkRouter.resolveLink(null, notice.itemType, notice.itemId, notice.kind))
    }

    @Test
    fun aSubmitThatWorksOnTheSecondTryLeavesNoErrorFromTheFirst() {
        val (_, vm) = signIn("Aina", admin = false)
        // A draft, so its detail offers Submit.
        val proposalId = proposal(vm, "Choir robes", "Twenty robes", submit = false)
        var reportId: String? = null
        // A report draft, created with empty optional fields and no budget lines. The callback
        // hands back its id.
        vm.createReport("church", "", "", "Easter service", "event", "Full house", "", "", "", "", "", "", "", "", emptyList(), submit = false) { reportId = it }
        awaitUntil { reportId != null }
        // Both detail screens are composed together, each in half the column. The proposal's is
        // first, so its Submit is index 0 and the report's is index 1.
        compose.setContent { Column { Box(Modifier.weight(1f)) { ProposalDetailScreen(proposalId, "Proposal", vm, {}, null) }; Box(Modifier.weight(1f)) { ReportDetailScreen(reportId!!, "Report", vm, {}) } } }
        waitForText("Twenty robes")
        waitForText("Full house")
        // The server goes down only after both details have loaded, so that only the submits fail.
        serveFrom(backend.baseUrl + "/down")
        (0..1).forEach { compose.onAllNodes(hasText("Submit"))[it].performSemanticsAction(SemanticsActions.OnClick) }
        // Waits until both errors are recorded and both busy flags are cleared, then keeps the
        // error texts to check later.
        awaitUntil { vm.proposalActionError.value != null && vm.reportActionError.value != null && !vm.proposalBusy.value && !vm.reportBusy.value }
        val errors = listOf(vm.proposalActionError.value!!, vm.reportActionError.value!!)
        serveFrom(backend.baseUrl)
        // Both buttons take clicks again once the screens have drawn the end of the first try.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Submit") and isEnabled()).fetchSemanticsNodes().size == 2 }
        (0..1).forEach { compose.onAllNodes(hasText("Submit"))[it].performSemanticsAction(SemanticsActions.OnClick) }
        // Both items are now pending in the backend.
        compose.waitUntil(10_000) { listOf(proposalId, reportId!!).all { MinistryRoutes.data(backend).items.getValue(it).status == "pending" } }
        // Submit is gone from both screens once they show the pending items.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Submit")).fetchSemanticsNodes().isEmpty() }
        // Neither error from the first try is still on screen.
        errors.forEach { compose.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test
    fun anotherProposalOpensWithoutThePreviousOnesComments() {
        val (_, vm) = signIn("Aina", admin = false)
        val camp = proposal(vm, "Youth camp", "Camp by the sea", submit = true)
        var posted = false
        // The callback receives whether the post succeeded.
        vm.addComment(camp, "Bring tents") { posted = it }
        awaitUntil { posted }
        vm.loadProposal(camp)
        // The camp's comments have loaded into the view model. The next load must clear them.
        awaitUntil { vm.proposalComments.value.isNotEmpty() }
        // The first proposal's comments are gone before the next one's arrive (or if they fail).
        vm.loadProposal(proposal(vm, "Choir robes", "Twenty robes", submit = false))
        // Checked straight after loadProposal returns, with no waiting, so the clearing has to
        // happen within the call itself, before any response arrives.
        assertEquals(emptyList<Any>(), vm.proposalComments.value)
    }

    @Test
    fun aCommentCannotBePostedAgainWhileItIsSending() {
        val (aina, vm) = signIn("Aina", admin = false)
        // Submitted, with Aina as the viewer, so the comment box is offered.
        val id = proposal(vm, "Youth camp", "Camp by the sea", submit = true)
        compose.setContent { ProposalDetailScreen(id, "Proposal", vm, {}, aina.id) }
        waitForText("Youth camp")
        compose.onNode(hasSetTextAction() and hasText("Add a comment")).performScrollTo().performTextInput("Bring tents")
        // The stand-in is held, so the comment is still sending.
        synchronized(backend.store) {
            compose.onNodeWithText("Post").performScrollTo().performClick()
            compose.onNodeWithText("Post").assertIsNotEnabled()
        }
        // Once the lock is released, the comment posts and shows under Aina's name, marked as
        // hers.
        waitForText("Aina (you)")
    }

    @Test
    fun aDiscardedDraftProposalCanBeRestoredButNotSubmitted() {
        val (_, vm) = signIn("Aina", admin = false)
        // The id comes from a draft created through the view model before the content is set.
        compose.setContent { ProposalDetailScreen(proposal(vm, "Choir robes", "Twenty robes", submit = false), "Proposal", vm, {}, null) }
        waitForText("Discard")
        // A draft can still be submitted before it is discarded.
        compose.onNodeWithText("Submit").assertExists()
        compose.onNodeWithText("Discard").performScrollTo().performClick()
        waitForText("Restore")
        // Once discarded, it offers Restore but no Submit.
        compose.onNodeWithText("Submit").assertDoesNotExist()
    }

    @Test
    fun theHomeTabShowsTheAnalyticsAndARecentReportOpensIt() {
        val (_, leaderVm) = signIn("Aina", admin = false)
        var created: String? = null
        // A submitted church report. The callback returns its id.
        leaderVm.createReport("church", "", "", "Easter service", "event", "Full house", "", "", "", "", "", "", "", "",
            emptyList(), submit = true) { created = it }
        awaitUntil { created != null }
        val (_, boardVm) = signIn("Board", admin = true)
        val backStack = mutableStateListOf<Any>()
        compose.setContent { MinistryTabHost("home", backStack, boardVm, null) }
        // Loading the home tab's analytics is not triggered in this test, unlike the others.
        waitForText("RECENT REPORTS")
        // The submitted report counts as one pending report in the analytics.
        assertEquals(1, boardVm.analytics.value!!.stats.pendingReports)
        // The action centre above lists the same report as awaiting review; the recent one is the last.
        compose.onAllNodes(hasText("Easter service")).onLast().performScrollTo().performClick()
        // The route carries the report's id and title.
        compose.waitUntil(10_000) { backStack.lastOrNull() == Report(created!!, "Easter service") }
    }

    @Test
    fun anEventIsRunFromItsWorkspace() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        // An event that started an hour ago, in the Music unit.
        val event = MinistryRoutes.seedEvent(backend, "Christmas concert", music.id, java.time.Instant.now().minusSeconds(3600))
        val (_, boardVm) = signIn("Board", admin = true)
        var added = false
        // A checklist item added for the Music unit appears in that unit's event workspace.
        boardVm.addChecklistItem(music.id, "Tune the piano") { added = true }
        awaitUntil { added }
        compose.setContent { EventWorkspaceScreen(event.id, boardVm, {}) }
        waitForText("Tune the piano")
        compose.onNodeWithText("Tune the piano").performClick()
        // Tapping the item marks it done on the backend's event.
        compose.waitUntil(10_000) { event.done.size == 1 }
        compose.onNode(hasSetTextAction() and hasText("Message")).performScrollTo().performTextInput("Chairs are set")
        compose.onNodeWithText("Post").performScrollTo().performClick()
        compose.waitUntil(10_000) { event.messages.isNotEmpty() }
        assertEquals("Chairs are set", event.messages.single().text)
        waitForText("Chairs are set")
        // Marking the follow-up completed sets the event's progress to 100.
        compose.onNodeWithText("Completed").performScrollTo().performClick()
        compose.waitUntil(10_000) { event.followUpStatus == "completed" && event.progressPercent == 100 }
        // The third empty star, index 2, gives a rating of 3.
        compose.onAllNodes(hasText("☆"))[2].performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("What went well")).performScrollTo().performTextInput("Full hall")
        compose.onNodeWithText("Submit evaluation").performScrollTo().performClick()
        // The evaluation is stored as JSON, so the rating prints as "3".
        compose.waitUntil(10_000) { event.evaluation?.get("rating")?.toString() == "3" }
        // The saved evaluation is read back as the workspace reloads.
        waitForText("Rating: 3 · Full hall")
    }

    /** Aina's Profile tab, with her ushering duty at the Music unit's Christmas concert, tomorrow, given by [duty]. */
    private fun openProfileTabWithDuty(duty: (memberId: String) -> MinistryRoutes.Assignment): MinistryRoutes.Assignment {
        // The unit, the event (a day ahead) and the member are all created fresh on each call.
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val event = MinistryRoutes.seedEvent(backend, "Christmas concert", music.id, java.time.Instant.now().plusSeconds(86_400))
        val (member, vm) = signIn("Aina", admin = false)
        // A Ushers slot for the event needing 2 people, with no date of its own.
        val slot = MinistryRoutes.Slot(backend.store.newId(), event.id, music.id, "Ushers", 2, null)
        // The caller builds the assignment from Aina's id, choosing whether it is confirmed or
        // left as an invitation.
        val assignment = duty(member.id)
        slot.assignments += assignment
        MinistryRoutes.data(backend).slots += slot
        // Composing the profile tab is the last step. The assignment is returned so tests can
        // watch its status change.
        compose.setContent { MinistryTabHost("profile", mutableStateListOf(), vm, member.id) }
        return assignment
    }

    @Test
    fun aMemberSeesTheirDutiesAndSavesTheirServingProfile() {
        // A duty already confirmed. Only its member id is kept, to look up the saved profile.
        val memberId = openProfileTabWithDuty { MinistryRoutes.Assignment(backend.store.newId(), it, "confirmed") }.memberId
        waitForText("Ushers · Christmas concert")
        // The form takes input once the saved profile has loaded (the button is enabled then).
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Save") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // "Piano, , Guitar" is saved as ["Piano","Guitar"]. Entries are trimmed and the blank one
        // is dropped.
        compose.onNode(hasSetTextAction() and hasText("Skills (comma separated)")).performScrollTo().performTextInput("Piano, , Guitar")
        compose.onNode(hasSetTextAction() and hasText("Most duties a month")).performScrollTo().performTextInput("2")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitForText("Saved")
        val saved = MinistryRoutes.data(backend).servingProfiles.getValue(memberId)
        // Skills are stored as a JSON array and the monthly maximum as the number 2.
        assertEquals(listOf("[\"Piano\",\"Guitar\"]", "2"), listOf(saved["skills"].toString(), saved["maxDutiesPerMonth"].toString()))
    }

    @Test
    fun anInvitedMemberConfirmsFromTheProfileTab() {
        // Left as an invitation, with no status given, so Confirm and Decline are offered.
        val invite = openProfileTabWithDuty { MinistryRoutes.Assignment(backend.store.newId(), it) }
        waitForText("Ushers · Christmas concert · Music")
        // While the answer is on its way (the stand-in is held), neither button can be pressed again.
        synchronized(backend.store) {
            compose.onNodeWithText("Confirm").performClick()
            listOf("Confirm", "Decline").forEach { compose.onNodeWithText(it).assertIsNotEnabled() }
        }
        // Released, the confirmation lands and the screen says so.
        compose.waitUntil(10_000) { invite.status == "confirmed" }
        waitForText("Serving confirmed!")
    }

    @Test
    fun anInvitationWithdrawnMeanwhileIsNotConfirmedAndSaysWhy() {
        // Also an invitation, later withdrawn on the backend alone.
        val invite = openProfileTabWithDuty { MinistryRoutes.Assignment(backend.store.newId(), it) }
        waitForText("Ushers · Christmas concert · Music")
        // The leader released Aina after her profile loaded.
        invite.status = "cancelled"
        compose.onNodeWithText("Confirm").performClick()
        waitForText("This invitation was withdrawn")
        // The backend keeps the withdrawal and does not confirm it.
        assertEquals("cancelled", invite.status)
    }

    @Test
    fun theProfileTabListsOnlyDutiesAheadEachWithItsTime() {
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val (member, vm) = signIn("Aina", admin = false)
        // Truncated to the hour, so LocalTime prints as "HH:00" with no seconds and the expected
        // text below matches.
        val nextWeek = java.time.Instant.now().plus(java.time.Duration.ofDays(7)).truncatedTo(java.time.temporal.ChronoUnit.HOURS)
        // One event a week ago and one a week ahead. Each has a slot stamped with the event's time
        // and Aina confirmed in it.
        listOf("Harvest service" to java.time.Instant.now().minus(java.time.Duration.ofDays(7)), "Christmas concert" to nextWeek).forEach { (title, at) ->
            val event = MinistryRoutes.seedEvent(backend, title, music.id, at)
            MinistryRoutes.data(backend).slots += MinistryRoutes.Slot(backend.store.newId(), event.id, music.id, "Ushers", 2, at.toString())
                .also { it.assignments += MinistryRoutes.Assignment(backend.store.newId(), member.id, "confirmed") }
        }
        compose.setContent { MinistryTabHost("profile", mutableStateListOf(), vm, member.id) }
        // The date is the first ten characters of the UTC instant, followed by the local time in
        // the system zone. For 14:00 local, the line reads "<date> 14:00 · Music".
        waitForText("${nextWeek.toString().take(10)} ${nextWeek.atZone(java.time.ZoneId.systemDefault()).toLocalTime()} · Music")
        // The past duty is not listed.
        assertEquals(0, compose.onAllNodes(hasText("Ushers · Harvest service")).fetchSemanticsNodes().size)
    }

    /** H4: the proposer fills the budget of a department proposal made without one, split half and half. */
    @Test
    fun aLeaderFillsTheBudgetOfTheirProposalOnItsDetailScreen() {
        // The proposal is made for Music, with department scope and department funding.
        val music = MinistryRoutes.seedUnit(backend, "Music")
        val (aina, vm) = signIn("Aina", admin = false)
        var created: Result<String>? = null
        // A draft with no budget estimate, so its detail offers "Save budget" to the proposer.
        vm.createProposal(
            ProposalSubmitPayload(
                title = "Choir robes", organizationUnitId = music.id, proposalScope = "department", fundingSource = "department",
                proposalType = "purchase", summary = "Twenty robes", outsideBudget = false, submissionMode = "structured", submit = false,
            ),
        ) { created = it }
        awaitUntil { created != null }
        // The backend's live copy of the draft, polled below for the saved budget.
        val stored = MinistryRoutes.data(backend).items.getValue(created!!.getOrThrow())
        compose.setContent { ProposalDetailScreen(stored.id, "Proposal", vm, {}, aina.id) }
        waitForText("Save budget")
        // 500 under mixed funding gives 250.0 from the church and 250.0 from the department.
        compose.onNode(hasSetTextAction() and hasText("Estimated Budget")).performTextInput("500")
        compose.onNodeWithText("Mixed (Church + Ministry)").performScrollTo().performClick()
        compose.onNodeWithText("Save budget").performScrollTo().performClick()
        compose.waitUntil(10_000) { stored.fields["budgetEstimate"].toString() == "500.0" }
        // fundingSource is now the string "mixed", and the amounts print as bare numbers.
        assertEquals(listOf("\"mixed\"", "250.0", "250.0"), listOf("fundingSource", "churchFundAmount", "departmentFundAmount").map { stored.fields[it].toString() })
        // The detail reloads with the filled budget.
        waitForText("RM 500.00")
    }

    /** The board's budget poll on an outside-budget proposal (H5), run from the proposal's detail screen. */
    @Test
    fun theBoardOpensAPollVotesAndClosesItOnlyAfterItsDeadline() {
        // An outside-budget proposal, submitted by the non-admin leader.
        val (_, leaderVm) = signIn("Aina", admin = false)
        var created: Result<String>? = null
        leaderVm.createProposal(
            ProposalSubmitPayload(
                title = "New organ", proposalScope = "church", fundingSource = "church", proposalType = "purchase",
                summary = "Not in this year's budget", outsideBudget = true, submissionMode = "structured", submit = true,
            ),
        ) { created = it }
        awaitUntil { created != null }
        val id = created!!.getOrThrow()
        // Ben is a second admin who will not vote.
        val (ben, _) = signIn("Ben", admin = true)
        // The board member is signed in last and is the one viewing.
        val (board, boardVm) = signIn("Board", admin = true)

        compose.setContent { ProposalDetailScreen(id, "Proposal", boardVm, {}, board.id) }
        waitForText("Open budget poll")
        compose.onNodeWithText("Open budget poll").performScrollTo().performClick()
        // Two admins can vote, Ben and Board, so the tally reads "0/2". Aina is not an admin.
        waitForText("0/2 · open")
        compose.onNodeWithText("Vote yes").performScrollTo().performClick()
        // Board's yes makes it "1/2".
        waitForText("1/2 · open")
        // The board has voted: the vote buttons are gone.
        compose.onNodeWithText("Vote yes").assertDoesNotExist()
        val poll = MinistryRoutes.data(backend).items.getValue(id).poll!!
        // Ben's vote is recorded as null, not absent.
        assertEquals(mapOf(ben.id to null, board.id to "yes"), poll.votes.toMap())

        // The deadline is two days away: the poll can't be closed yet.
        compose.onNodeWithText("Close poll").assertDoesNotExist()

        // Once the deadline has passed, the reloaded poll closes; Ben never voted, so it fails.
        val item = MinistryRoutes.data(backend).items.getValue(id)
        // The poll is replaced with the same id, note and votes but a deadline a minute ago. The
        // reload below then sees it as past due.
        item.poll = MinistryRoutes.Poll(poll.id, poll.note, java.time.Instant.now().minusSeconds(60).toString(), poll.votes)
        // Reloading is what shows "Close poll". The screen does not notice the new deadline on its
        // own.
        boardVm.loadProposal(id)
        waitForText("Close poll")
        compose.onNodeWithText("Close poll").performScrollTo().performClick()
        compose.waitUntil(10_000) { item.poll!!.status != "open" }
        // Only 1 of 2 votes was cast, so closing marks the poll failed.
        assertEquals("failed", item.poll!!.status)
        waitForText("1/2 · failed")
    }

    /** The church's rota reminder setting (H17), from the management module's Organization section. */
    @Test
    fun aLeaderMovesTheRemindersToTwoDaysBeforeAndSavesThem() {
        // The church record the management screens read, with its "membership" entry.
        backend.store.churches["church-1"] = Store.Church("church-1", "Grace Church", "GRACE1", mutableListOf("membership"))
        // The leader is an admin of church-1, under which the saved setting is keyed.
        val (leader, _) = signIn("Grace Admin", admin = true)
        // The management screens take a SessionViewModel over the same preferences, so they use
        // the leader's tokens.
        val session = SessionViewModel(ServerEnvironmentOptions(context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        // The rota entry may not exist yet, so scrolling to it is retried until it succeeds,
        // within 30 seconds.
        compose.waitUntil(30_000) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Rota Reminders")) }.isSuccess
        }
        compose.onNodeWithText("Rota Reminders").performClick()
        // The saved setting (the stand-in's default until one is saved) has loaded once Save is enabled.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Save") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        // The default reminder hour, 18:00, is shown before any change.
        compose.onNodeWithText("18:00").assertExists()
        // The day choice is labelled through the members_n string: the option for 1 is clicked,
        // then the one for 2.
        compose.onNodeWithText(context.getString(R.string.members_n, 1)).performClick()
        compose.onNodeWithText(context.getString(R.string.members_n, 2)).performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Saved.")).fetchSemanticsNodes().isNotEmpty() }
        val saved = MinistryRoutes.data(backend).rotaSettings.getValue(leader.churchId)
        // Saved as daysBefore 2, hour 18 and enabled true, in that key order.
        assertEquals("""{"daysBefore":2,"hour":18,"enabled":true}""", saved.toString())
    }

    /** H3: a document chosen while a draft is edited goes up when the draft is saved. */
    @Test
    fun aDocumentChosenWhileADraftIsEditedIsUploadedWithIt() {
        val (_, vm) = signIn("Lead", admin = false)
        // The back stack starts on the draft's route, so the host opens on that proposal's page.
        val backStack = mutableStateListOf<Any>(ministry.ui.Proposal(proposal(vm, "Choir retreat", "Two days of rehearsal", submit = false), "Choir retreat"))
        compose.setContent { MinistryTabHost("home", backStack, vm, null) }
        waitForText("Continue Editing")
        // Opens the proposal form on the draft.
        compose.onNodeWithText("Continue Editing").performSemanticsAction(SemanticsActions.OnClick)
        // The form opens on the draft, once its options have loaded.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("Upload document")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Upload document").performClick()
        val file = java.io.File(context.cacheDir, "plan.pdf").apply { writeBytes("%PDF-1.4 plan".toByteArray()) }
        compose.onNodeWithText("Choose document").performScrollTo().performClick()
        compose.answerPicker(Uri.fromFile(file))
        waitForText("plan.pdf")
        // Saving the draft also uploads the chosen file.
        compose.onNodeWithText("Save as Draft").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Saving comes back to the proposal's page.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("Continue Editing")).fetchSemanticsNodes().isNotEmpty() }
        val stored = MinistryRoutes.data(backend).items.values.single()
        // singleOrNull()?.get gives null with no attachment, which prints as "null", so a missing
        // upload fails this comparison.
        assertEquals(listOf("draft", "plan.pdf"), listOf(stored.status, stored.attachments.singleOrNull()?.get("fileName").toString().trim('"')))
    }

    @Test
    fun aDraftProposalIsContinuedFromItsPageAndItsChangesSaved() {
        val (_, vm) = signIn("Lead", admin = false)
        var created: Result<String>? = null
        // Created as a draft through the view model, with church scope and funding.
        vm.createProposal(ProposalSubmitPayload(title = "Choir retreat", proposalScope = "church", fundingSource = "church",
            proposalType = "event", summary = "Two days of rehearsal", outsideBudget = false, submissionMode = "structured", submit = false)) { created = it }
        awaitUntil { created != null }
        val backStack = mutableStateListOf<Any>(ministry.ui.Proposal(created!!.getOrThrow(), "Choir retreat"))
        compose.setContent { MinistryTabHost("home", backStack, vm, null) }
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText("Continue Editing")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Continue Editing").performSemanticsAction(SemanticsActions.OnClick)
        // The form opens on the draft, once its options have loaded.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The title field holds the draft's title once the form has loaded it.
            compose.onAllNodes(hasSetTextAction() and hasText("Choir retreat")).fetchSemanticsNodes().isNotEmpty()
        }
        // The form opens in edit mode, not as a new proposal.
        compose.onNodeWithText("Edit Proposal").assertExists()
        // performTextReplacement swaps the whole value rather than appending to it.
        compose.onNode(hasSetTextAction() and hasText("Choir retreat")).performTextReplacement("Choir weekend")
        compose.onNodeWithText("Save as Draft").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The page shows the saved draft again, apart from the form's field.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The new title appears as plain text on the proposal's page, not just in the form's
            // field.
            compose.onAllNodes(hasText("Choir weekend") and hasSetTextAction().not()).fetchSemanticsNodes().isNotEmpty()
        }
        val stored = MinistryRoutes.data(backend).items.values.single()
        // The title is saved and the proposal stays a draft.
        assertEquals("Choir weekend" to "draft", stored.fields["title"].toString().trim('"') to stored.status)
    }
}
