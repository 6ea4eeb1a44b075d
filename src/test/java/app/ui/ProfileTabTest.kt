package app.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes
import stubs.backend.PettyCashRoutes

/** The Profile tab against the backend stand-in: my requests (C8) and my access (B12). */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openProfileTab(member: stubs.backend.Store.Member): SessionViewModel {
        church.signIn(member)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        church.awaitUntil { vm.currentMember.value != null && vm.access.value != null }
        compose.setContent { renderMembershipProfile(vm, {}, {}, false, {}, false, {}) }
        return vm
    }

    @Test
    fun myRequestsListMyPettyCashRequest() {
        val ann = church.member("Ann")
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        PettyCashRoutes.data(church.backend).requests += PettyCashRoutes.Request(
            "pc1", ann.id, unit.id, "2026-12", "Camp snacks", 45.0, "cash", null, null, null, "2026-12-01T00:00:00Z",
        )
        openProfileTab(ann)
        compose.onNodeWithText("My Claims & Requests").performClick()
        waitForText("Camp snacks")
        assertTrue(compose.onAllNodesWithText("2026-12-01 · RM 45.00").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun myAccessShowsTheAdminPosition() {
        openProfileTab(church.member("Ann", admin = true))
        compose.onNodeWithText("My Access").performClick()
        waitForText("My access")
        waitForText("Admin")
    }
}
