package app.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.attendance.api.AttendanceApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.HomeRoutes
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes

/**
 * The Home tab and settings jobs against the backend stand-in: the dashboard's widgets and data (C1),
 * the app update notice (B13), the membership card QR (C10), the modules hub (C12)
 * and the approvals inbox (C4, C5).
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun dashboard_showsMyMembershipMyServingAndWhatMyProfileLacks() {
        val ann = church.member("Ann")
        InboxRoutes.data(church.backend).memberNumbers[ann.id] = "GRACE1-0007"
        InboxRoutes.seedRotaInvite(church.backend, ann.id, "2099-01-04", "Usher", "Welcome", "Sunday service")
        church.signIn(ann)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { DashboardScreen(vm, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}) }
        waitForText("GRACE1-0007")
        waitForText("Usher")
        // The Home nudges ask for the profile fields the member hasn't filled in.
        waitForText("phone")
    }

    @Test
    fun noticeBanner_offersANewerReleaseUntilPutOffForLater() {
        HomeRoutes.data(church.backend).release = HomeRoutes.Release(80, "2.0", "https://example.org/app.apk")
        val client = church.signIn(church.member("Ann"))
        compose.setContent { showNoticeBanner(client) }
        waitForText("Update 2.0")
        compose.onNodeWithText("Later").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Update 2.0").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun membershipCard_keepsItsQrUntilReissued() = runBlocking {
        val api = AttendanceApi(church.signIn(church.member("Ann")))
        val first = api.getMembershipQrToken()
        assertEquals(first, api.getMembershipQrToken())
        val reissued = api.regenerateMembershipQrToken()
        assertNotEquals(first, reissued)
        assertEquals(reissued, api.getMembershipQrToken())
    }

    @Test
    fun hub_opensTheModuleTapped() {
        church.signIn(church.member("Ann"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        val opened = mutableListOf<String>()
        compose.setContent { app.finance.ui2.HubScreen(vm, { opened += it }, null) }
        waitForText("Cedarway Membership")
        compose.onNodeWithText("Cedarway Membership").performScrollTo().performClick()
        assertEquals(listOf("membership"), opened)
    }

    @Test
    fun approvalsInbox_anAdminApprovesAJoinRequest() {
        val request = ManagementRoutes.seedJoinRequest(church.backend, "Dan", "Youth")
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { requestsScreen(vm, {}, {}) }
        waitForText("Dan")
        compose.onNodeWithText("Dan").performClick()
        compose.onNodeWithText("Approve").performClick()
        church.awaitUntil { request.decision == "approved" }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Dan").fetchSemanticsNodes().isEmpty() }
    }
}
