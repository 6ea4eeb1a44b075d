package app.membership

import android.content.Intent
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.R
import app.finance.ui4.MembershipRoute
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.Rule
import app.network.service.MembershipApi
import app.ui.church.membershipApprovalScreen
import app.management.ManagementApi
import app.management2.LeadershipViewModel
import app.management2.loadJoinRequests
import app.navigation.DeepLinkRouter
import app.navigation.ModuleItem
import app.finance.ui4.MembershipRenewalDetailScreen
import app.finance.ui4.BaptismScreens
import com.melvaza.churchos.membership.model.BaptismApplicationRecord
import com.melvaza.churchos.membership.model.BaptismClassCreatePayload
import com.melvaza.churchos.membership.model.CareRequestCreatePayload
import androidx.compose.ui.test.hasClickAction
import kotlinx.coroutines.runBlocking
import com.melvaza.churchos.network.APIResult
import stubs.backend.CongregationRoutes
import stubs.backend.HomeRoutes
import stubs.backend.InboxRoutes
import com.melvaza.churchos.membership.model.NewcomerStats
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The membership module (F1 home and the member's journey, F2 directory, F15 joining a group, F16 report, F3 editing a member, F4 approvals, F5 renewals, F6 newcomers, F9 households and a leader managing a family, F10 household invitations, F11/F12 care, F13/F14 baptism) against the backend stand-in. */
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
        val ben = church.member("Ben")
        InboxRoutes.data(church.backend).memberNumbers[ben.id] = "GC-0002"
        InboxRoutes.data(church.backend).profiles[ben.id] = mutableMapOf("phone" to "012-3456")
        church.signIn(grace)
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        // Home: the directory tile opens the People tab with the church's members.
        waitForText("Member Directory")
        compose.onNodeWithText("Member Directory").performScrollTo().performClick()
        waitForText("Ben")
        // A row shows the member's number and phone, and the search finds them by either.
        waitForText("ID: GC-0002 • Phone: 012-3456")
        compose.onNode(hasSetTextAction() and hasText("Name or ID")).performTextInput("3456")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Grace")).fetchSemanticsNodes().isEmpty() }
        waitForText("Ben")

        // Newcomers tab (the third of the module's tab bar): a first-time visitor from a service.
        compose.onAllNodes(isSelectable())[2].performClick()
        waitForText("Add Service (First-time Visitors)")
        compose.onNodeWithText("Add Service (First-time Visitors)").performClick()
        compose.onNode(hasSetTextAction() and hasText("First Name")).performTextInput("Ana")
        compose.onNode(hasSetTextAction() and hasText("Last Name")).performTextInput("Lee")
        // A member of the same name may be the visitor already.
        church.member("Ana Lee")
        compose.onNodeWithText("Check for duplicates").performClick()
        waitForText("Possible duplicate: Ana Lee")
        compose.onNode(hasSetTextAction() and hasText("Service")).performTextReplacement("Sunday 9am")
        // Refused (Grace no longer a leader), the entry's dialog stays open with the server's word; saved, it closes.
        grace.isChurchAdmin = false
        compose.onNodeWithText("Save Entry").performClick()
        waitForText("Leaders only")
        grace.isChurchAdmin = true
        compose.onNodeWithText("Save Entry").performClick()
        church.awaitUntil { church.state.newcomers.isNotEmpty() }
        assertEquals("Ana Lee" to "Sunday 9am", church.state.newcomers.single().let { it.fullName to it.serviceAttended })
        waitForText("Ana Lee")
    }

    /** The module as the program shows it, signed in as [member], on the tab at [index] of its tab bar (1 People, 3 Families). */
    private fun openTab(member: stubs.backend.Store.Member, index: Int) {
        church.signIn(member)
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        compose.waitUntil(10_000) { compose.onAllNodes(isSelectable()).fetchSemanticsNodes().size > index }
        compose.onAllNodes(isSelectable())[index].performClick()
    }

    private fun openFamiliesTab(member: stubs.backend.Store.Member) = openTab(member, 3)

    private fun tanFamily(vararg members: stubs.backend.Store.Member) =
        CongregationRoutes.Household(church.backend.store.newId(), church.church.id, "Tan family")
            .also { h -> members.forEach { h.members[it.id] = "head" }; church.state.households += h }

    @Test
    fun aLeaderInvitesAMemberIntoAFamily() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        tanFamily(grace)
        openFamiliesTab(grace)
        waitForText("Tan family")
        compose.onNodeWithText("Tan family").performClick()
        // The bar's add-member action, once the family has loaded.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("users")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("users").performClick()
        // The dialog offers the directory's members who are not in the family yet.
        waitForText("Ben")
        compose.onNodeWithText("Ben").performClick()
        compose.onNodeWithText(church.context.getString(R.string.household_member_add_action)).performClick()
        church.awaitUntil { church.state.householdInvitations.isNotEmpty() }
        assertEquals(listOf(ben.id to "child"), church.state.householdInvitations.map { it.memberId to it.role })
        // The family says the invitation went out.
        waitForText(church.context.getString(R.string.household_invitation_status_sent))
        // A member of the family opens their own page over it.
        compose.onNodeWithText("Grace").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Emergency phone")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aMembersPageOpensTheirFamilysPage() {
        tanFamily(church.member("Ben"))
        openTab(church.member("Grace", admin = true), 1)
        waitForText("Ben")
        compose.onNodeWithText("Ben").performClick()
        // The link sits below the small test screen: it is pressed by its action.
        waitForText("Open")
        compose.onNodeWithText("Open").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Tan family")
    }

    @Test
    fun aMemberAcceptsAnInvitationIntoAFamily() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        val tan = tanFamily(grace)
        church.state.householdInvitations += CongregationRoutes.HouseholdInvitation("inv-1", tan.id, ben.id, "child", grace.id, "2026-12-01")
        openFamiliesTab(ben)
        waitForText(church.context.getString(R.string.household_invitation_subject, "Tan family"))
        // Withdrawn meanwhile, the invitation can't be answered, and the server's word says so; sent again, it is accepted.
        val invitation = church.state.householdInvitations.removeAt(0)
        compose.onNodeWithContentDescription("check").performClick()
        waitForText("Invitation not found")
        church.state.householdInvitations += invitation
        // The message pushes the row below the small test screen: its button is pressed by its action.
        compose.onNodeWithContentDescription("check").performSemanticsAction(SemanticsActions.OnClick)
        church.awaitUntil { ben.id in tan.members }
        assertEquals("child", tan.members[ben.id])
        // Ben's family is now the Tan family.
        waitForText("Tan family")
    }

    @Test
    fun aLeaderEditsAMemberAndSendsThemAPasswordResetLink() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        openTab(grace, 1)
        waitForText("Ben")
        compose.onNodeWithText("Ben").performClick()
        waitForText("Edit")
        compose.onNodeWithText("Edit").performClick()
        compose.onNode(hasSetTextAction() and hasText("Phone")).performTextInput("012-345 6789")
        compose.onNodeWithText("Save").performClick()
        // The profile reloads from the server with the new number.
        waitForText("012-345 6789")

        // The directory reloads after the edit; the leader's reset panel returns with it.
        waitForText("Send reset link")
        // The member's page doesn't scroll and the panel sits below the small test screen: its button is pressed by its action.
        compose.onNodeWithText("Send reset link").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Send").performClick()
        church.awaitUntil { ben.id in church.backend.store.resetCodes.values }
        val code = church.backend.store.resetCodes.entries.single { it.value == ben.id }.key
        waitForText("${church.backend.baseUrl}/reset-password?token=$code")

        // Revoking Ben's card: the QR he holds no longer checks in.
        HomeRoutes.data(church.backend).cardTokens[ben.id] = "lost"
        compose.onNodeWithText("Done").performClick()
        compose.onNodeWithText("Revoke card").performSemanticsAction(SemanticsActions.OnClick)
        church.awaitUntil { ben.id !in HomeRoutes.data(church.backend).cardTokens }
        waitForText("Card revoked")
    }

    @Test
    fun aMemberAsksForPrayerFromTheMembershipHome() {
        val ben = church.member("Ben")
        church.signIn(ben)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        session.restoreSession()
        church.awaitUntil { session.currentMember.value != null }
        compose.setContent { MembershipRoute({}, session, null) }
        // The care tiles stand in the menu's second group, which opens from its title.
        val careGroup = church.context.getString(2131690765)
        waitForText(careGroup)
        compose.onNodeWithText(careGroup).performScrollTo().performClick()
        waitForText("Prayer & Care Requests")
        compose.onNodeWithText("Prayer & Care Requests").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Please pray for my exams")
        // Anonymity turns on once the member's own record has loaded.
        compose.waitUntil(10_000) { compose.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performScrollTo().performClick()
        // Sending waits for the module's loads to finish (the button is disabled until then).
        val submit = hasText(church.context.getString(R.string.membership_care_submit)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(submit).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(submit).performScrollTo().performClick()
        church.awaitUntil { church.state.careRequests.isNotEmpty() }
        val sent = church.state.careRequests.single()
        assertEquals(listOf("prayer", "Please pray for my exams", ben.id, true), listOf(sent.kind, sent.body, sent.memberId, sent.isPrivate))
    }

    @Test
    fun aLeaderReadsTheMembershipReport() {
        val grace = church.member("Grace", admin = true)
        church.member("Ben").status = "pending"
        church.member("Cy")
        church.member("Dee").status = "rejected"
        church.state.newcomers += CongregationRoutes.Newcomer("n1", church.church.id, "Ana Lee", "2026-12-06", "Sunday 9am")
        church.state.newcomers += CongregationRoutes.Newcomer("n2", church.church.id, "Bo Tan", "2026-12-13", "Sunday 9am").also { it.journeyStatus = "returning" }
        church.signIn(grace)
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        // The reports tile stands in the menu's third group, which opens from its title.
        val reportsGroup = church.context.getString(2131690767)
        waitForText(reportsGroup)
        compose.onNodeWithText(reportsGroup).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Membership Reports")
        compose.onNodeWithText("Membership Reports").performScrollTo().performClick()
        waitForText("Pending members: 1")
        listOf("Active members: 2", "Total members: 4", "Rejected: 1", "Ready for review: 1", "first time: 1", "returning: 1", "Ana Lee \u00b7 2026-12-06").forEach { waitForText(it) }
        // Back on the Overview, Ben's approval waits for a decision.
        compose.onNodeWithText("Back").performClick()
        waitForText("1 membership(s) ready for review")
    }

    @Test
    fun aMemberAsksToJoinAGroupAndTheLeadersSeeTheRequest() {
        val ben = church.member("Ben")
        church.state.joinableUnits += CongregationRoutes.JoinableUnit("u1", church.church.id, "Youth Choir", "ministry", "Ministry")
        church.signIn(ben)
        compose.setContent { MembershipRoute({}, remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }, null) }
        waitForText("Groups & Ministries")
        compose.onNodeWithText("Groups & Ministries").performScrollTo().performClick()
        waitForText("Youth Choir")
        compose.onNodeWithText("Request to join").performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("I sing tenor")
        compose.onNode(hasText("Send") and hasAnyAncestor(isDialog())).performClick()
        val leadersList = stubs.backend.ManagementRoutes.data(church.backend).joinRequests
        // The stand-in stores the request, then hands it to the leaders' list.
        church.awaitUntil { church.state.joinRequests.isNotEmpty() && leadersList.isNotEmpty() }
        assertEquals(listOf("u1" to "I sing tenor"), church.state.joinRequests.map { it.unitId to it.note })
        assertEquals(listOf("Ben" to "Youth Choir"), leadersList.map { it.memberName to it.unitName })
        // The request shows as pending, and the group offers no second request.
        waitForText("Youth Choir \u00b7 pending")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Request to join")).fetchSemanticsNodes().isEmpty() }
        // The leaders' list carries the member's note.
        val leader = LeadershipViewModel(ManagementApi(church.signIn(church.member("Grace", admin = true))))
        runBlocking { leader.loadJoinRequests() }
        assertEquals(listOf("I sing tenor"), leader.joinRequests.value.map { it.note })
    }

    @Test
    fun aPastorMarksARequestAnsweredInTheCareInbox() {
        val grace = church.member("Grace", admin = true)
        runBlocking { MembershipApi(church.signIn(church.member("Ben"))).createCareRequest(CareRequestCreatePayload(body = "Pray for my mother")) }
        church.signIn(grace)
        ActivityScenario.launch<MainActivity>(Intent(church.context, MainActivity::class.java)).use {
            // Grace is told from the bell, and her notification opens the care inbox.
            compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Notifications") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Notifications").performClick()
            waitForText("Ben sent a prayer request")
            compose.onNodeWithText("Ben sent a prayer request").performClick()
            // The inbox lists Ben's open prayer request with its "answered" action.
            waitForText(church.context.getString(R.string.membership_member_status_open) + " (1)")
            val answered = hasText(church.context.getString(R.string.membership_care_status_answered)) and hasClickAction() and isEnabled()
            compose.waitUntil(10_000) { compose.onAllNodes(answered).fetchSemanticsNodes().isNotEmpty() }
            // Refused once (Grace no longer a pastor), the inbox says so; answered on the next try, the failure leaves.
            val failed = church.context.getString(2131690705)
            grace.isChurchAdmin = false
            compose.onNode(answered).performScrollTo().performClick()
            waitForText(failed)
            grace.isChurchAdmin = true
            compose.waitUntil(10_000) { compose.onAllNodes(answered).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(answered).performScrollTo().performClick()
            church.awaitUntil { church.state.careRequests.single().status == "answered" }
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(failed)).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun aLeaderApprovesAMemberWhoJoinedFromTheApprovalNotice() {
        val grace = church.member("Grace", admin = true)
        val ana = church.member("Ana").also { it.churchId = null }
        church.signIn(ana)
        runBlocking { SessionViewModel(ServerEnvironmentOptions(church.context)).joinChurch("GRACE1") }
        // Grace is told, and her notification opens Ana's approval.
        val notice = InboxRoutes.data(church.backend).notifications.single { it.memberId == grace.id }
        val link = DeepLinkRouter.resolveLink(null, notice.itemType, notice.itemId, notice.kind)
        assertEquals(ModuleItem("membership_approval", ana.id), link)
        var approved = false
        compose.setContent { membershipApprovalScreen(MembershipApi(church.signIn(grace)), (link as ModuleItem).id, {}, { approved = true }) }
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
        // The list reloads: the renewal needs no decision any more, and a second leader's decision is refused.
        waitForText("No decision required from you for this renewal.")
        val second = runBlocking { MembershipApi(church.signIn(grace)).decideMembershipRenewal(ben.id, "reject") }
        assertEquals("This renewal is already decided" to "renewed", (second as APIResult.Error).message to church.state.renewals.single().status)
    }

    @Test
    fun aLeaderWhoseSessionExpiredIsAskedToSignInAgainOnTheRenewals() {
        val grace = church.member("Grace", admin = true)
        val vm = MembershipViewModel(MembershipApi(church.signIn(grace)))
        church.backend.store.revokeTokensOf(grace.id)
        runBlocking { MembershipRenewalsLoader(vm).load() }
        assertEquals("Your session has expired. Please sign in again.", vm.lastErrorFlow.value)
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
        // A double tap, with the stand-in held, sends one request: the job's busy flag disables the button.
        synchronized(church.backend.store) { repeat(2) { compose.onNodeWithText("Apply").performClick() } }
        church.awaitUntil { church.state.baptismApplications.isNotEmpty() }
        assertEquals("900101-01-1234", church.state.baptismApplications.single().icNumber)
        waitForText("Withdraw")
        synchronized(church.backend.store) { repeat(2) { compose.onNodeWithText("Withdraw").performClick() } }
        // The list reloads after the withdrawal (a second request, if sent, is served before the reload).
        waitForText("2027-01-10 \u00b7 withdrawn")
        assertEquals(listOf(1, 1), listOf("", "/withdraw").map { path ->
            synchronized(church.backend.store) { church.backend.store.requests.count { it == "POST /api/baptism/applications$path" } }
        })
    }

    /** F13: an application may be withdrawn until its outcome (applied, class attended, approved for baptism), not after. */
    @Test
    fun aBaptismApplicationCanBeWithdrawnOnlyBeforeItsOutcome() {
        val statuses = listOf("applied", "class_attended", "approved", "baptized", "rejected", "withdrawn")
        assertEquals(
            listOf(true, true, true, false, false, false),
            statuses.map { BaptismApplicationRecord("a1", "c1", "January class", "2027-01-10", "Main hall", status = it, appliedAt = "2026-12-01").canWithdraw },
        )
    }

    @Test
    fun aLeaderOpensABaptismClassAndMovesAnApplicantOn() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        church.state.baptismClasses += CongregationRoutes.BaptismClass("c1", church.church.id, "January class", "2027-01-10", "Main hall", 10)
        church.state.baptismApplications += CongregationRoutes.BaptismApplication("a1", "c1", ben.id, "900101-01-1234", null, "2026-12-01")
        church.signIn(grace)
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        session.restoreSession()
        church.awaitUntil { session.currentMember.value != null }
        compose.setContent { BaptismScreens.BaptismScreen(session, {}) }
        waitForText("New class")
        compose.onNodeWithText("New class").performScrollTo().performClick()
        val fields = hasSetTextAction() and hasAnyAncestor(isDialog())
        compose.waitUntil(10_000) { compose.onAllNodes(fields).fetchSemanticsNodes().size == 4 }
        listOf("March class", "2027-03-07", "Chapel", "12").forEachIndexed { i, text -> compose.onAllNodes(fields)[i].performTextInput(text) }
        compose.onNode(hasText("Create") and hasAnyAncestor(isDialog())).performClick()
        church.awaitUntil { church.state.baptismClasses.size == 2 }
        assertEquals(listOf("March class", "2027-03-07", "Chapel", "12"), church.state.baptismClasses.last().let { listOf(it.title, it.classDate, it.location, it.maxCapacity.toString()) })

        // Ben's application, applied, moves on to class attended.
        waitForText("Mark class attended")
        compose.onNodeWithText("Mark class attended").performScrollTo().performClick()
        church.awaitUntil { church.state.baptismApplications.single().status == "class_attended" }
        waitForText("Approve")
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

    @Test
    fun theNewcomerCountersFollowTheJourneyAndTheFollowUpsDone() {
        church.state.newcomers += CongregationRoutes.Newcomer("n1", church.church.id, "Ana Lee", "2026-12-06", "Sunday 9am")
        church.state.newcomers += CongregationRoutes.Newcomer("n2", church.church.id, "Bo Tan", "2026-12-06", "Sunday 9am").also { it.journeyStatus = "returning" }
        val vm = MembershipViewModel(MembershipApi(church.signIn(church.member("Grace", admin = true))))
        vm.refresh()
        church.awaitUntil { vm.newcomers.value.size == 2 && !vm.loading.value }
        // Ana's follow-up marked done: her record reads as followed up, and the counters, reloaded with the list, leave only Bo pending.
        vm.markFollowUpCompleted(vm.newcomers.value.first { it.id == "n1" })
        church.awaitUntil { vm.newcomers.value.first { it.id == "n1" }.followUpCompleted }
        church.awaitUntil { vm.newcomerStats.value?.followUpPending == 1 }
        // Ana comes back: her new status moves the counters too.
        vm.updateNewcomer("n1", "returning") {}
        church.awaitUntil { vm.newcomerStats.value?.returningVisitors == 2 }
        assertEquals(NewcomerStats(firstTimeVisitors = 0, returningVisitors = 2, followUpPending = 1, totalNewcomers = 2), vm.newcomerStats.value)
    }

    @Test
    fun theMembershipHomeLoadsTheMembersJourney() {
        val ben = church.member("Ben")
        tanFamily(ben)
        val vm = MembershipViewModel(MembershipApi(church.signIn(ben)))
        vm.refresh()
        church.awaitUntil { vm._selectedHouseholdFlow.value != null && !vm.loading.value }
        assertEquals(listOf("approved", "household"), vm._selectedHouseholdFlow.value!!.milestones.filter { it.done }.map { it.id })
    }

    @Test
    fun aFamilyStaysListedWhenALeaderChangesAMembersRoleAndRemovesThem() {
        val ben = church.member("Ben")
        val tan = tanFamily(ben, church.member("Cy"))
        val vm = MembershipViewModel(MembershipApi(church.signIn(church.member("Grace", admin = true))))
        vm.reloadHouseholds()
        church.awaitUntil { vm.households.value.isNotEmpty() }
        vm.updateHouseholdMemberRole(tan.id, ben.id, "spouse")
        church.awaitUntil { tan.members[ben.id] == "spouse" && !vm._isAuthenticating.value }
        assertEquals(listOf(tan.id), vm.households.value.map { it.id })
        // Ben taken out, the family is listed with its one member left.
        vm.removeHouseholdMember(tan.id, ben.id)
        church.awaitUntil { vm.households.value.singleOrNull()?.memberCount == 1 }
    }

    @Test
    fun aLeaderRenamesAFamilyChangesARoleRemovesAMemberAndDeletesIt() {
        val ben = church.member("Ben")
        val tan = tanFamily(ben).also { it.members[ben.id] = "child" }
        openFamiliesTab(church.member("Grace", admin = true))
        waitForText("Tan family")
        compose.onNodeWithText("Tan family").performClick()
        val inDialog = hasAnyAncestor(isDialog())
        val inBensRow = hasAnyAncestor(hasText("Ben"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("pencil") and inBensRow).fetchSemanticsNodes().isNotEmpty() }

        // The bar's edit action renames the family; the title follows the server's copy.
        compose.onNode(hasContentDescription("pencil") and !inBensRow).performClick()
        compose.onNode(hasSetTextAction() and hasText(church.context.getString(R.string.church_name))).performTextReplacement("Tan-Lee family")
        compose.onNode(hasText(church.context.getString(R.string.action_save)) and inDialog).performClick()
        church.awaitUntil { tan.name == "Tan-Lee family" }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tan-Lee family")).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }

        // Ben's row: a new role, then out of the family. Taken out meanwhile by another leader, the new role is refused with the server's word.
        tan.members.remove(ben.id)
        compose.onNode(hasContentDescription("pencil") and inBensRow).performClick()
        compose.onNodeWithText(church.context.getString(R.string.household_role_spouse)).performClick()
        waitForText("Not in this household")
        tan.members[ben.id] = "child"
        compose.onNode(hasContentDescription("pencil") and inBensRow).performClick()
        compose.onNodeWithText(church.context.getString(R.string.household_role_spouse)).performClick()
        church.awaitUntil { tan.members[ben.id] == "spouse" }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ben") and hasText(church.context.getString(R.string.household_role_spouse))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("trash") and inBensRow).performClick()
        compose.onNode(hasText(church.context.getString(R.string.action_remove)) and inDialog).performClick()
        church.awaitUntil { tan.members.isEmpty() }

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isEmpty() }
        // Back on the Families tab the family is listed under its new name, and opens again.
        compose.onNodeWithContentDescription("arrow-left").performClick()
        waitForText("ID: ${tan.id}")
        compose.onNodeWithText("Tan-Lee family").performClick()
        waitForText(church.context.getString(R.string.household_delete_title))
        compose.onNodeWithText(church.context.getString(R.string.household_delete_title)).performScrollTo().performClick()
        compose.onNode(hasText(church.context.getString(R.string.action_remove)) and inDialog).performClick()
        church.awaitUntil { church.state.households.isEmpty() }
        // The deleted family's screen closes back to the Families tab, now empty.
        waitForText("No households saved yet.")
    }
}
