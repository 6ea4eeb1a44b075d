/*
 * Drives bank reconciliation end to end against TestChurch's stub backend. Each test seeds an
 * imported statement snapshot, then as an admin creates a bank account and ledger entries over the
 * raw API. After that it either walks the finance module's screens or calls
 * ReconciliationViewModel directly. UI steps go through the helpers, which wait up to 20 seconds
 * for text and scroll the session list to it, because screens load over the network and rows can
 * sit off screen. The second test checks how a statement labelled with a full date limits entries
 * to its month, and how a failed session load clears state.
 */
package app.finance.ui4

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.FinanceScreen
import app.finance.viewmodel.ReconciliationViewModel
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes

/** G21: a bank reconciliation session, started from the reports tab, is auto-matched, matched, unmatched and completed. */
@RunWith(RobolectricTestRunner::class)
class ReconciliationTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Owns the stub backend, the context and the members; it is closed after each test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Polls until any node contains the text; substring matching lets labels that carry counts or
     * prefixes match.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the open session list to what [matcher] finds, waiting until it is there. */
    private fun show(matcher: SemanticsMatcher) = compose.waitUntil(20_000) {
        // performScrollToNode throws while the list or its target is not there yet, so runCatching
        // turns each failure into another poll. It also needs exactly one node with a
        // scroll-to-index action on screen.
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(matcher) }.isSuccess
    }

    private fun show(text: String) = show(hasText(text, substring = true))

    private fun tap(text: String) {
        // Only enabled, clickable nodes count, so a disabled button or a plain label with the same
        // text is never tapped; if several match, the first is used.
        val control = hasText(text, substring = true) and hasClickAction() and isEnabled()
        show(control)
        compose.onAllNodes(control).onFirst().performClick()
    }

    @Test
    fun aSessionIsMatchedAgainstTheLedgerAndCompleted() {
        // YearMonth prints as yyyy-MM, so dates such as "$month-02" fall inside the current month.
        val month = YearMonth.now().toString()
        // The imported statement's rows; one without an id can't be matched and isn't listed.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement("""
            {"statements": [{"id": "s1", "bank": "Church Bank", "monthLabel": "$month", "openingBalance": 1000.0, "closingBalance": 1380.0, "transactions": [
              {"id": "t1", "date": "$month-02", "description": "SUNDAY OFFERING", "amount": 500.0, "kind": "income"},
              {"id": "t2", "date": "$month-05", "description": "ELECTRICITY", "amount": 120.0, "kind": "expense"},
              {"date": "$month-06", "description": "NO ID LINE", "amount": 9.0, "kind": "expense"}
            ]}]}
        """).let { it as JsonObject }
        val client = church.signIn(church.member("Ana", admin = true))
        val account = runBlocking { client.executeRaw("/api/accounts", "POST", """{"name": "Main Bank", "accountType": "bank", "openingBalance": 0}""", true, headers = emptyMap()) }
        // Cuts the new account's id out of the raw JSON between "id":" and the next quote, which
        // assumes the first id field in the response is the account's.
        val accountId = (account as com.melvaza.churchos.network.APIResult.Success).data.substringAfter("\"id\":\"").substringBefore("\"")
        // Two ledger entries whose amounts, 500 income and 120 expense, mirror statement rows t1
        // and t2, under different descriptions and, for the offering, a different date.
        for (body in listOf("""{"kind": "income", "amount": 500, "description": "Offering banked", "date": "$month-03"}""",
                """{"kind": "expense", "amount": 120, "description": "Power bill", "date": "$month-05"}""")) {
            runBlocking { client.executeRaw("/api/accounts/$accountId/transactions", "POST", body, true, headers = emptyMap()) }
        }
        // The finance screen reads permissions from this session; waiting for isFinanceUser makes
        // sure the module opens with the admin's finance access.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "reports") }

        waitFor("Bank Reconciliation")
        // The reconciliation entry on the reports tab may lie below the fold, so it is scrolled
        // into view before the tap.
        compose.onNode(hasText("Bank Reconciliation", substring = true) and hasClickAction()).performScrollTo().performClick()
        tap("New reconciliation session")
        waitFor("Select bank account")
        compose.onNode(hasText("Select bank account") and hasClickAction()).performClick()
        waitFor("Main Bank"); compose.onNode(hasText("Main Bank") and hasClickAction()).performClick()
        compose.onNode(hasText("Select bank statement") and hasClickAction()).performClick()
        waitFor("Church Bank"); compose.onAllNodes(hasText("Church Bank", substring = true) and hasClickAction()).onFirst().performClick()
        compose.onNode(hasText("Start") and hasClickAction()).performClick()
        // A session is listed under its month, so tapping the month text opens it.
        tap(month)
        show("SUNDAY OFFERING")
        show("Power bill")
        show("Suggested")
        // An exact-text search, so the row without an id must not appear anywhere in the tree.
        assertTrue(compose.onAllNodes(hasText("NO ID LINE")).fetchSemanticsNodes().isEmpty())
        // A session with unmatched statement rows can't be completed: the server's refusal shows.
        tap("Complete Reconciliation")
        show("Match every statement row first")

        // A match takes three taps in order: the statement row, then the ledger entry, then Match.
        // The counter goes from 0 to 1.
        tap("SUNDAY OFFERING"); tap("Offering banked"); tap("Match")
        show("Matched: 1")
        // Unmatching sets the counter back to 0, and the same pair can then be matched again.
        tap("Unmatch")
        show("Matched: 0")
        tap("SUNDAY OFFERING"); tap("Offering banked"); tap("Match")
        show("Matched: 1")
        tap("ELECTRICITY"); tap("Power bill"); tap("Match")
        show("Matched: 2")
        tap("Complete Reconciliation")
        show("Reconciled")
        // Back on the list, the session's card reads its new status.
        val back = hasContentDescription("Back") and hasAnyAncestor(hasScrollToIndexAction())
        show(back)
        compose.onNode(back).performClick()
        // The card shows the status in capitals, unlike the "Reconciled" text inside the session.
        show("RECONCILED")
    }

    @Test
    fun aStatementLabelledWithAFullDateTakesOnlyTheEntriesOfItsMonth() {
        // A BSN or Maybank statement is labelled with its full statement date.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "s1", "bank": "BSN", "monthLabel": "2026-03-31", "openingBalance": 1000.0, "closingBalance": 1500.0, "transactions": []}]}""",
        ) as JsonObject
        val client = church.signIn(church.member("Ana", admin = true))
        val account = runBlocking { client.executeRaw("/api/accounts", "POST", """{"name": "Main Bank", "accountType": "bank", "openingBalance": 0}""", true, headers = emptyMap()) }
        val accountId = (account as com.melvaza.churchos.network.APIResult.Success).data.substringAfter("\"id\":\"").substringBefore("\"")
        // One entry in March and one in April, against a statement labelled with the last day of
        // March.
        for ((date, description) in listOf("2026-03-03" to "March offering", "2026-04-02" to "April offering")) {
            runBlocking { client.executeRaw("/api/accounts/$accountId/transactions", "POST", """{"kind": "income", "amount": 500, "description": "$description", "date": "$date"}""", true, headers = emptyMap()) }
        }
        // Works without UI; the test waits for the accounts to load before starting a session from
        // one of them.
        val reconciliation = ReconciliationViewModel(FinanceApi(client)).apply { loadAccounts() }
        church.awaitUntil { reconciliation.accounts.value != null }
        reconciliation.startReconciliationFromStatementAccount(accountId, "s1")
        church.awaitUntil { reconciliation.sessions.value.isNotEmpty() }
        // runBlocking waits until the session's statement rows have loaded.
        runBlocking { reconciliation.loadSession(reconciliation.sessions.value.single().id) }
        // Only the March entry is listed, so the label's year and month bound the session, not its
        // day.
        assertEquals(listOf("March offering"), reconciliation.statements.value.map { it.description })
        // Another session opened after it that fails to load leaves none of this one to show or act on.
        runBlocking { reconciliation.loadSession("gone") }
        assertEquals(null, reconciliation.reconciliationSession.value)
        // All three holders are checked: session, statement rows and summary.
        assertTrue(reconciliation.statements.value.isEmpty() && reconciliation.summary.value == null)
    }
}
