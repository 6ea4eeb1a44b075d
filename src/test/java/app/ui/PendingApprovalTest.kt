package app.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A7: a member waiting for a church's approval sees the status, and resubmits a rejected application. */
@RunWith(RobolectricTestRunner::class)
class PendingApprovalTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aRejectedApplicationIsResubmittedWithAReasonAndWaitsAgain() {
        val member = church.member("Rita").also { it.status = "rejected" }
        church.signIn(member)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.ensureSession()
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }

        compose.setContent { AuthStatusContent(vm) }
        waitForText(church.context.getString(R.string.auth_status_title_rejected))
        compose.onNode(hasSetTextAction()).performTextInput("I have moved back to the parish")
        compose.onNodeWithText(church.context.getString(R.string.auth_status_btn_resubmit)).performClick()
        waitForText(church.context.getString(R.string.auth_status_title_pending))
        assertEquals("pending", member.status)
    }
}
