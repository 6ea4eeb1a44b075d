package app.finance.ui3

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.PettyCashRoutes

/** The petty cash fund (G11, track the float) through the finance module's petty cash section. */
@RunWith(RobolectricTestRunner::class)
class PettyCashFloatTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the fund's list to a row once the list has it (rows off the screen are not composed). */
    private fun scrollTo(text: String) = compose.waitUntil(10_000) {
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun aTopUpRecordedOnTheFundShowsInItsBalance() {
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { FinanceScreen({}, session, "petty_cash") }
        waitForText("Record Fund")
        compose.onNodeWithText("Record Fund").performClick()
        waitForText("Petty Cash Fund")
        scrollTo("Record Fund")
        compose.onNodeWithText("Record Fund").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasSetTextAction() and hasText("Description")).performTextInput("Top-up from the bank")
        compose.onNode(hasSetTextAction() and hasText("Amount (RM)")).performTextInput("150")
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)

        compose.waitUntil(10_000) { PettyCashRoutes.data(church.backend).fund.size == 1 }
        assertEquals("income", PettyCashRoutes.data(church.backend).fund.single().kind)
        scrollTo("Top-up from the bank")
        // The fund's money in and its balance, above the entry's own row.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("RM 150.00")).fetchSemanticsNodes().size >= 2 }
    }
}
