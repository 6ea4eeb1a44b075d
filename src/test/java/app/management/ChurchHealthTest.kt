package app.management

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes

/** Church health (I7) on management's Church Details page. */
@RunWith(RobolectricTestRunner::class)
class ChurchHealthTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theHealthCardCountsTheActiveMembersAndFlagsOpenCare() {
        val admin = church.member("Grace Admin", admin = true)
        val ben = church.member("Ben")
        church.member("Cara")
        church.member("Dan").status = "inactive"
        church.state.careRequests += CongregationRoutes.CareRequest(
            church.backend.store.newId(), church.church.id, ben.id, "prayer", "Surgery on Friday", false, "2026-12-01T00:00:00Z",
        )
        church.signIn(admin)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        compose.waitUntil(30_000) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Church Details")) }.isSuccess
        }
        compose.onNodeWithText("Church Details").performClick()
        waitForText("Active members")
        waitForText("3")
        waitForText("Open care cases")
    }
}
