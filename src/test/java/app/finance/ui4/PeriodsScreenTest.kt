/*
 * Drives the finance periods screen of a test church under Robolectric and checks it through
 * Compose semantics. Each test signs in an admin member, waits for the session to report a finance
 * user and then sets the finance UI as content. The first test sets the church's fiscal year to
 * start in April, then locks and unlocks a month. The second test reaches the same screen from the
 * home's year chooser. Polling helpers wait on text because the backend answers asynchronously and
 * the periods list composes only the rows in view.
 */
package app.finance.ui4

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.ui3.FinanceScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ChurchScreensRoutes

/** G28: the finance periods of a financial year that starts in the church's fiscal month, locked and unlocked. */
@RunWith(RobolectricTestRunner::class)
class PeriodsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Polls for up to 20 seconds until any node's text contains text, so a screen still loading
     * counts as not yet ready rather than as a failure.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Tries to scroll the single scrollable list to a row with this exact text. Any failure, such
     * as a list not loaded yet or no such row, is turned by runCatching into another try until 20
     * seconds pass.
     */
    private fun show(text: String) = compose.waitUntil(20_000) {
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun aMonthOfTheFiscalYearIsLockedWithAReasonAndUnlocked() {
        val year = LocalDate.now().year
        // Sets the fiscal start month to 4 in the backend's finance settings before the screen
        // loads, creating the settings entry first if the church has none, so the periods run from
        // April.
        ChurchScreensRoutes.financeSettings(church.backend).getOrPut(church.church.id) { ChurchScreensRoutes.FinanceSettings() }
            .fiscalYearStartMonth = 4
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        // "periods" opens this screen directly, while the second test passes null and starts from
        // the home.
        compose.setContent { FinanceScreen({}, session, "periods") }

        // April to March of the next year.
        show("${year + 1}-03")
        show("$year-04")
        // March of this year belongs to the previous fiscal year, so an exact match must find no
        // node.
        assertTrue(compose.onAllNodes(hasText("$year-03")).fetchSemanticsNodes().isEmpty())
        // The first enabled "Lock" button belongs to the first month shown, April, which the
        // dialog title checked next confirms.
        compose.onAllNodes(hasText("Lock") and hasClickAction()).onFirst().performClick()
        waitFor("Lock $year-04")
        compose.onNode(hasSetTextAction()).performTextInput("Audit closed")
        // The dialog's own Lock button is told apart from the row buttons of the same text by its
        // dialog ancestor.
        compose.onNode(hasText("Lock") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        waitFor("Locked · Audit closed")
        compose.onAllNodes(hasText("Unlock") and hasClickAction() and isEnabled()).onFirst().performClick()
        // Unlocking is confirmed once no node anywhere still contains "Locked".
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Locked", substring = true)).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theHomesToDoOfMonthsNotLockedOpensThePeriodsOfTheYearChosenThere() {
        val lastYear = LocalDate.now().year - 1
        church.signIn(church.member("Ana", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context)).apply { restoreSession() }
        church.awaitUntil { session.isFinanceUser() }
        compose.setContent { FinanceScreen({}, session, null) }
        waitFor("${lastYear + 1}")
        // The first clickable node that contains the current year opens the choice of financial
        // year.
        compose.onAllNodes(hasText("${lastYear + 1}", substring = true) and hasClickAction()).onFirst().performClick()
        compose.onNodeWithText("FY $lastYear").performClick()
        waitFor("monthsNotLocked")
        compose.onNodeWithText("monthsNotLocked").performScrollTo().performClick()
        show("$lastYear-12")
    }
}
