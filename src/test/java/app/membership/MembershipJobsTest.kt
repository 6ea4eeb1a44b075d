package app.membership

import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import com.melvaza.churchos.R
import app.finance.ui4.MembershipRoute
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.Rule
import app.network.service.MembershipApi
import app.ui.church.membershipApprovalScreen
import app.finance.ui4.MembershipRenewalDetailScreen
import app.finance.ui4.BaptismScreens
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import com.melvaza.churchos.membership.model.CareRequestCreatePayload
import androidx.compose.ui.test.hasClickAction
import kotlinx.coroutines.runBlocking
import stubs.backend.CongregationRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The membership module (F1 home, F2 directory, F4 approvals, F5 renewals, F6 newcomers, F11/F12 care, F13 baptism) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MembershipJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() = church.close()

    @Test
    fun aLeaderBrowsesTheDirectoryAndRecordsAVisitorInTheMembershipModule() {
        val grace = church.member("Grace", admin = true)
        church.member("Ben")
        church.signIn(grace)
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        // Home: the directory tile opens the People tab with the church's members.
        waitForText("Member Directory")
        compose.onNodeWithText("Member Directory").performScrollTo().performClick()
        waitForText("Ben")

        // Newcomers tab (the third of the module's tab bar): a first-time visitor from a service.
        compose.onAllNodes(isSelectable())[2].performClick()
        waitForText("Add Service (First-time Visitors)")
        compose.onNodeWithText("Add Service (First-time Visitors)").performClick()
        compose.onNode(hasSetTextAction() and hasText("First Name")).performTextInput("Ana")
        compose.onNode(hasSetTextAction() and hasText("Last Name")).performTextInput("Lee")
        compose.onNode(hasSetTextAction() and hasText("Service")).performTextReplacement("Sunday 9am")
        compose.onNodeWithText("Save Entry").performClick()
        church.awaitUntil { church.state.newcomers.isNotEmpty() }
        assertEquals("Ana Lee" to "Sunday 9am", church.state.newcomers.single().let { it.fullName to it.serviceAttended })
        waitForText("Ana Lee")
    }

    @Test
    fun aMemberAsksForPrayerFromTheMembershipHome() {
        val ben = church.member("Ben")
        church.signIn(ben)
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        // The care tiles stand in the menu's second group, which opens from its title (the groups' titles share one text).
        val careGroup = church.context.getString(2131690765)
        waitForText(careGroup)
        compose.onAllNodes(hasText(careGroup))[1].performScrollTo().performClick()
        waitForText("Prayer & Care Requests")
        compose.onNodeWithText("Prayer & Care Requests").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Please pray for my exams")
        // Sending waits for the module's loads to finish (the button is disabled until then).
        val submit = hasText(church.context.getString(R.string.membership_care_submit)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(submit).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(submit).performScrollTo().performClick()
        church.awaitUntil { church.state.careRequests.isNotEmpty() }
        val sent = church.state.careRequests.single()
        assertEquals(listOf("prayer", "Please pray for my exams", ben.id), listOf(sent.kind, sent.body, sent.memberId))
    }

    @Test
    fun aPastorMarksARequestAnsweredInTheCareInbox() {
        runBlocking { MembershipApi(church.signIn(church.member("Ben"))).createCareRequest(CareRequestCreatePayload(body = "Pray for my mother")) }
        church.signIn(church.member("Grace", admin = true))
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, "care-inbox") }
        // The inbox lists Ben's open prayer request with its "answered" action.
        waitForText(church.context.getString(R.string.membership_member_status_open) + " (1)")
        val answered = hasText(church.context.getString(R.string.membership_care_status_answered)) and hasClickAction() and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(answered).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(answered).performScrollTo().performClick()
        church.awaitUntil { church.state.careRequests.single().status == "answered" }
    }

    @Test
    fun aLeaderApprovesAMemberWhoJoinedFromTheApprovalNotice() {
        val grace = church.member("Grace", admin = true)
        val ana = church.member("Ana").also { it.status = "pending" }
        var approved = false
        compose.setContent { membershipApprovalScreen(MembershipApi(church.signIn(grace)), ana.id, {}, { approved = true }) }
        waitForText("Ana")
        compose.onNodeWithText("Approve").performClick()
        church.awaitUntil { ana.status == "active" && approved }
        // Approved, Ana leaves the list of members awaiting a decision.
        waitForText("This member is not awaiting approval.")
    }

    @Test
    fun aLeaderRenewsAMembershipThatFellDue() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        church.state.renewals += CongregationRoutes.Renewal(ben.id)
        compose.setContent { MembershipRenewalDetailScreen(0, {}, MembershipViewModel(MembershipApi(church.signIn(grace))), ben.id) }
        waitForText("Ben")
        compose.onNodeWithText("Approve").performClick()
        church.awaitUntil { church.state.renewals.single().status == "renewed" }
        // The list reloads: the renewal needs no decision any more.
        waitForText("No decision required from you for this renewal.")
    }

    @Test
    fun aMemberAppliesForWaterBaptismAndWithdraws() {
        val admin = MembershipApi(church.signIn(church.member("Grace", admin = true)))
        runBlocking { admin.createBaptismClass(BaptismClassCreatePayload("January class", classDate = "2027-01-10", location = "Main hall", maxCapacity = 10)) }
        church.signIn(church.member("Ben"))
        compose.setContent { BaptismScreens.BaptismScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, {}) }
        waitForText("January class")
        compose.onNodeWithText("January class").performClick()
        compose.onNode(hasSetTextAction() and hasText("IC number")).performTextInput("900101-01-1234")
        compose.onNodeWithText("Apply").performClick()
        church.awaitUntil { church.state.baptismApplications.isNotEmpty() }
        assertEquals("900101-01-1234", church.state.baptismApplications.single().icNumber)
        waitForText("Withdraw")
        compose.onNodeWithText("Withdraw").performClick()
        church.awaitUntil { church.state.baptismApplications.single().status == "withdrawn" }
    }

    @Test
    fun aMemberWithoutNewcomerRightsIsToldSoAndSeesNoNewcomers() {
        val vm = MembershipViewModel(MembershipApi(church.signIn(church.member("Ben"))))
        vm.refresh()
        church.awaitUntil { vm.newcomersAccessDenied.value && !vm.loading.value }
        assertTrue(vm.newcomers.value.isEmpty())

        var done = false
        vm.addServiceEntry("", "Ana", "Lee", "", "") { done = true }
        church.awaitUntil { done }
        assertEquals("Leaders only", vm.serviceEntryError.value)
        assertTrue(church.state.newcomers.isEmpty())
    }
}
