/*
 * Compose tests on Robolectric that render FinanceScreen's "overview" tab for the admin Ana and
 * follow its income and expense figures down through the drill-down levels. open seeds one
 * statement with two incomes and one tagged expense, runs an optional seed block through
 * FinanceApi, restores the session and renders the screen. tap waits for a label, scrolls to it
 * when it can and clicks it; the tests then wait for the figures each level should show.
 */
package app.finance.viewmodel

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.FinanceScreen
import app.finance.ui4.formatCurrency
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateBudgetLinePayload
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.FinanceScreensRoutes
import java.time.LocalDate

/**
 * G3: the finance overview's income and expense figures drill into the year's statement lines, by
 * month or by budget group, down to a line's transactions; back climbs one level at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class FinanceDrillDownTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    private val year = LocalDate.now().year

    @After
    fun stop() = church.close()

    /** Opens the overview once [seed] has run as the signed-in treasurer. */
    private fun open(seed: suspend FinanceApi.() -> Unit = {}) {
        // t1 is RM 500 income in February and t2 RM 200 income in March, for 700 in all. t3 is RM
        // 300 of February expense, tagged to 5121-03 Utiliti with the subcategory Elektrik.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements":[{"id":"s1","statementDate":"$year-03-31","transactions":[
              {"id":"t1","date":"$year-02-02","description":"SUNDAY","amount":500,"kind":"income","category":"Persembahan"},
              {"id":"t2","date":"$year-03-02","description":"TITHES","amount":200,"kind":"income","category":"Persepuluhan"},
              {"id":"t3","date":"$year-02-05","description":"TNB","amount":300,"kind":"expense","category":"5121-03 · Utiliti","categorySubcategory":"Elektrik"}]}]}""",
        ).jsonObject
        // The seed block runs with a signed-in FinanceApi as its receiver, before the screen is
        // rendered.
        runBlocking { FinanceApi(church.signIn(church.member("Ana", admin = true))).seed() }
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        // The screen is rendered only after the session reports a finance user.
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "overview") }
    }

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        waitFor(text)
        val node = compose.onNode(hasText(text, substring = true) and hasClickAction())
        // The overview scrolls; the drill-down's levels are short enough for the tall screen.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    @Test
    fun incomeDrillsByMonthAndCategoryToTheTransactionsAndBackOneLevelAtATime() {
        open()
        tap("TOTAL INCOME")
        waitFor("Total 700.00")
        // February's row holds only t1's 500.
        tap("$year-02 · 500.00")
        tap("Persembahan · 500.00")
        // The same label shows on two levels in a row, so it is tapped twice before t1's
        // description appears.
        tap("Persembahan · 500.00")
        waitFor("SUNDAY")
        compose.onNode(hasContentDescription("Back")).performClick()
        waitFor("BUDGET LINES (1)")
    }

    @Test
    fun expensesByCategoryGroupTaggedLinesUnderTheirBudgetGroup() {
        open()
        tap("TOTAL EXPENSES")
        tap("By Category")
        // The tagged expense is grouped under its line's name first, then under the full tag.
        tap("Utiliti · 300.00")
        tap("5121-03 · Utiliti · 300.00")
        waitFor("TNB")
    }

    @Test
    fun aBudgetedCategoryOpensItsLinesWithTheirSubcategoriesAndTheOverviewShowsTheCashOnHand() {
        open {
            // The line's group is Pentadbiran, which later stands for the expense category on the
            // overview.
            createBudgetLine(CreateBudgetLinePayload(year, "Utiliti", 1000.0, "5121-03", "Pentadbiran"))
            createAccount(CreateAccountPayload(name = "Cash box", openingBalance = 80.0, accountType = "cash"))
        }
        // Waits for the app's text formatted from the cash box's 80.0 opening balance in MYR.
        waitFor(church.context.getString(2131690875, formatCurrency(80.0, "MYR")))
        // The expense category is the budget line's group, and opens the line tagged to it.
        tap("Pentadbiran")
        tap("5121-03 · Utiliti · 300.00")
        waitFor("BY SUBCATEGORY")
        waitFor("Elektrik")
    }
}
