/*
 * Drives the finance screen's Transactions tab under Robolectric against an in-process TestChurch
 * backend, with an admin member signed in. It checks each UI action against state on the server:
 * balances read back through FinanceApi, or the stub finance state's JSON snapshot. The helpers
 * poll the semantics tree. waitFor scrolls the tab's list to a text, clickUntil taps a dialog
 * button until a server-side condition holds, and mainAccountWithLine seeds a bank account with a
 * one-line statement. Some tests bypass the UI and call TransactionCategorizer or saveFinanceState
 * directly, to check categorisation and how two devices' saves merge. JUnit builds a new instance
 * per test, so each test gets its own TestChurch, closed afterwards in stop.
 */
package app.finance.ui4

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.api.ChurchFinanceRules
import app.finance.api.FinanceApi
import app.finance.api.TransactionCategorizer
import app.finance.api.WorkspaceHolder
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.BankReviewDecidePayload
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import java.time.LocalDate

/** G18 through the finance module's Transactions tab: record on a church account, delete with a reason. */
@RunWith(RobolectricTestRunner::class)
class BankTransactionsTabTest {
    /**
     * The rule hosts whatever setContent renders; open calls setContent once per test, so a test
     * can open only one screen.
     */
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * Every FinanceApi call in this class acts as this admin member, including the review decision
     * whose history entry is checked in the last test.
     */
    private val api = FinanceApi(church.signIn(church.member("Ana", admin = true)))

    /**
     * Closing the church after each test releases its backend before the next instance builds a
     * new one.
     */
    @After
    fun stop() = church.close()

