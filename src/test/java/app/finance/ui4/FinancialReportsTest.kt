package app.finance.ui4

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes
import stubs.backend.MinistryRoutes

/** The finance menu's reports section: the year's weekly reports and the requests still waiting. */
@RunWith(RobolectricTestRunner::class)
class FinancialReportsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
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
}
