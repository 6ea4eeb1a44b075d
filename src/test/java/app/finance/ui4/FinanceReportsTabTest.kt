package app.finance.ui4

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The finance module's reports tab: one card per report section the member may open, each opening it. */
@RunWith(RobolectricTestRunner::class)
class FinanceReportsTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theMeetingReportsCardOpensTheMeetingReports() {
        church.signIn(church.member("Ana", admin = true))
        // The workspace opens once the session is restored, with the member's permissions.
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, "reports") }
        // The finance sections open to a treasurer each get a card.
        waitFor("Finance Summary")
        waitFor("Bank Statements")
        // The meeting reports card: its title and subtitle are the strings txt_reports_screen_2 and txt_reports_screen.
        val title = church.context.getString(R.string.txt_reports_screen_2)
        compose.onNode(hasText(title) and hasClickAction() and !hasText("Weekly report rollup", substring = true))
            .performScrollTo().performClick()
        waitFor(church.context.getString(R.string.finance_reports_filter_all))
    }
}