    /**
     * single() throws unless exactly one account exists, and the cast throws on an
     * APIResult.Error, so only tests that create one account can use this.
     */
    private fun balance() = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single().balance }

    /** Waits until the tab's list can scroll to [text]. */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        // performScrollToNode throws while no scrollable node exists or no item holds the text;
        // runCatching turns that into false, so waitUntil keeps polling for up to 20 seconds.
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess
    }

    /**
     * onNode needs exactly one editable node carrying the label, so two fields with the same label
     * would fail the test here.
     */
    private fun field(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    /**
     * done is checked before each tap so that a save already applied is not sent again. The button
     * is tapped only when exactly one enabled button with the label sits inside a dialog, so a
     * disabled or still-loading button just waits for the next poll.
     */
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(20_000) {
        val button = hasText(label) and hasClickAction() and isEnabled() and hasAnyAncestor(isDialog())
        if (!done() && compose.onAllNodes(button).fetchSemanticsNodes().size == 1) compose.onNode(button).performClick()
        done()
    }

    private fun open() {
        // The session is restored first, and the test waits until it reports a finance user before
        // rendering. Without this the tab could compose before the member's finance access is
        // known.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        // The third argument opens the screen straight on the transactions tab; the first is an
        // empty callback.
        compose.setContent { FinanceScreen({}, session, "transactions") }
    }

    /** Adds the bank account "Main" (opening at 500) and its statement st-1 holding the one [line]; gives the finance state. */
    private fun mainAccountWithLine(line: String): FinanceScreensRoutes.FinanceState {
        // The account is created through the API before the snapshot is replaced, because the
        // statement needs its id.
        runBlocking { api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank")) }
        // The state is keyed by backend and church id; tests later read its snapshot to see what
        // the server stored.
        val state = FinanceScreensRoutes.state(church.backend, church.church.id)
        val account = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single().id }
        // This replaces the whole snapshot with one statement. Its ledgerAccountId links it to the
        // new account, and the raw line is spliced in, so it must be a valid JSON object.
        state.snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "ledgerAccountId": "$account", "transactions": [
                $line]}]}""",
        ) as JsonObject
        return state
    }

    /** Opens the tab and taps the line of [description]. */
    private fun openLine(description: String) {
        open()
        waitFor(description)
        // onNode needs exactly one clickable node containing the description, so two lines with
        // the same text would fail here.
        compose.onNode(hasText(description, substring = true) and hasClickAction()).performScrollTo().performClick()
    }

    @Test
    fun aTransactionRecordedInTheTabIsListedAndDeletedWithAReason() {
        // The account starts at 500, so the 120 expense recorded below should leave 380, and
        // deleting it should bring back 500.
        runBlocking { api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank")) }
        open()
        waitFor("No transactions yet.")
        // The accounts load after the empty list first shows.
        waitFor("Record transaction")
        // The button is found only after the accounts load; performScrollTo brings it into view
        // before the tap.
        compose.onNode(hasText("Record transaction") and hasClickAction()).performScrollTo().performClick()
        field("Description", "Hall rental")
        compose.onNode(hasText("Expense") and hasClickAction()).performClick()
        field("Amount", "120")
        // 500 − 120 = 380 on the server confirms the expense was saved, not just shown.
        clickUntil("Save") { balance() == 380.0 }
        waitFor("Hall rental")
        compose.onNode(hasText("Hall rental", substring = true) and hasClickAction()).performScrollTo().performClick()
        // The delete sheet counts as open once a node labelled Reason exists.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Reason")).fetchSemanticsNodes().isNotEmpty() }
        field("Reason", "Booked twice")
        // clickUntil does not scroll, so the Delete button is scrolled into view first.
        compose.onNode(hasText("Delete") and hasClickAction()).performScrollTo()
        // Deleting the 120 expense returns the balance to the opening 500.
        clickUntil("Delete") { balance() == 500.0 }
        waitFor("No transactions yet.")
    }

    @Test
    fun aDeletionWithoutAReasonIsRefusedAndKeepsTheTransaction() {
        // The expense is seeded through the API, so the tab opens with it already listed.
        runBlocking {
            api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank"))
            api.createTransaction((api.getAccounts() as APIResult.Success).data.accounts.single().id,
                CreateTransactionPayload(LocalDate.now().toString(), "Hall rental", "expense", 120.0))
        }
        openLine("Hall rental")
        // This is a single plain tap with the Reason field left empty, because the deletion is
        // expected to be refused.
        compose.onNode(hasText("Delete") and hasClickAction()).performScrollTo().performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Give a reason for the deletion.")).fetchSemanticsNodes().isNotEmpty() }
        // The balance is still 500 − 120 = 380, so nothing was deleted.
        assertEquals(380.0, balance(), 0.0)
    }

    @Test
    fun aLineOfTheAccountsStatementIsFoundAsShownCategorisedInTheFinanceStateAndKeepsItsCategory() {
        // The description holds a double space and an empty category, so both the closed-up
        // display and the first categorisation are exercised.
        val state = mainAccountWithLine("""{"id": "l-1", "date": "${LocalDate.now()}", "description": "ELECTRICITY  BILL", "amount": 120.5, "kind": "expense", "category": ""}""")
        // Reads the category straight from the server-side snapshot at
        // statements[0].transactions[0]; the casts throw if that shape changes.
        fun category() = ((((state.snapshot["statements"] as JsonArray)[0] as JsonObject)["transactions"] as JsonArray)[0] as JsonObject)["category"]
        open()
        waitFor("ELECTRICITY BILL")
        // The bank's runs of spaces show closed up, and a search finds the line as it shows.
        field("Search", "electricity bill")
        waitFor("ELECTRICITY BILL")
        compose.onNode(hasText("ELECTRICITY BILL", substring = true) and hasClickAction()).performScrollTo().performClick()
        // The line's uncategorised chip inside the dialog opens the category choice; its label is
        // matched exactly as shown.
        compose.onNode(hasText("Belum Dikategori") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasText("Elektrik") and hasClickAction()).performClick()
        // Saving counts as done only once the server's snapshot holds the chosen category, not
        // when the dialog closes.
        clickUntil("Save") { category() == JsonPrimitive("Elektrik") }
        // The reloaded tab shows the line under its new category.
        waitFor("· Elektrik")
        // The year opens and closes on the account's balance, which leaves the statement's lines out.
        waitFor("Opening balance")
        // If the 120.5 statement line counted, the year would close at 379.50 and only one node
        // would show 500.00. Two matches mean both opening and closing show 500.
        assertEquals(2, compose.onAllNodes(hasText(formatCurrency(500.0, "MYR"))).fetchSemanticsNodes().size)
    }

    @Test
    fun aDepositSplitByItsWeeklyReportKeepsTheReportOnItsLines() {
        val today = LocalDate.now().toString()
        runBlocking {
            api.createAccount(CreateAccountPayload(name = "Main", openingBalance = 500.0, accountType = "bank"))
            // Tithe 100 plus offering 50 gives 150, and three notes of 50 also give 150. Both
            // equal the 150 deposit added below, so this report is the one match offered.
            api.saveWeeklyReport(WeeklyReportRow(id = "", date = today, tithe = "100", offering = "50", cashCounts = mapOf("50" to "3")))
        }
        val state = FinanceScreensRoutes.state(church.backend, church.church.id)
        val account = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.single().id }
        // The weekly reports stand in the same finance state.
        state.snapshot = JsonObject(state.snapshot + ("statements" to Json.parseToJsonElement(
            """[{"id": "st-1", "ledgerAccountId": "$account", "transactions": [
                {"id": "l-1", "date": "$today", "description": "CASH DEPOSIT", "amount": 150, "kind": "income", "category": ""}]}]""",
        )))
        // single() on both the match items and their candidates asserts that the deposit has
        // exactly one candidate report; its id is kept for the final check.
        val report = runBlocking { (api.getWeeklyMatch() as APIResult.Success).data.items.single().candidates.single().reportId }
        fun lines() = (((state.snapshot["statements"] as JsonArray)[0] as JsonObject)["transactions"] as JsonArray).map { it as JsonObject }
        openLine("CASH DEPOSIT")
        compose.onNode(hasText("Split") and hasClickAction() and hasAnyAncestor(isDialog())).performScrollTo().performClick()
        // Choosing the report, whose cash the deposit equals, puts its tithe and offering on the lines.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("$today ·", substring = true) and hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("$today ·", substring = true) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // The one deposit line becoming two lines means the split was saved, one line each for
        // tithe and offering.
        clickUntil("Save split") { lines().size == 2 }
        // Both new lines carry the chosen report's id, so the report stays tied to the split.
        assertEquals(listOf(JsonPrimitive(report), JsonPrimitive(report)), lines().map { it["weeklyReportId"] })
    }

    @Test
    fun aSplitByHandMustAddUpToTheDepositAndNameTheDestinationOfASpecialOffering() {
        // A fresh account has no weekly report, so the split dialog offers its hand-entered lines
        // instead.
        val state = mainAccountWithLine("""{"id": "l-1", "date": "${LocalDate.now()}", "description": "CASH DEPOSIT", "amount": 150, "kind": "income", "category": ""}""")
        fun lines() = (((state.snapshot["statements"] as JsonArray)[0] as JsonObject)["transactions"] as JsonArray).map { it as JsonObject }
        // Picks the index-th editable field with the label inside the dialog; the indices follow
        // the dialog's line order.
        fun line(index: Int, label: String, value: String) =
            compose.onAllNodes(hasSetTextAction() and hasText(label) and hasAnyAncestor(isDialog()))[index].performTextReplacement(value)
        openLine("CASH DEPOSIT")
        compose.onNode(hasText("Split") and hasClickAction() and hasAnyAncestor(isDialog())).performScrollTo().performClick()
        // No weekly report matches the deposit: its lines are Persembahan, Persepuluhan and Persembahan Khusus.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Save split")).fetchSemanticsNodes().isNotEmpty() }
        // 100 + 40 + 5 = 145, short of the 150 deposit, so saving must stay disabled.
        line(0, "Amount", "100"); line(1, "Amount", "40"); line(2, "Amount", "5")
        compose.onNode(hasText("Save split") and hasClickAction()).assertIsNotEnabled()
        // 100 + 40 + 10 = 150 now equals the deposit, which enables Save split.
        line(2, "Amount", "10")
        // A special offering line without its destination is refused, and the deposit stays whole.
        clickUntil("Save split") { compose.onAllNodes(hasText("Choose a department", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The refused save left the statement with its single original line.
        assertEquals(1, lines().size)
        // Closes the refusal message so the split fields can be reached again.
        compose.onNode(hasText("Close") and hasClickAction()).performClick()
        // Giving the third line a category is what names a destination for it.
        line(2, "Category", "Lain-lain")
        clickUntil("Save split") { lines().size == 3 }
        // The saved amounts keep the order they were typed in; the content is parsed because the
        // snapshot may store numbers as 100 or 100.0.
        assertEquals(listOf(100.0, 40.0, 10.0), lines().map { (it["amount"] as JsonPrimitive).content.toDouble() })
    }

    @Test
    fun anExpenseGoesToTheBudgetLineItsReferenceOrWordsNameAndLargeIncomeOfNoKnownReferenceWaitsForReview() {
        // Sets the shared workspace rules to the defaults before categorising, so rules left by
        // another test can't change the outcome.
        WorkspaceHolder.workspaceLazy.value = ChurchFinanceRules.DEFAULT
        val state = JSONObject(
            """{"budget": {"year": 2026, "items": [{"code": "5100-01", "name": "Elektrik"}, {"code": "5200-01", "name": "Sewa Dewan"}, {"code": "5200-02", "name": "Sewa Rumah"}]},
            "statements": [{"id": "st-1", "transactions": [
                {"id": "e-1", "date": "2026-03-05", "description": "TNB ELEKTRIK MAC", "amount": 120, "kind": "expense"},
                {"id": "e-2", "date": "2026-03-06", "description": "TNB ELEKTRIK MAC", "amount": 80, "kind": "expense", "reference": "5200-01"},
                {"id": "e-3", "date": "2026-03-07", "description": "PAYMENT", "amount": 50, "kind": "expense", "category": "Sewa"},
                {"id": "i-1", "date": "2026-03-08", "description": "TRANSFER FROM AHMAD", "amount": 500, "kind": "income", "category": "Persembahan"},
                {"id": "i-2", "date": "2026-03-09", "description": "KEWANGAN MINGGU 1", "amount": 500, "kind": "income", "category": "Persembahan"}]}]}""",
        )
        // Works on a plain org.json object with no UI or server. categorizeStatements writes each
        // line's category and confidence into the object in place, using the budget map built from
        // the same object for 2026.
        TransactionCategorizer.categorizeStatements(state, TransactionCategorizer.buildBudgetMap(state, emptyList(), 2026))
        val lines = state.getJSONArray("statements").getJSONObject(0).getJSONArray("transactions")
        // A category that fits two budget lines is left as it is.
        assertEquals(listOf("5100-01 · Elektrik", "5200-01 · Sewa Dewan", "Sewa"), (0..2).map { lines.getJSONObject(it).optString("category") })
        // Both income lines are 500, but only i-1 is marked review; i-2 gets no confidence, and
        // optString returns "" when the key is absent.
        assertEquals(listOf("review", ""), (3..4).map { lines.getJSONObject(it).optString("confidence") })
    }

    @Test
    fun aSaveOverAnotherDevicesSaveKeepsBothEditsAndAClashIsReportedAndNotSaved() {
        // Two uncategorised lines give the two devices separate lines to edit, and then the same
        // one.
        val state = FinanceScreensRoutes.state(church.backend, church.church.id)
        state.snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "transactions": [{"id": "l-1", "category": ""}, {"id": "l-2", "category": ""}]}]}""",
        ) as JsonObject
        // The finance state as a device loads it, with one line's category changed.
        fun loaded() = runBlocking { JSONObject((api.fetchFinanceState() as APIResult.Success).data).getJSONObject("snapshot") }
        // Sets the category on the line with this id, in place, and returns the same object.
        // single() throws unless exactly one line has that id.
        fun JSONObject.with(id: String, category: String) = apply {
            val lines = getJSONArray("statements").getJSONObject(0).getJSONArray("transactions")
            (0 until lines.length()).map { lines.getJSONObject(it) }.single { it.getString("id") == id }.put("category", category)
        }
        // Sends the whole snapshot, not just the changed line, so the server must work out what
        // each device changed.
        fun save(snapshot: JSONObject) = runBlocking { api.saveFinanceState(snapshot.toString()) }
        // Reads the category as the server holds it, not as either device loaded it.
        fun onServer(id: String) = (((state.snapshot["statements"] as JsonArray)[0] as JsonObject)["transactions"] as JsonArray)
            .map { it as JsonObject }.single { it["id"] == JsonPrimitive(id) }["category"]
        // Both copies come from the same server state, so the second save below is made on a base
        // that is already out of date.
        var mine = loaded()
        var theirs = loaded()
        assertTrue(save(theirs.with("l-2", "Air & Pembetungan")) is APIResult.Success)
        assertTrue(save(mine.with("l-1", "Elektrik")) is APIResult.Success)
        // Mine saved last, yet theirs' edit to l-2 survives, so edits to different lines merge.
        assertEquals(listOf(JsonPrimitive("Elektrik"), JsonPrimitive("Air & Pembetungan")), listOf(onServer("l-1"), onServer("l-2")))
        mine = loaded()
        theirs = loaded()
        // Theirs changes l-1 first, so mine's edit to the same line now clashes.
        save(theirs.with("l-1", "Lain-lain"))
        // The clashing save comes back as an APIResult.Error with code finance_stale.
        assertEquals("finance_stale", (save(mine.with("l-1", "Telekomunikasi & Internet")) as APIResult.Error).errorCode)
        // The refused save left the line as theirs wrote it.
        assertEquals(JsonPrimitive("Lain-lain"), onServer("l-1"))
    }

    @Test
    fun rowsTwoDevicesAddToAListTheStateDidNotHaveAreBothSaved() {
        // No snapshot is set here, so the state the devices load has no statements list.
        val state = FinanceScreensRoutes.state(church.backend, church.church.id)
        fun loaded() = runBlocking { JSONObject((api.fetchFinanceState() as APIResult.Success).data).getJSONObject("snapshot") }
        // Each save overwrites the statements list with one row carrying the given id.
        fun save(snapshot: JSONObject, id: String) = runBlocking { api.saveFinanceState(snapshot.put("statements", JSONArray().put(JSONObject().put("id", id))).toString()) }
        val mine = loaded()
        val theirs = loaded()
        assertTrue(save(theirs, "st-2") is APIResult.Success)
        assertTrue(save(mine, "st-1") is APIResult.Success)
        // Both rows are stored although each device sent a list holding only its own row; the set
        // ignores their order.
        assertEquals(setOf(JsonPrimitive("st-1"), JsonPrimitive("st-2")), (state.snapshot["statements"] as JsonArray).map { (it as JsonObject)["id"] }.toSet())
    }

    @Test
    fun aBudgetMatchRuleAsTypedInTheSettingsGivesTheBudgetLineOfItsName() {
        // parseFinanceRulesJson returns null when it can't read the JSON, and the !! fails the
        // test then. The rule names its budget line by name only, with an empty code.
        WorkspaceHolder.workspaceLazy.value = TransactionCategorizer.parseFinanceRulesJson(
            """{"financeRules": {"budgetMatchRules": [{"terms": ["hall rental"], "code": "", "name": "Sewa Dewan"}]}}""",
        )!!
        val state = JSONObject(
            """{"budget": {"year": 2026, "items": [{"code": "5200-01", "name": "Sewa Dewan"}]},
            "statements": [{"id": "st-1", "transactions": [{"id": "e-1", "date": "2026-03-05", "description": "HALL RENTAL MAC", "amount": 300, "kind": "expense"}]}]}""",
        )
        // The finally block resets the shared rules to the defaults, so a failed categorisation
        // can't leave this rule set for later tests.
        try {
            TransactionCategorizer.categorizeStatements(state, TransactionCategorizer.buildBudgetMap(state, emptyList(), 2026))
        } finally {
            WorkspaceHolder.workspaceLazy.value = ChurchFinanceRules.DEFAULT
        }
        // The upper-case description matched the lower-case term, and the name Sewa Dewan was
        // resolved to its budget code 5200-01.
        assertEquals("5200-01 · Sewa Dewan", state.getJSONArray("statements").getJSONObject(0).getJSONArray("transactions").getJSONObject(0).optString("category"))
    }

    @Test
    fun aBankLineDecidedInTheReviewShowsWhoDecidedWhatInItsHistory() {
        mainAccountWithLine("""{"id": "l-1", "date": "${LocalDate.now()}", "description": "HALL DEPOSIT", "amount": 80, "kind": "income", "category": ""}""")
        // The decision is made as the admin member, giving category Sewa Dewan and budget code
        // I-12 to line l-1 of statement st-1.
        runBlocking { api.decideBankReview(BankReviewDecidePayload("st-1", "l-1", "Sewa Dewan", budgetCode = "I-12")) }
        openLine("HALL DEPOSIT")
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Show history") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Show history") and hasClickAction()).performScrollTo().performClick()
        // The history entry names the deciding member and the kind of action.
        compose.onNode(hasText("Ana ·", substring = true) and hasText("Decided", substring = true)).assertExists()
        // Each changed field shows its old value, a dash when there was none, and its new value.
        compose.onNode(hasText("Category: — → Sewa Dewan")).assertExists()
        compose.onNode(hasText("Code: — → I-12")).assertExists()
    }
}
