package app.finance.ui4

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.FinanceScreensRoutes

/** G43: the finance departments section shows each department's fund for the year and opens its entries. */
@RunWith(RobolectricTestRunner::class)
class FinanceDepartmentsSectionTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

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
        """).let { it as JsonObject }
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
