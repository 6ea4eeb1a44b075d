package app.finance.ui4

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import stubs.backend.MinistryRoutes

/**
 * The finance menu's reports section: the year's weekly reports and the requests still waiting;
 * the reports tab, the overview and the departments sections beside it.
 */
@RunWith(RobolectricTestRunner::class)
class FinancialReportsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theReportsMenuItemShowsTheYearsWeeklyReportsAndWaitingClaims() {
        val year = LocalDate.now().year
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement("""
            {"weeklyReports": [
              {"id": "w1", "date": "$year-01-04", "weekLabel": "Week 1", "tithe": "300", "offering": "120.50"},
              {"id": "w2", "date": "$year-01-11", "weekLabel": "Week 2", "tithe": "1,000", "offering": "200", "qrAmount": "50",
               "specialOfferings": [{"destination": "Missions", "amount": "25"}]},
              {"id": "w0", "date": "${year - 1}-12-28", "weekLabel": "Old week", "tithe": "999"}
            ]}
        """) as JsonObject
        val unit = MinistryRoutes.seedUnit(church.backend, "Music")
        runBlocking {
            FinanceApi(church.signIn(church.member("Ben"))).submitClaim(ClaimSubmitPayload(
                organizationUnitId = unit.id, month = "$year-01", items = listOf(ClaimLinePayload("misc", "$year-01-02", "Folders", 45.5)),
                bankName = "Maybank", bankAccountName = "Ben", bankAccountNumber = "1122",
            ))
        }
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, null) }
        // The home menu's reports group opens, then its "Reports" card (not the group's header
        // nor the tab of the same name).
        val reports = church.context.getString(R.string.fin_reports_title)
        waitFor(church.context.getString(R.string.fin_section_reports))
        compose.onNode(hasText(church.context.getString(R.string.fin_section_reports)) and hasClickAction() and hasAnySibling(hasText(church.context.getString(R.string.fin_group_requests))))
            .performScrollTo().performClick()
        val overview = church.context.getString(R.string.fin_overview)
        waitFor(overview)
        // The group's header comes first, then its cards.
        compose.onAllNodes(hasText(reports) and hasClickAction() and hasAnySibling(hasText(overview)))[1].performScrollTo().performClick()
        waitFor("Recent Weekly Reports")
        // Week 2 is the latest: 1,000 + 200 + 50 QR + 25 special.
        waitFor("1,275.00")
        waitFor("Week 1")
        waitFor("420.50")
        compose.onNode(hasText("2") and hasAnySibling(hasText("WEEKLY REPORTS"))).assertExists()
        compose.onNode(hasText("1") and hasAnySibling(hasText("PENDING CLAIMS"))).assertExists()
        compose.onNode(hasText("0") and hasAnySibling(hasText("PENDING PETTY"))).assertExists()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Old week")).fetchSemanticsNodes().isEmpty() }
    }

    /** The finance module's reports tab: one card per report section the member may open, each opening it. */
    @Test
    fun theMeetingReportsCardOpensTheMeetingReports() {
        openReportsTab()
        // The finance sections open to a treasurer each get a card.
        waitFor("Finance Summary")
        waitFor("Bank Statements")
        // The meeting reports card: its title and subtitle are the strings txt_reports_screen_2 and txt_reports_screen.
        val title = church.context.getString(R.string.txt_reports_screen_2)
        compose.onNode(hasText(title) and hasClickAction() and !hasText("Weekly report rollup", substring = true))
            .performScrollTo().performClick()
        waitFor(church.context.getString(R.string.finance_reports_filter_all))
    }

    /** A treasurer's finance workspace, open on its reports tab. */
    private fun openReportsTab() {
        church.signIn(church.member("Ana", admin = true))
        // The workspace opens once the session is restored, with the member's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "reports") }
    }

    /** The reports tab's weekly report rollup card opens the weekly reports with the pending finance work. */
    @Test
    fun theWeeklyRollupCardOpensTheFinancialReports() {
        openReportsTab()
        waitFor("Weekly report rollup and pending Finance work.")
        compose.onNodeWithText("Weekly report rollup and pending Finance work.").performScrollTo().performClick()
        waitFor("Recent Weekly Reports")
    }

    /** The finance overview section totals the year's statement lines and shows the latest balance. */
    @Test
    fun theOverviewTotalsTheYearsLinesByCategory() {
        val year = LocalDate.now().year
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement("""
            {"statements": [{"id": "s1", "bank": "Church Bank", "statementDate": "$year-01-31", "closingBalance": 4321.0, "transactions": [
              {"id": "t1", "date": "$year-01-04", "description": "SUNDAY", "amount": 500.0, "kind": "income", "category": "Tithe"},
              {"id": "t2", "date": "$year-01-09", "description": "TNB", "amount": 180.0, "kind": "expense", "category": "Utilities"},
              {"id": "t3", "date": "${year - 1}-12-28", "description": "OLD", "amount": 7777.0, "kind": "income", "category": "Gifts"}
            ]}]}
        """) as JsonObject
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "overview") }
        waitFor("4,321.00")
        waitFor("500.00")
        waitFor("320.00")
        waitFor("Tithe")
        waitFor("Utilities")
        assertTrue(compose.onAllNodes(hasText("Gifts", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    /** G43: the finance departments section shows each department's fund for the year and opens its entries. */
    @Test
    fun aDepartmentsFundSumsItsTaggedLinesAndOpensThem() {
        val year = LocalDate.now().year
        // One imported statement whose lines were tagged to departments; last year's line stays out.
        FinanceScreensRoutes.state(church.backend, church.church.id).snapshot = Json.parseToJsonElement("""
            {"statements": [{"id": "s1", "bank": "Church Bank", "transactions": [
              {"id": "t1", "date": "$year-02-01", "description": "YOUTH CAMP FEES", "amount": 500.0, "kind": "income", "departmentTag": "Youth"},
              {"id": "t2", "date": "$year-02-09", "description": "CAMP BUS HIRE", "amount": 180.0, "kind": "expense", "departmentTag": "Youth"},
              {"id": "t3", "date": "${year - 1}-12-20", "description": "OLD GIFT", "amount": 999.0, "kind": "income", "departmentTag": "Youth"},
              {"id": "t4", "date": "$year-03-01", "description": "HYMN BOOKS", "amount": 75.0, "kind": "expense", "departmentTag": "Music"}
            ]}]}
        """) as JsonObject
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "departments") }
        waitFor("Youth")
        waitFor("Music")
        waitFor("2 matched entries")
        compose.onNodeWithText("Youth").performScrollTo().performClick()
        waitFor("YOUTH CAMP FEES")
        waitFor("CAMP BUS HIRE")
        waitFor("320.00")
        compose.waitForIdle()
        assert(compose.onAllNodes(hasText("OLD GIFT")).fetchSemanticsNodes().isEmpty())
    }
}
