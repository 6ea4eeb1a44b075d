/*
 * Compose UI tests on Robolectric that drive FinanceScreen's "budget" tab against TestChurch's
 * backend, signed in as the admin member Ana. Each test seeds the backend's statement snapshot and
 * budget lines through FinanceApi, restores a session and renders the tab. It then taps through
 * the dialogs while polling both the screen and the API. The helpers retry their taps inside
 * waitUntil because the list reloads while a dialog is open, so a button may briefly be missing or
 * shown twice. Outcomes are read back through getBudgetLines for the current year.
 */
package app.finance.viewmodel

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.ChurchScreensRoutes
import stubs.backend.FinanceScreensRoutes
import java.time.LocalDate

/**
 * G23: the finance module's budget tab shows the year's budget against the expenses tagged to its
 * codes, counts the untagged ones, and manages the lines (add; a line with tagged expenses is only
 * removed with a reason; an empty year is copied from the year before or seeded with the default lines).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class BudgetTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * This client talks to the same backend that the screen's restored session reads, so lines it
     * creates show up in the tab.
     */
    private val api = FinanceApi(church.signIn(church.member("Ana", admin = true)))
    /**
     * The current year, so the seeded dates and lines fall in the year that the helpers ask
     * getBudgetLines for.
     */
    private val year = LocalDate.now().year

    @After
    fun stop() = church.close()

    /**
     * A result that is not Success fails the cast and so fails the test.
     */
    private fun lineNames(): List<String> = runBlocking {
        (api.getBudgetLines(year) as APIResult.Success).data.lines.map { it.name }
    }

    private fun amounts(): List<Double> = runBlocking {
        (api.getBudgetLines(year) as APIResult.Success).data.lines.map { it.amount }
    }

    /** A utilities line with RM 300 of expenses tagged to it, and RM 50 spent untagged. */
    private fun openWithOneLine() {
        // t1 is RM 300 tagged with the tag "5121-03 · Utiliti", which joins the line's code and
        // name with " · ". t2 is RM 50 with an empty category, which makes it the one unmatched
        // expense.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"s1","transactions":[
              {"id":"t1","date":"$year-02-03","description":"TNB","amount":300,"kind":"expense","category":"5121-03 · Utiliti"},
              {"id":"t2","date":"$year-02-09","description":"Flowers","amount":50,"kind":"expense","category":""}]}]}""",
        ).jsonObject
        runBlocking {
            // RM 1000 for code 5121-03 under the Pentadbiran group; against t1's RM 300 this shows
            // as 300/1000 = 30.0% used.
            api.createBudgetLine(CreateBudgetLinePayload(year, "Utiliti", 1000.0, "5121-03", "Pentadbiran", "Premis Gereja", remark = "Electricity and water"))
        }
        // The workspace opens once the session is restored, with the treasurer's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        // The tab is rendered only after the session reports a finance user.
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "budget") }
    }

    /**
     * Matches a substring, and throws once the 20 second timeout passes without a match.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Taps the dialog's enabled button [label] until [done] holds. */
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(20_000) {
        val button = hasText(label) and hasClickAction() and isEnabled() and hasAnyAncestor(isDialog())
        // It taps only when exactly one such button exists, so it waits out reloads that show none
        // or two. done is checked first so a finished step is not tapped again.
        if (!done() && compose.onAllNodes(button).fetchSemanticsNodes().size == 1) compose.onNode(button).performClick()
        done()
    }

    private fun manage() {
        waitFor("Pentadbiran")
        compose.onNode(hasText("Manage") and hasClickAction()).performScrollTo().performClick()
        waitFor("Utiliti")
    }

    /** Taps the screen's enabled button [label] until the dialog titled [title] is open (the list reloads meanwhile). */
    private fun openDialog(label: String, title: String) = compose.waitUntil(20_000) {
        val button = hasText(label) and hasClickAction() and isEnabled()
        // The button can disappear between the fetch and the click while the list reloads, so a
        // failed click is ignored and retried on the next poll.
        if (compose.onAllNodes(button).fetchSemanticsNodes().size == 1) runCatching { compose.onNode(button).performClick() }
        compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theTabShowsBudgetAgainstTaggedSpendingAndAnAddedLineIsSaved() {
        openWithOneLine()
        waitFor("Pentadbiran")
        waitFor("1000.00")
        waitFor("30.0% used")
        waitFor("Electricity and water")
        // The count covers t2 only; t1 is tagged to the line.
        waitFor("Unmatched expenses: 1")
        manage()
        openDialog("Add line item", "Add Budget Line Item")
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("Sound system")
        compose.onNode(hasSetTextAction() and hasText("Amount")).performTextReplacement("250")
        // Add is tapped again until the API lists the new line.
        clickUntil("Add") { "Sound system" in lineNames() }
        // The list reloads with the new line, under no section (its unset fields don't show as "null").
        waitFor("Sound system")
        // No node anywhere may contain the text "null".
        assertFalse(compose.onAllNodes(hasText("null", substring = true)).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun aLineWithTaggedExpensesIsRemovedOnlyWithAReason() {
        openWithOneLine()
        manage()
        openDialog("Remove", "Remove Line Item")
        // t1 is tagged to the line, so Remove asks for a reason instead of deleting it.
        clickUntil("Remove") { compose.onAllNodes(hasText("Reason Required")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextReplacement("moved")
        // The field is found by the text it now holds, "moved", and is set to a two-letter reason.
        compose.onNode(hasSetTextAction() and hasText("moved")).performTextReplacement("mv")
        // With the two-letter reason, no enabled Confirm exists and the line is still stored.
        assertFalse(compose.onAllNodes(hasText("Confirm") and isEnabled()).fetchSemanticsNodes().isNotEmpty())
        assertEquals(listOf("Utiliti"), lineNames())
        compose.onNode(hasSetTextAction() and hasText("mv")).performTextReplacement("Moved to 5121-01")
        clickUntil("Confirm") { lineNames().isEmpty() }
    }

    @Test
    fun aLinesAmountIsChangedWithAReasonAndTheTabShowsTheNewBudget() {
        openWithOneLine()
        manage()
        openDialog("Edit", "Edit Budget Line Item")
        // The amount field is found by its current value, which is shown with two decimals.
        compose.onNode(hasSetTextAction() and hasText("1000.00")).performTextReplacement("1500")
        // Expenses are tagged to the line, so the change waits for a reason.
        clickUntil("Save") { compose.onAllNodes(hasText("Reason Required")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("Reason")).performTextReplacement("The electricity tariff went up")
        clickUntil("Confirm") { amounts() == listOf(1500.0) }
        waitFor("Total: 1500.00")
    }

    @Test
    fun taggingAnUnmatchedExpenseCountsItAgainstTheLineAndTheFinanceSettingsMatchRuleTagsTheOthers() {
        // The church's finance settings tag any expense whose text has the term MAXIS with code
        // 5121-03.
        ChurchScreensRoutes.financeSettings(church.backend)[church.church.id] = ChurchScreensRoutes.FinanceSettings().apply {
            financeRules = Json.parseToJsonElement("""{"budgetMatchRules":[{"terms":["MAXIS"],"code":"5121-03"}]}""").jsonObject
        }
        openWithOneLine()
        waitFor("Unmatched expenses: 1")
        // A line imported meanwhile on another device is tagged by the church's rule when the tag is saved.
        val state = FinanceScreensRoutes.state(church.backend, church.church.id)
        // t3 (RM 80, untagged) is spliced in before the snapshot's closing brackets, so it comes
        // after t2 in the same statement. The screen loaded earlier and still shows one unmatched
        // expense.
        state.snapshot = Json.parseToJsonElement(state.snapshot.toString().replace("}]}]}",
            """},{"id":"t3","date":"$year-02-10","description":"MAXIS 0123","amount":80,"kind":"expense","category":""}]}]}""")).jsonObject
        compose.onNode(hasText("Unmatched expenses: 1") and hasClickAction()).performScrollTo().performClick()
        // The unmatched list shows a clickable row labelled with t2's id.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("t2") and hasClickAction()).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasText("t2") and hasClickAction()).performClick()
        // The code option is tapped until the "Assign budget code" text appears.
        compose.waitUntil(20_000) {
            val code = hasText("5121-03 · Utiliti") and hasClickAction()
            if (compose.onAllNodes(code).fetchSemanticsNodes().size == 1) compose.onNode(code).performClick()
            compose.onAllNodes(hasText("Assign budget code")).fetchSemanticsNodes().isNotEmpty()
        }
        clickUntil("Assign") { tagOf("t2") == "5121-03 · Utiliti" }
        // (300 + 50 + 80) / 1000 = 43.0%: t2 is tagged by hand and t3 by the MAXIS rule.
        waitFor("43.0% used")
    }

    /**
     * Unlike openWithOneLine, no snapshot is seeded; the tab is rendered and Manage is opened
     * right away.
     */
    private fun openManage() {
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "budget") }
        waitFor("Manage")
        compose.onNode(hasText("Manage") and hasClickAction()).performScrollTo().performClick()
    }

    @Test
    fun anEmptyBudgetIsCopiedFromLastYear() {
        // The only line is in the previous year, so the current year starts empty.
        runBlocking { api.createBudgetLine(CreateBudgetLinePayload(year - 1, "Utiliti", 1000.0, "5121-03", "Pentadbiran", "Premis Gereja")) }
        openManage()
        // Copy is tapped until a line named Utiliti shows on the screen.
        openDialog("Copy from ${year - 1}", "Utiliti")
        assertEquals(listOf("Utiliti"), lineNames())
    }

    @Test
    fun withNoLastYearToCopyTheDefaultLinesAreSeeded() {
        openManage()
        // With no earlier lines, the copy ends in a message and the current year stays empty.
        openDialog("Copy from ${year - 1}", "The ${year - 1} budget has no lines to copy")
        assertEquals(emptyList<String>(), lineNames())
        openDialog("Seed default lines", "Utiliti")
        // The seeded defaults include Utiliti and Staf.
        assertEquals(true, "Staf" in lineNames())
    }

    /**
     * Locks the backend store while the snapshot is read. Returns null when there are no
     * statements or no transaction has that id.
     */
    private fun tagOf(id: String): String? = synchronized(church.backend.store) {
        val statements = FinanceScreensRoutes.state(church.backend, church.church.id).snapshot["statements"] as? kotlinx.serialization.json.JsonArray
        statements.orEmpty().flatMap { (it.jsonObject["transactions"] as kotlinx.serialization.json.JsonArray) }
            .map { it.jsonObject }.firstOrNull { it["id"]?.jsonPrimitive?.content == id }?.get("category")?.jsonPrimitive?.content
    }
}
