/*
 * Exercises the Home tab, the module hub, the approvals inbox, deletion requests and notifications
 * against an in-process test church. Each test seeds route data straight into the backend's data
 * objects, then signs a member in, builds a SessionViewModel over ServerEnvironmentOptions and
 * sets the compose content. It then waits for texts or for backend records to change. Seeded
 * objects such as invites, claims, notices and join requests are kept as references, and their
 * fields are polled after UI taps. Backend records changed by the UI are read through the same
 * store the routes use.
 */
package app.ui

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.layout.Column
import testsupport.createComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.api.resume.MinistryApiClient
import app.dashboard.DashboardApi
import app.finance.api.FinanceApi
import app.navigation.DeepLink
import app.navigation.ModuleItem
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.ministry.model.VolunteerAssignMemberPayload
import com.melvaza.churchos.network.APIResult
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.AuthRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.HomeRoutes
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.Store

/**
 * The Home tab and settings jobs against the backend stand-in: the dashboard's widgets and data, the announcements widget showing the newest published one (C1),
 * the Today card answering a rota invite, one sent from the ministry's serving slots among them (C2), the planning letter nudge (C13), the app update notice (B13),
 * the modules hub with a plan-locked module (C12),
 * the approvals inbox approving a join request and a member's claim and its History tab (C4, C5), opening a direct payment and a fund
 * withdrawal and showing a refused decision, with a claim re-routed onto the current flow (C6)
 * an admin's note on a member's account deletion request (B7)
 * and the notifications from the church workspace's bell, read one by tapping it, then all at once (C3).
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Hosts one composable per test; each test calls setContent once.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Per-instance test church whose backend, store and context every test uses; it is closed
     * after each test.
     */
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Matches by substring, so labels with more text around the given words also count, such as
     * the profile nudge mentioning phone.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun dashboard_showsMyMembershipMyServingAndWhatMyProfileLacks() {
        val ann = church.member("Ann")
        // Seeded before sign-in, so the dashboard's first load returns it.
        InboxRoutes.data(church.backend).memberNumbers[ann.id] = "GRACE1-0007"
        // The invite date lies far ahead, so it stays an upcoming duty whatever day the test runs.
        InboxRoutes.seedRotaInvite(church.backend, ann.id, "2099-01-04", "Usher", "Welcome", "Sunday service")
        church.signIn(ann)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        // All of the dashboard's callbacks are no-ops; only what it draws is checked.
        compose.setContent { DashboardScreen(vm, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}) }
        waitForText("GRACE1-0007")
        waitForText("Usher")
        // The Home nudges ask for the profile fields the member hasn't filled in.
        waitForText("phone")
    }

    @Test
    fun theAnnouncementsWidgetOpensTheChurchsAnnouncements() {
        val ann = church.member("Ann")
        // Ann's Home shows the announcements widget alone; its heading is a placeholder text of the app's own.
        HomeRoutes.data(church.backend).layouts[ann.id] = listOf(HomeRoutes.Layout("general.announcements", true, "small"))
        // The widget shows the newest published announcement: not an older one, nor a draft.
        ManagementRoutes.data(church.backend).announcements += listOf(
            ManagementRoutes.Announcement("a1", "Choir", "Choir practice moves to Friday", "published", "Ann", null, ann.churchId),
            ManagementRoutes.Announcement("a2", "Picnic", "Church picnic on Saturday", "published", "Ann", null, ann.churchId),
            ManagementRoutes.Announcement("a3", "Fair", "Draft of the fair notice", "draft", "Ann", null, ann.churchId),
        )
        church.signIn(ann)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { AuthNavigation(vm) }
        // The heading comes from a string resource, so it is read from the context and then tapped
        // to open the announcements.
        val widget = church.context.getString(R.string.txt_report_section_content)
        waitForText(widget)
        waitForText("Church picnic on Saturday")
        compose.onNodeWithText(widget).performScrollTo().performClick()
        // The uppercase heading shows that the communications screen has opened.
        waitForText("COMMUNICATIONS")
    }

    @Test
    fun homeNudges_openThePublishedPlanningLetter() {
        // An open cycle for that year with no extra data, then given letter text and a published
        // time so it shows as a nudge.
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "OPEN", emptyMap())
        cycle.letterText = "Departments submit their 2027 budgets by March."
        cycle.publishedAt = "2026-12-01T00:00:00Z"
        church.signIn(church.member("Ann"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        // The dashboard's nudges, as its view model fetches them, drawn by the card it shows them in.
        val nudges = runBlocking { (DashboardApi(vm.apiClient).fetchWidgets() as APIResult.Success).data.nudges }
        compose.setContent { Column { HomeNudgesCard(nudges, vm, {}, {}) } }
        // Taps the first node mentioning the cycle's year, which opens the letter dialog with its
        // Share button.
        compose.onAllNodesWithText("2027", substring = true)[0].performClick()
        // The dialog's Share hands on the letter's text as loaded from the stand-in.
        val app = shadowOf(church.context as Application)
        var shared: Intent? = null
        // Share is tapped on every poll until Robolectric has recorded a started activity;
        // nextStartedActivity hands each recorded intent out once.
        compose.waitUntil(10_000) {
            compose.onNodeWithText("Share").performClick()
            shared = app.nextStartedActivity
            shared != null
        }
        // Share starts a chooser, so the letter's text sits in the intent wrapped under
        // EXTRA_INTENT.
        val letter = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Departments submit their 2027 budgets by March.", letter.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun todayCard_acceptsARotaInvite() {
        val ann = church.member("Ann")
        // Dated one day after the run day.
        val invite = InboxRoutes.seedRotaInvite(church.backend, ann.id, LocalDate.now().plusDays(1).toString(), "Usher", "Welcome team", "Sunday service")
        // Accept is tapped while the invite is still in the invited state.
        acceptOnTheTodayCard(ann) { invite.status == "invited" }
        assertEquals("accepted", invite.status)
        // The answer reloads the day, which no longer asks for one.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun todayCard_acceptsAServingSlotInviteFromTheMinistryModule() {
        val ann = church.member("Ann")
        // A unit, an event one day from now in it, and a slot for that event added straight to the
        // ministry route data.
        val unit = MinistryRoutes.seedUnit(church.backend, "Welcome team")
        val event = MinistryRoutes.seedEvent(church.backend, "Sunday service", unit.id, java.time.Instant.now().plusSeconds(86_400))
        val slot = MinistryRoutes.Slot(church.backend.store.newId(), event.id, unit.id, "Usher", 2, null).also { MinistryRoutes.data(church.backend).slots += it }
        // A leader invites Ann through the ministry module's assign route.
        runBlocking { MinistryApiClient(church.signIn(church.member("Lea", admin = true))).assignVolunteerMember(VolunteerAssignMemberPayload(slot.id, ann.id)) }
        // The assign call leaves exactly one assignment, in the invited state, on the slot.
        acceptOnTheTodayCard(ann) { slot.assignments.single().status == "invited" }
        // A ministry slot's accepted invite is recorded as confirmed, not as accepted.
        assertEquals("confirmed", slot.assignments.single().status)
    }

    @Test
    fun todayCard_opensAnAnnouncementAndMarksItRead() {
        val ann = church.member("Ann")
        // The notice has an empty body; its title is what the card shows and what the test taps.
        val notice = InboxRoutes.notify(church.backend, ann.id, "Choir practice moves to Friday", "")
        openTheTodayCard(ann)
        waitForText("Choir practice moves to Friday")
        compose.onNodeWithText("Choir practice moves to Friday").performClick()
        // Reading is checked on the backend's notice object, whose readAt is set when the
        // mark-read request arrives.
        compose.waitUntil(10_000) { notice.readAt != null }
    }

    /** E1: Home's Today card offers today's open service, and its button checks the member in. */
    @Test
    fun todayCard_checksTheMemberInToTodaysService() {
        // An admin opens today's service for unit-1 through the same submit job the attendance
        // form uses, so the member's card finds an open session.
        val opened = app.attendance2.AttendanceViewModel(app.attendance.api.AttendanceApi(church.signIn(church.member("Grace", admin = true))))
        // invoke runs inside runBlocking, so the service is open before the member signs in.
        runBlocking { app.attendance2.SubmitFormJob("unit-1", "Sunday Service", LocalDate.now().toString(), opened) {}.invoke(this) }
        val ben = church.member("Ben")
        church.signIn(ben)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        // The dashboard is composed only after restoreSession has set the current member.
        church.awaitUntil { vm.currentMember.value != null }
        compose.setContent { DashboardScreen(vm, {}, {}, {}, { _, _ -> }, {}, {}, {}, {}) }
        // Any clickable node with a sibling holding the card's text, which is read by its numeric
        // resource id; more than one node can match.
        val checkIn = androidx.compose.ui.test.hasClickAction() and androidx.compose.ui.test.hasAnySibling(hasText(church.context.getString(2131695887)))
        compose.waitUntil(30_000) { compose.onAllNodes(checkIn).fetchSemanticsNodes().isNotEmpty() }
        // The first of the card's buttons beside the text is its check-in.
        compose.onAllNodes(checkIn)[0].performScrollTo().performClick()
        // The single open session must list the member among its records after the tap.
        church.awaitUntil { ben.id in church.state.sessions.single().records }
    }

    @Test
    fun todayCard_greetsTheMemberOnTheirBirthday() {
        val ann = church.member("Ann")
        // Today's date a whole number of years back, so the greeting shows on whatever day the
        // test runs.
        InboxRoutes.data(church.backend).profiles[ann.id] = mutableMapOf("dateOfBirth" to LocalDate.now().minusYears(32).toString())
        openTheTodayCard(ann)
        waitForText("Happy birthday, Ann!")
    }

    /**
     * Signs in, restores the session and waits for the current member, then composes the Today
     * card alone with its optional inputs null and its callbacks empty.
     */
    private fun openTheTodayCard(member: Store.Member) {
        church.signIn(member)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        church.awaitUntil { vm.currentMember.value != null }
        compose.setContent { TodayCard(vm, null, null, {}, {}, null) }
    }

    /** Opens [member]'s Today card and taps Accept on their Usher duty until it no longer [waits]. */
    private fun acceptOnTheTodayCard(member: Store.Member, waits: () -> Boolean) {
        openTheTodayCard(member)
        waitForText("Usher")
        // On each poll Accept is tapped only while waits() holds and an Accept node exists; the
        // wait ends once waits() turns false.
        compose.waitUntil(10_000) {
            if (waits()) compose.onAllNodesWithText("Accept").fetchSemanticsNodes().firstOrNull()?.let { compose.onNodeWithText("Accept").performClick() }
            !waits()
        }
    }

    @Test
    fun noticeBanner_offersANewerReleaseUntilPutOffForLater() {
        // The seeded release's name 2.0 appears in the banner's update text.
        HomeRoutes.data(church.backend).release = HomeRoutes.Release(80, "2.0", "https://example.org/app.apk")
        val client = church.signIn(church.member("Ann"))
        compose.setContent { showNoticeBanner(client) }
        waitForText("Update 2.0")
        compose.onNodeWithText("Later").performClick()
        // Later dismisses the banner; the wait passes once no update text is left.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Update 2.0").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun hub_opensTheModuleTapped() {
        church.signIn(church.member("Ann"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { AuthNavigation(vm) }
        // Modules is the church workspace's bottom-bar tab.
        waitForText("Modules")
        compose.onNodeWithText("Modules").performClick()
        waitForText("Cedarway Membership")
        compose.onNodeWithText("Cedarway Membership").performScrollTo().performClick()
        // Families is shown by the membership module, so seeing it means that module opened.
        waitForText("Families")
    }

    @Test
    fun aPlanLockedModuleShowsThePromptAndDoesNotOpen() {
        // Set on the church's module states before sign-in.
        AuthRoutes.moduleStates(church.church)["finance"] = "plan_locked"
        church.signIn(church.member("Ann"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.ensureSession()
        // The hub is composed only after the session is authenticated.
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
        val opened = mutableListOf<String>()
        // Every module the hub asks to open is recorded, so an empty list at the end means the
        // locked module did not open.
        compose.setContent { app.finance.ui2.HubScreen(vm, { opened += it }, null) }
        waitForText(church.context.getString(R.string.plan_locked))
        compose.onNodeWithText("Cedarway Finance").performScrollTo().performClick()
        // Tapping the locked module shows the locked message instead.
        waitForText(church.context.getString(R.string.x_locked))
        assertEquals(emptyList<String>(), opened)
    }

    @Test
    fun approvalsInbox_anAdminApprovesAJoinRequest() {
        // Seeds a join request whose decision field is polled after the approval.
        val request = ManagementRoutes.seedJoinRequest(church.backend, "Dan", "Youth")
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { requestsScreen(vm, {}, {}) }
        // History, loaded (empty) before the decision, shows it afterwards.
        val history = church.context.getString(R.string.txt_history_title)
        compose.onNodeWithText(history).performClick()
        // The history tab's empty-state text, read from a string resource.
        waitForText(church.context.getString(R.string.txt_invoke_103))
        compose.onNodeWithText(church.context.getString(R.string.pending_approvals_title)).performClick()
        waitForText("Dan")
        compose.onNodeWithText("Dan").performClick()
        compose.onNodeWithText("Approve").performClick()
        church.awaitUntil { request.decision == "approved" }
        // After the backend records approved, the row leaves the pending list.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Dan").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(history).performClick()
        // Back on History the request shows with its approved decision.
        waitForText("Dan")
        waitForText("approved")
    }

    @Test
    fun approvalsInbox_aDirectPaymentAndAFundWithdrawalOpenTheirPagesAndARejectionWithoutAReasonIsExplained() {
        val unit = MinistryRoutes.seedUnit(church.backend, "Youth")
        // A withdrawal of 60 for the seeded unit, submitted as the member so it waits in the
        // admin's inbox.
        val payload = WithdrawalSubmitPayload(organizationUnitId = unit.id, amount = 60.0, purpose = "Banners")
        val ben = church.member("Ben")
        val id = runBlocking { (FinanceApi(church.signIn(ben)).submitWithdrawal(payload) as APIResult.Success).data.id }
        // Added straight to the route data with a JSON body whose purpose becomes the row's title.
        val bill = FinanceScreensRoutes.Payment(church.backend.store.newId(), church.church.id, ben.id,
            buildJsonObject { put("purpose", "Power bill") }).also { FinanceScreensRoutes.directPayments(church.backend) += it }
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        // Deep links the inbox asks to open are collected to check which page each row opens.
        val opened = mutableListOf<DeepLink>()
        compose.setContent { requestsScreen(vm, {}, { opened += it }) }
        // A direct payment is decided on its own page, which its row opens.
        waitForText("Power bill")
        compose.onNodeWithText("Power bill").performClick()
        // Tapping the payment's row opens its page and does nothing else, so one module item with
        // the payment's id is recorded.
        assertEquals(listOf(ModuleItem("direct_payments", bill.id)), opened)
        compose.onNodeWithText("Banners").performClick()
        // The withdrawal's row is expanded by its purpose, then its Fund withdrawal entry opens
        // its page, appended after the payment's link.
        compose.onNodeWithText("Fund withdrawal").performClick()
        assertEquals(listOf(ModuleItem("direct_payments", bill.id), ModuleItem("department_fund_withdrawals", id)), opened)
        // The server's refusal shows in the inbox's message dialog.
        compose.onNodeWithText("Reject").performClick()
        // Reject is tapped with no reason typed, so the server's refusal asks for one.
        waitForText("Give a reason.")
    }

    /** Ben's claim of "Hall chairs", submitted through the app's finance client. */
    private fun submitClaim(ben: stubs.backend.Store.Member): String = runBlocking {
        // No bank details are given; a non-success result fails the cast and so the test.
        val payload = ClaimSubmitPayload(
            organizationUnitId = "unit-music", month = "2025-03", note = "Hall chairs",
            items = listOf(ClaimLinePayload("misc", "2025-03-02", "Chairs", 80.0)),
        )
        (FinanceApi(church.signIn(ben)).submitClaim(payload) as APIResult.Success).data.id
    }

    @Test
    fun approvalsInbox_anAdminApprovesAMembersClaim() {
        val claimId = submitClaim(church.member("Ben"))
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { requestsScreen(vm, {}, {}) }
        waitForText("Hall chairs")
        compose.onNodeWithText("Hall chairs").performClick()
        compose.onNodeWithText("Approve").performClick()
        // The backend's own claim record, found by id so its status can be polled.
        val claim = FinanceScreensRoutes.claimsOf(church.backend).single { it.id == claimId }
        church.awaitUntil { claim.status == "approved" }
        // Once approved, the claim's row leaves the inbox.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Hall chairs").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun approvalsInbox_anAdminReroutesAClaimOntoTheCurrentFlow() {
        val data = InboxRoutes.data(church.backend)
        val ben = church.member("Ben")
        val cara = church.member("Cara")
        // The current claim flow ends at Treasurer, held by one member, who is the one notified
        // after the re-route.
        data.flows["claim"] = listOf("Check" to "Secretary", "Finance" to "Treasurer")
        data.holders["Treasurer"] = mutableSetOf(cara.id)
        // The claim still waits on the Bursar, a position nobody holds since the flow changed.
        val claim = InboxRoutes.seedRouted(church.backend, "claim", ben.id, "Hall chairs",
            listOf(InboxRoutes.RouteStep("Check", "Secretary", "approved"), InboxRoutes.RouteStep("Finance", "Bursar")), submitClaim(ben))
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { requestsScreen(vm, {}, {}) }
        waitForText("Hall chairs")
        compose.onNodeWithText("Hall chairs").performClick()
        // The inbox warns that the waiting step's position has no holder, and offers the re-route
        // action.
        waitForText("No one holds the position \u201cBursar\u201d")
        compose.onNodeWithText("Re-route to the current flow").performScrollTo().performClick()
        val reason = compose.onNode(hasSetTextAction() and hasText("Reason (required)"))
        // A reason of no is refused; the later input is appended to it, so the saved reason
        // becomes no Bursar left.
        reason.performScrollTo().performTextInput("no")
        compose.onNodeWithText("Re-route").performScrollTo().performClick()
        waitForText("Give the reason for the re-route")
        reason.performScrollTo().performTextInput(" Bursar left")
        compose.onNodeWithText("Re-route").performScrollTo().performClick()
        waitForText("Re-route")
        // After the form's Re-route a confirm dialog adds another Re-route node; the last one
        // found is the dialog's button.
        compose.onAllNodesWithText("Re-route").fetchSemanticsNodes().size.let { compose.onAllNodesWithText("Re-route")[it - 1].performClick() }
        church.awaitUntil { claim.steps.map { it.positionName } == listOf("Secretary", "Treasurer") }
        // The treasurer's notification carries the reason after its first ": ", so the appended
        // text is compared whole.
        assertEquals("no Bursar left", data.notifications.single { it.memberId == cara.id }.body.substringAfter(": "))
        assertTrue(data.notifications.any { it.memberId == ben.id && it.kind == "reroute" })
        waitForText("Re-routed.")
    }

    @Test
    fun anAdminSavesANoteOnADeletionRequest() {
        // The member is given a known password, because the deletion request must carry it.
        val ben = church.member("Ben").also { it.passwordHash = church.backend.store.hash("benpass99") }
        // Posted raw as the member before the admin signs in, so the request exists when the
        // screen loads.
        runBlocking { church.signIn(ben).executeRaw("/api/account-deletion", "POST", """{"password":"benpass99"}""") }
        val admin = church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { app.finance.ui2.DeletionRequestsScreen(vm, {}) }
        waitForText("Ben")
        compose.onNode(hasSetTextAction()).performTextInput("Called Ben; data export sent")
        compose.onNodeWithText(church.context.getString(R.string.save_notes)).performClick()
        waitForText("Note saved.")
        // Read back as the admin, so the note is checked on the server and not only on screen.
        val listed = runBlocking { admin.executeRaw("/api/account-deletion/requests") }
        assertTrue((listed as APIResult.Success).data.contains("Called Ben; data export sent"))
    }

    @Test
    fun aMemberReadsOneNotificationThenMarksAllRead() {
        val ben = church.member("Ben")
        // Two unread notices, so the bell's badge reads 2.
        val rota = InboxRoutes.notify(church.backend, ben.id, "Rota", "You serve on Sunday")
        val meeting = InboxRoutes.notify(church.backend, ben.id, "Meeting", "The board meets on Friday")
        church.signIn(ben)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { AuthNavigation(vm) }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().isNotEmpty() }
        // The bell shows the two unread ones before it is opened.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Notifications") and hasText("2")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitForText("Rota")
        compose.onNodeWithText("Rota").performClick()
        // Tapping the rota notice marks it read; Mark All Read then marks the meeting notice.
        church.awaitUntil { rota.readAt != null }
        waitForText("Mark All Read")
        compose.onNodeWithText("Mark All Read").performClick()
        church.awaitUntil { meeting.readAt != null }
        // The button goes away once nothing is unread.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mark All Read").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun openingAnUnreadNoticesPageLeavesTheBellCountingTheOthers() {
        val ben = church.member("Ben")
        InboxRoutes.notify(church.backend, ben.id, "Meeting", "The board meets on Friday")
        // Its item type points at the member's profile, so tapping it opens that page instead of
        // staying on the list.
        val notice = InboxRoutes.notify(church.backend, ben.id, "Profile", "Add your phone", itemType = "my_profile")
        church.signIn(ben)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { AuthNavigation(vm) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Notifications") and hasText("2")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitForText("Add your phone")
        // The stand-in answers the mark-read only once the notice's page has replaced the list.
        synchronized(church.backend.store) {
            // The tap and the wait run inside the store's lock, so the backend cannot answer the
            // mark-read until the list is gone.
            compose.onNodeWithText("Add your phone").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Add your phone").fetchSemanticsNodes().isEmpty() }
        }
        // After the late mark-read the notice is read and the refresh counter has moved once, so
        // the bell is recounted while the other notice is still unread.
        church.awaitUntil { notice.readAt != null && vm.refreshCounter.value == 1 }
    }
}
