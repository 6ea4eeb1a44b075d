/*
 * Launches the whole main activity with a member already marked rejected in the backend, so the
 * start-up flow must reach the rejection screen by itself. The test types a reason into the
 * screen's text field, taps resubmit and waits for the pending title. It then checks that the
 * backend's member record now says pending.
 */
package app.ui

import androidx.compose.ui.test.hasSetTextAction
import testsupport.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A7: from the app's start, a member whose application the church rejected sees it, and resubmits it with a reason. */
@RunWith(RobolectricTestRunner::class)
class PendingApprovalTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Polls for up to 15 seconds for a node whose text is exactly this string. waitUntil throws if
     * none appears in time.
     */
    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aRejectedApplicationIsResubmittedWithAReasonAndWaitsAgain() {
        // The leaders' decision on the application (POST /api/membership-approvals/{id}/decide) leaves this.
        val member = church.member("Rita").also { it.status = "rejected" }
        church.signIn(member)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText(church.context.getString(R.string.auth_status_title_rejected))
            // onNode expects exactly one match, so this relies on the rejection screen showing a
            // single text field.
            compose.onNode(hasSetTextAction()).performTextInput("I have moved back to the parish")
            compose.onNodeWithText(church.context.getString(R.string.auth_status_btn_resubmit)).performClick()
            waitForText(church.context.getString(R.string.auth_status_title_pending))
            // The status is read from the member object that was given to signIn, so this checks
            // that the resubmission reached the backend and not only the UI.
            assertEquals("pending", member.status)
        }
    }
}
