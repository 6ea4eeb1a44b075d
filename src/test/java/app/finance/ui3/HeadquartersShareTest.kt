/*
 * Checks the headquarters share. Its rules are posted as raw finance settings JSON: 10% to HQ from
 * this year's January, with payments recognised by the term "headquarters". Transactions are then
 * created on a single bank account. One test reads what is still owed from the finance home. The
 * other two use FinanceSettingsScreen, one to allocate a payment to another month and take it
 * back, the other to open the share report for a year typed in. Allocation is checked against the
 * backend's account entries through ChurchFinanceRoutes.
 */
package app.finance.ui3

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import testsupport.createComposeRule
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui2.FinanceSettingsScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.formatCurrency
import com.melvaza.churchos.finance.model.CreateAccountPayload
import com.melvaza.churchos.finance.model.CreateTransactionPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ChurchFinanceRoutes
import stubs.backend.str
import java.time.LocalDate

/** The headquarters share (G30) on the finance home: what the year's income owes, less what was paid. */
@RunWith(RobolectricTestRunner::class)
class HeadquartersShareTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /** An admin, the share (10% to HQ from January, paid by "headquarters" expenses; [opening] added) and [entries] on an account. */
    private fun adminWithShare(opening: String, vararg entries: CreateTransactionPayload): SessionViewModel {
        // The share starts in January of the current year, so this year's income is what owes the
        // share.
        val year = LocalDate.now().year
        val client = church.signIn(church.member("Ana", admin = true))
        val api = FinanceApi(client)
        runBlocking {
            // The opening argument is spliced in right after the paid object. It must therefore
            // start with a comma or be empty; with an empty string the rules carry no opening.
            client.executeRaw("/api/church/finance-settings", "POST", """{"financeRules":{"version":1,"headquartersShare":{"percent":10,"recipient":"HQ",""" +
                """"startMonth":"$year-01","paid":{"terms":["headquarters"]}$opening}}}""")
            // Every entry is created on this one bank account, whose id is read from the Success
            // result.
            val account = (api.createAccount(CreateAccountPayload(name = "Main", accountType = "bank")) as APIResult.Success).data.id
            entries.forEach { api.createTransaction(account, it) }
        }
        // The session is created only after the data exists. awaitUntil then holds the test until
        // the restored session reports admin.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isAdmin }
        return session
    }

    @Test
    fun theHomeShowsTheShareStillOwedOnTheYearsIncome() {
        val year = LocalDate.now().year
        val session = adminWithShare(
            // Last December's due, paid this January: it belongs to last year, not this one.
            ""","opening":{"months":[{"month":"${year - 1}-12","due":500}],"payments":[{"date":"$year-01-10","amount":500,"months":["${year - 1}-12"]}]}""",
            CreateTransactionPayload("$year-01-05", "Sunday offering", "income", 1000.0),
            CreateTransactionPayload("$year-01-20", "Headquarters share January", "expense", 40.0),
        )
        // The home is opened with no section, so it lands on the menu where the share is shown.
        compose.setContent { FinanceScreen({}, session, null) }
        // 10% of 1000 is due and 40 was paid.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("$year · 10%")).fetchSemanticsNodes().isNotEmpty() }
        // 60 = 10% of the 1000 offering, less the 40 paid in January. Last December's 500 due and
        // its payment leave this figure untouched.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(formatCurrency(60.0))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPaymentIsAllocatedToTheMonthItPaysForUnderFinanceSettingsAndTakenBack() {
        val year = LocalDate.now().year
        // One payment dated 20 December of this year, so its month starts as December.
        val session = adminWithShare("", CreateTransactionPayload("$year-12-20", "Headquarters share", "expense", 40.0))
        compose.setContent { FinanceSettingsScreen(session) {} }
        // The payment's month is its date's until it is allocated to another.
        val month = { m: String -> hasText(m) and hasClickAction() }
        // The payment's month shows as a clickable December label; 30 seconds allow for the slow
        // first screen.
        compose.waitUntil(30_000) { compose.onAllNodes(month("$year-12")).fetchSemanticsNodes().isNotEmpty() }
        // Opens the month menu for the payment, and February is picked from it.
        compose.onNode(month("$year-12")).performScrollTo().performClick()
        compose.onNodeWithText("$year-02").performClick()
        // The allocation is confirmed on the backend: an entry now carries shareMonth set to
        // February.
        compose.waitUntil(30_000) { ChurchFinanceRoutes.accountEntries(church.backend).any { it.str("shareMonth") == "$year-02" } }
        compose.waitUntil(30_000) { compose.onAllNodes(month("$year-02")).fetchSemanticsNodes().isNotEmpty() }
        // The menu's first option, none, takes the allocation back: the payment counts by its date again.
        compose.onNode(month("$year-02")).performScrollTo().performClick()
        // None is the menu's option that clears the allocation.
        compose.onNode(month("None")).performClick()
        // Taken back means no entry keeps any shareMonth. The row then shows December again, the
        // payment's own date.
        compose.waitUntil(30_000) { ChurchFinanceRoutes.accountEntries(church.backend).none { it.str("shareMonth") != null } }
        compose.waitUntil(30_000) { compose.onAllNodes(month("$year-12")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theSharesReportOfAYearTypedInIsShownUnderFinanceSettings() {
        // The payment falls in last year, so the report only shows it once that year is typed in.
        val lastYear = LocalDate.now().year - 1
        val session = adminWithShare("", CreateTransactionPayload("$lastYear-12-20", "Headquarters share", "expense", 40.0))
        compose.setContent { FinanceSettingsScreen(session) {} }
        // Matches the clickable node labelled with the report's name.
        val report = hasText("Headquarters share") and hasClickAction()
        compose.waitUntil(30_000) { compose.onAllNodes(report).fetchSemanticsNodes().isNotEmpty() }
        // The year field is the text input that sits beside the report button.
        compose.onNode(hasSetTextAction() and hasAnySibling(report)).performScrollTo().performTextInput("$lastYear")
        compose.onNode(report).performScrollTo().performClick()
        // The report's "year:" line proves it was built for the year typed in, not the current
        // one.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("year: $lastYear")).fetchSemanticsNodes().isNotEmpty() }
        // Last year's December payment appears in that report.
        compose.onNode(hasText("$lastYear-12-20", substring = true)).assertExists()
    }
}
