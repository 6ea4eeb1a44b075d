package app.finance.ui3

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes

/** Returning what is left of paid-out petty cash (G10) from the request's detail. */
@RunWith(RobolectricTestRunner::class)
class PettyCashReturnTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()
    private val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
    private val requests get() = PettyCashRoutes.data(church.backend).requests

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aMemberReturnsNoMoreThanTheBalanceOfTheirPaidCash() {
        val ben = church.member("Ben")
        requests += PettyCashRoutes.Request(
            church.backend.store.newId(), ben.id, unit.id, "2026-12", "Camp food", 80.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        ).apply { status = "paid" }
        church.signIn(ben)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, "petty_cash") }
        compose.waitUntil(10_000) {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Camp food", substring = true)) }.isSuccess
        }
        compose.onNodeWithText("Camp food", substring = true).performClick()
        waitForText("Return balance")
        compose.onNodeWithText("Return balance").performScrollTo().performClick()
        val amount = compose.onNode(hasSetTextAction() and hasText("Amount returned"))
        amount.performTextInput("90")
        waitForText("Amount is more than the balance")
        amount.performTextReplacement("30")
        compose.onNodeWithText("Return").performClick()
        compose.waitUntil(10_000) { requests.single().transactions.isNotEmpty() }
        assertEquals(30.0, requests.single().transactions.single().second, 0.0)
        waitForText("RM 50.00")
    }
}
