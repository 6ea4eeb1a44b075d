/*
 * Drives the finance home to its reports group and the summary card, using two seeded months of
 * bank statements. It then checks each month's fund reconciliation, the balance sheet's funds held
 * for others and the trial balance. The statements are written directly into the backend's finance
 * state before anyone signs in. The session must report a finance user before the screen is set,
 * because FinanceScreen is handed the session as it is. Texts are found by substring through
 * waitFor, which polls for up to 20 seconds.
 */
package app.finance.ui3

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes

/** G2: the finance menu's "Finance summary" card: fund reconciliation by month, balance sheet and trial balance. */
@RunWith(RobolectricTestRunner::class)
class FinanceSummaryTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each test gets a fresh church with its own backend and context; stop closes it after the
     * test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Passes as soon as any node's text contains the given text. It throws, failing the test, if
     * none appears within 20 seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theSummaryReconcilesTheBankWithTheFundsMonthByMonth() {
        // Statement dates are built on the current year so that the "$year-02" month label clicked
        // below exists.
        val year = LocalDate.now().year
        // Two months of statements: the church's offering and bill (dated in January, on February's statement), a department's camp, an emergency gift.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement("""
            {"statements": [
              {"id": "s1", "bank": "Church Bank", "statementDate": "$year-01-31", "openingBalance": 1000.0, "closingBalance": 1500.0, "transactions": [
                {"id": "t1", "date": "$year-01-10", "description": "SUNDAY OFFERING", "amount": 500.0, "kind": "income"}]},
              {"id": "s2", "bank": "Church Bank", "statementDate": "$year-02-28", "openingBalance": 1500.0, "closingBalance": 1850.0, "transactions": [
                {"id": "t2", "date": "$year-02-01", "description": "YOUTH CAMP FEES", "amount": 320.0, "kind": "income", "departmentTag": "Youth"},
                {"id": "t3", "date": "$year-02-09", "description": "CAMP BUS HIRE", "amount": 120.0, "kind": "expense", "departmentTag": "Youth"},
                {"id": "t4", "date": "$year-02-15", "description": "FLOOD RELIEF GIFT", "amount": 250.0, "kind": "income", "departmentTag": "emergency"},
                {"id": "t5", "date": "$year-01-28", "description": "ELECTRICITY", "amount": 100.0, "kind": "expense"}]}
            ]}
        """) as JsonObject
        // An admin is signed in on the device, then a new session restores that sign-in.
        // awaitUntil blocks until the session knows it has finance access.
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, null) }
        // The home menu's reports group, then its "Finance summary" card.
        waitFor(church.context.getString(R.string.fin_section_reports))
        // The reports label can appear on more than one node. Requiring a click action and a
        // sibling that carries the requests group's label picks the group header in the home menu.
        compose.onNode(hasText(church.context.getString(R.string.fin_section_reports)) and hasClickAction() and hasAnySibling(hasText(church.context.getString(R.string.fin_group_requests))))
            .performScrollTo().performClick()
        waitFor(church.context.getString(R.string.fin_report))
        // The summary card sits under the opened reports group and is tapped through the node that
        // carries a click action.
        compose.onNode(hasText(church.context.getString(R.string.fin_report)) and hasClickAction()).performScrollTo().performClick()
        // This heading shows that the summary has loaded before any figures are looked for.
        waitFor("Financial Position")
        // January first: the bank's 1,500 against the church's 1,400 leaves the month unbalanced.
        waitFor("1,500.00")
        waitFor("Unbalanced")
        // February is chosen by its year-month label. Its statement holds the January-dated
        // electricity bill, t5.
        compose.onNodeWithText("$year-02").performScrollTo().performClick()
        // February: church 1,000 + 500 - 100, Youth 320 - 120, emergency 250; together the bank's 1,850.
        waitFor("1,400.00")
        // 1,850 = 1,400 for the church plus 200 for Youth plus 250 for emergency, which is
        // statement s2's closing balance.
        waitFor("1,850.00")
        waitFor("Reconciled")
        // Each summary view is a tab reached by its label; the balance sheet comes next.
        compose.onNodeWithText("Balance Sheet").performClick()
        // The department and emergency funds are held for others: 200 + 250.
        waitFor("450.00")
        compose.onNodeWithText("Trial Balance").performClick()
        // The trial balance lists the Youth fund by its department tag, and its two sides agree.
        waitFor("Youth")
        waitFor("Balanced")
    }
}
