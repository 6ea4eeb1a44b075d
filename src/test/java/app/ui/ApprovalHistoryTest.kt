package app.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ManagementRoutes

/** C4: the approvals inbox's History tab lists what has been decided, with how it ended. */
@RunWith(RobolectricTestRunner::class)
class ApprovalHistoryTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theHistoryTabShowsADecidedJoinRequest() {
        ManagementRoutes.seedJoinRequest(church.backend, "Dan", "Youth").decision = "approved"
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { requestsScreen(vm, {}, {}) }
        compose.onNodeWithText(church.context.getString(R.string.txt_history_title)).performClick()
        waitForText("Dan")
        waitForText("approved")
    }
}
