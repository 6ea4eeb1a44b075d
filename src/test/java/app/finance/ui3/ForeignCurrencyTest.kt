/*
 * Covers the church's foreign cash in two tests. In the first, a weekly report's USD line is added
 * to the dollar cash account from the weekly report screen. In the second, part of a dollar cash
 * account is exchanged into the bank account, and the exchange is then matched to a seeded
 * statement deposit. Setup goes through FinanceApi, signed in as an admin when the class is
 * constructed. Results are read back with getForeignAccounts and getAccounts, polled inside
 * waitUntil blocks.
 */
package app.finance.ui3

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.finance.api.FinanceApi
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes

/** G22: the church's foreign cash, from the weekly report into its account, and exchanged into the bank. */
@RunWith(RobolectricTestRunner::class)
class ForeignCurrencyTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    /**
     * Signing in happens at construction, so every API call and the screen share Ana's session on
     * the device.
     */
    private val api = FinanceApi(church.signIn(church.member("Ana", admin = true)))
    /**
     * ISO yyyy-MM-dd date used as the weekly report's date and the statement deposit's date, and
     * as the text that locates their rows.
     */
    private val today = LocalDate.now().toString()

    @After
    fun stop() = church.close()

    /**
     * Casts straight to Success, so any failed call fails the test with a ClassCastException.
     */
    private fun foreign() = runBlocking { (api.getForeignAccounts() as APIResult.Success).data }

    /**
     * Maps each account name to its balance; associate keeps the last balance for a repeated name,
     * and the names here are distinct.
     */
    private fun balances() = runBlocking { (api.getAccounts() as APIResult.Success).data.accounts.associate { it.name to it.balance } }

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Opens the finance screen directly on the named section, with a new session over whatever the
     * device holds.
     */
    private fun open(section: String) = compose.setContent { FinanceScreen({}, SessionViewModel(ServerEnvironmentOptions(church.context)), section) }

    @Test
    fun aWeeklyReportsForeignCashIsAddedOnceToTheAccountOfItsCurrency() {
        runBlocking {
            api.createAccount(CreateAccountPayload("Euro cash", accountType = "cash", currency = "EUR"))
            api.createAccount(CreateAccountPayload("Dollar cash", accountType = "cash", currency = "USD"))
            // The line's currency is given in lowercase, yet it must land in the account created
            // with "USD"; the test expects that account's balance to become 100.
            api.saveWeeklyReport(WeeklyReportRow(id = "", date = today, foreignCurrency = listOf(WeeklyForeignCurrencyLine("usd", "2", "100"))))
        }
        open("weekly_report")
        // The weekly report list is scrolled by index. The scroll to today's row is retried until
        // the list exists and holds that row, since a failed scroll throws.
        compose.waitUntil(20_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(today)) }.isSuccess
        }
        compose.onNodeWithText(today).performClick()
        // Only the account of the line's currency is offered.
        waitFor("→ Dollar cash")
        // Zero nodes with the euro target proves that only the line's currency is matched.
        assertEquals(0, compose.onAllNodes(hasText("→ Euro cash", substring = true)).fetchSemanticsNodes().size)
        compose.onNode(hasText("→ Dollar cash", substring = true)).performScrollTo().performClick()
        waitFor(church.context.getString(R.string.weekly_fx_added_label))
        // The dollar account ends at 100, and weeklyAdded records row 0, the report's only foreign
        // line, exactly once.
        assertEquals(100.0, foreign().accounts.single { it.currency == "USD" }.balance, 0.001)
        assertEquals(listOf(0), foreign().weeklyAdded.map { it.row })
    }

    @Test
    fun foreignCashExchangedIntoTheBankIsMatchedToTheStatementsDepositOfItsRinggit() {
        // One statement with a single income of 252 dated today, the deposit the exchange should
        // be offered.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement(
            """{"statements": [{"id": "st-1", "transactions": [{"id": "st-1-1", "date": "$today", "amount": 252.0, "kind": "income"}]}]}""",
        ) as JsonObject
        runBlocking {
            api.createAccount(CreateAccountPayload("Main", accountType = "bank"))
            // The dollar account opens with 100, so the exchange of 60 leaves 40.
            api.createAccount(CreateAccountPayload("Dollar cash", openingBalance = 100.0, accountType = "cash", currency = "USD"))
        }
        open("accounts")
        waitFor("Dollar cash")
        compose.onNode(hasText("Dollar cash") and hasClickAction()).performScrollTo().performClick()
        waitFor(church.context.getString(R.string.finance_fx_refresh_accounts))
        compose.onNode(hasText(church.context.getString(R.string.finance_fx_refresh_accounts)) and hasClickAction()).performScrollTo().performClick()
        // 60 dollars at a rate of 4.2 gives 60 × 4.2 = 252 ringgit, the same amount as the seeded
        // deposit.
        compose.onNode(hasSetTextAction() and hasText("Amount (USD)", substring = true)).performTextReplacement("60")
        compose.onNode(hasSetTextAction() and hasText(church.context.getString(R.string.weekly_fx_rate_label))).performTextReplacement("4.2")
        // The bank account is the default one, preselected.
        compose.onNode(hasText(church.context.getString(R.string.save)) and hasAnyAncestor(isDialog())).performClick()
        // The bank gains 252 and dollar cash drops from 100 to 40; the wait polls the API until
        // both balances hold.
        compose.waitUntil(20_000) { balances() == mapOf("Main" to 252.0, "Dollar cash" to 40.0) }
        // The exchange is offered the statement's deposit of RM 252.00, and is matched to it.
        waitFor("USD 60.00 exchanged for RM 252.00 into Main")
        // The offered deposit is listed by its date followed by " · ". Clicking it asks for the
        // match.
        compose.onNode(hasText("$today · ", substring = true) and hasClickAction()).performScrollTo().performClick()
        // The match is confirmed on the stored exchange, which must now point at the statement
        // line st-1-1.
        compose.waitUntil(20_000) { foreign().exchanges.single().matched?.transactionId == "st-1-1" }
    }
}
