package app.finance.ui4

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import app.TestChurch
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes

/** The finance overview section totals the year's statement lines and shows the latest balance. */
@RunWith(RobolectricTestRunner::class)
class FinanceOverviewSectionTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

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
}
