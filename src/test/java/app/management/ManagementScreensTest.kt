package app.management

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import testsupport.answerPicker
import testsupport.createComposeRule
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import java.time.LocalDate
import com.melvaza.churchos.ministry.model.ApBudgetDetail
import com.melvaza.churchos.network.APIResult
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
import org.robolectric.annotation.Config
import stubs.backend.CongregationRoutes
import stubs.backend.FinanceScreensRoutes
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.PositionsRoutes
import stubs.backend.str

/** The management module's entry (solution/management) and its pages, drawn against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManagementScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Signs an admin in before building the SessionViewModel. Each test calls this once, before
     * setting the content.
     */
    private fun session(): SessionViewModel {
        church.signIn(church.member("Grace Admin", admin = true))
        return SessionViewModel(ServerEnvironmentOptions(church.context))
    }

    /**
     * Polls for up to 30 seconds until at least one node matches. It never scrolls, so it finds
     * only nodes that are already composed.
     */
    private fun waitForNode(matcher: SemanticsMatcher) = compose.waitUntil(30_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    // A button tapped while the section reloads after the last decision may miss its row, or sit
    // off the screen as the list moves, so this brings it into view and taps it, whenever it is
    // enabled, until the backend holds the decision.
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(30_000) {
        // Taps only when exactly one enabled node carries the label, so a duplicate or disabled
        // match is skipped until a later poll.
        if (!done() && compose.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().size == 1) {
            val button = compose.onNode(hasText(label) and isEnabled())
            // A page short enough to need no scrolling has nothing to scroll.
            try { button.performScrollTo() } catch (e: AssertionError) {}
            button.performClick()
        }
        // The wait ends as soon as done() holds, whether or not this poll tapped.
        done()
    }

    /**
     * A short name for the lazy-list-aware lookup defined at the end of the file.
     */
    private fun scrollTo(matcher: SemanticsMatcher) = compose.scrollToWhenShown(matcher)

    @Test
    fun aSectionPathOpensItsTabOrPageAndAnythingElseOpensHome() {
        // Invokes RouteSelector with the path and index, casts the result to a MutableState of the
        // asked type and reads its value; the index picks which state the cases below check.
        @Suppress("UNCHECKED_CAST")
        fun <T> state(path: String?, index: Int): T =
            (app.management.ui.RouteSelector(path, index)() as androidx.compose.runtime.MutableState<T>).value
        // At index 3, planning-letter maps to governance and meetings stays meetings, while any
        // other path or null falls back to home.
        assertEquals("governance", state<String>("planning-letter", 3))
        assertEquals("meetings", state<String>("meetings", 3))
        assertEquals("home", state<String>("announcements", 3))
        assertEquals("home", state<String>(null, 3))
        // Indexes 4 and 5 yield Boolean states, which are true for these paths.
        assertEquals(true, state<Boolean>("announcements", 4))
        assertEquals(true, state<Boolean>("mpg", 5))
        // Index 6 picks renewals for mpg-renewals and summary for plain mpg.
        assertEquals("renewals", state<String>("mpg-renewals", 6))
        assertEquals("summary", state<String>("mpg", 6))
        // Index 8 passes finance-settings through and yields null for any other path.
        assertEquals("finance-settings", state<String?>("finance-settings", 8))
        assertEquals(null, state<String?>("settings", 8))
    }

    @Test
    fun theAnnouncementsSectionListsAndCreatesAnnouncements() {
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "announcements") }
        // Fields are matched by label together with a set-text action, so rows that merely show
        // the same words are not typed into.
        scrollTo(hasSetTextAction() and hasText("Title")).performTextInput("Harvest festival")
        scrollTo(hasSetTextAction() and hasText("Message")).performTextInput("Bring a dish to share.")
        scrollTo(hasText("Create"))
        // Create stays disabled while the list's first load is in flight.
        waitForNode(hasText("Create") and isEnabled())
        // Found again and scrolled into view, because the list may have moved while the test
        // waited for Create to be enabled.
        compose.onNode(hasText("Create")).performScrollTo().performClick()
        compose.waitUntil(30_000) { ManagementRoutes.data(church.backend).announcements.isNotEmpty() }
        // An announcement made from this form is expected to be published, not a draft.
        assertEquals("published", ManagementRoutes.data(church.backend).announcements.single().status)
        // Listed: the row, not the message field that still holds the text.
        scrollTo(hasText("Bring a dish to share.") and !hasSetTextAction())
    }

    @Test
    fun aPublishedAnnouncementIsUnpublishedThenPublishedAgainUntilTheExpiryTyped() {
        // Seeded as published in the test church, so the section offers Unpublish on its row.
        val harvest = ManagementRoutes.Announcement("a1", "Harvest festival", "Bring a dish.", "published", "Ann", null, church.church.id)
        ManagementRoutes.data(church.backend).announcements += harvest
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "announcements") }
        scrollTo(hasText("Unpublish")).performClick()
        compose.waitUntil(30_000) { harvest.status == "draft" }
        val expiry = LocalDate.now().plusDays(30).toString()
        // Typed after unpublishing, so that the expiry goes with the next publish.
        scrollTo(hasSetTextAction() and hasText("Expiry when publishing (YYYY-MM-DD, optional)")).performTextInput(expiry)
        scrollTo(hasText("Publish")).performClick()
        compose.waitUntil(30_000) { harvest.status == "published" }
        assertEquals(expiry, harvest.expiresOn)
    }

    @Test
    fun aJoinRequestIsApprovedFromTheOrganizationSection() {
        val ben = church.member("Ben Ong")
        // The request carries the member's id, which lets the notification check below find the
        // member.
        val request = ManagementRoutes.JoinRequest("j1", ben.name, "Youth", church.church.id, memberId = ben.id).also { ManagementRoutes.data(church.backend).joinRequests += it }
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Join Requests")).performClick()
        scrollTo(hasText("Ben Ong"))
        // Approve stays disabled until the section has loaded, so the test waits for it to be
        // enabled before tapping.
        waitForNode(hasText("Approve") and isEnabled())
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        compose.waitUntil(30_000) { request.decision != null }
        assertEquals("approved", request.decision)
        // The requester is told of the decision.
        assertEquals(listOf("join_request_approved"), InboxRoutes.data(church.backend).notifications.filter { it.memberId == ben.id }.map { it.kind })
        // A decided request leaves the list.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Ben Ong")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun anInvitationIsCreatedThenReplacedByANewCode() {
        val session = session()
        val invites = ManagementRoutes.data(church.backend).invites
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Invite Members")).performClick()
        waitForNode(hasText("No invitation yet."))
        compose.onNodeWithText("Create invitation").performClick()
        compose.waitUntil(30_000) { invites.size == 1 }
        waitForNode(hasText("Code: ${invites.single().code}"))
        compose.onNodeWithText("New invitation").performClick()
        compose.waitUntil(30_000) { invites.size == 2 }
        waitForNode(hasText("Code: ${invites.last().code}"))
        // After the new invitation, the first code no longer appears anywhere on the screen.
        assertEquals(0, compose.onAllNodes(hasText("Code: ${invites.first().code}")).fetchSemanticsNodes().size)
        // Someone outside the church joins with the code in force, scanned as its link, and waits on the church.
        val ana = church.member("Ana Lee").apply { churchId = null }
        church.signIn(ana)
        // Joins with the latest invite's url through a new SessionViewModel, built after signing
        // in as the newcomer.
        assertTrue(runBlocking { SessionViewModel(ServerEnvironmentOptions(church.context)).joinChurch(invites.last().url) } is APIResult.Success)
        // Joining by invitation puts the member in the test church with pending status.
        assertEquals(church.church.id to "pending", ana.churchId to ana.status)
    }

    @Test
    fun theAuditLogPagesBackThroughOlderEntriesAndNarrowsToAnArea() {
        // Twenty-one finance entries, one more than a page of 20, so exactly one oldest entry sits
        // on the second page.
        repeat(21) { ManagementRoutes.seedAudit(church.backend, "finance", "payment.approved.$it", "Tim Treasurer") }
        ManagementRoutes.seedAudit(church.backend, "people", "member.created", "Grace Admin")
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        // Deleted through the API directly, which leaves an org_unit.deleted entry for the
        // Structure filter below.
        runBlocking { ManagementApi(church.signIn(church.member("Grace Admin", admin = true))).deleteOrgUnit(youth.id) }
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Audit Log")).performClick()
        // Newest first, a page of 20: the oldest entries come with "Load more".
        scrollTo(hasText("member.created"))
        // The oldest finance entry belongs to the second page, so it is absent before Load more is
        // tapped.
        assertEquals(0, compose.onAllNodes(hasText("payment.approved.0")).fetchSemanticsNodes().size)
        scrollTo(hasText("Load more")).performClick()
        scrollTo(hasText("payment.approved.0"))
        // Filter chips are found by their string resources, so the test follows the app's wording
        // in the test locale.
        compose.onNode(hasText(church.context.getString(com.melvaza.churchos.R.string.category_people))).performClick()
        // The newest finance entry disappearing is the sign that the people filter has applied.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("payment.approved.20")).fetchSemanticsNodes().isEmpty() }
        scrollTo(hasText("member.created"))
        // The one people entry fits on a single page, so no Load more is offered.
        assertEquals(0, compose.onAllNodes(hasText("Load more")).fetchSemanticsNodes().size)
        // An organisation unit's deletion is filed under Structure.
        compose.onNode(hasText(church.context.getString(com.melvaza.churchos.R.string.category_structure))).performSemanticsAction(SemanticsActions.OnClick)
        // Under Structure the people entry is gone, and only the unit deletion remains to be
        // found.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("member.created")).fetchSemanticsNodes().isEmpty() }
        scrollTo(hasText("org_unit.deleted"))
    }

    @Test
    fun anAuditPageThatFailsToLoadSaysSoAndKeepsTheEntriesShown() {
        // Again 21 entries, so a second page exists for the load to fail on.
        repeat(21) { ManagementRoutes.seedAudit(church.backend, "finance", "payment.approved.$it", "Tim Treasurer") }
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Audit Log")).performClick()
        scrollTo(hasText("payment.approved.20"))
        church.backend.close()
        scrollTo(hasText("Load more")).performClick()
        scrollTo(hasText("Something went wrong. Please try again."))
        // The first page's entries stay listed after the failed load.
        scrollTo(hasText("payment.approved.20"))
    }

    @Test
    fun anAuditEntrysDetailsReadOneLinePerFieldWithListsOnOneLine() {
        // Nested objects flatten to dotted keys, arrays join with a comma and a space, and strings
        // print without JSON quotes.
        val details = kotlinx.serialization.json.Json.parseToJsonElement("""{"amount":{"from":10,"to":20},"tags":["a","b"],"note":"ok"}""")
        // An empty prefix starts the keys at the top level; the expected order follows the
        // object's key order.
        assertEquals(listOf("amount.from: 10", "amount.to: 20", "tags: a, b", "note: ok"), app.management.ui.flattenJson(details, ""))
    }

    @Test
    fun anAuditEntrysTimeIsShownInThePhonesZone() {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into later tests.
        val zone = java.util.TimeZone.getDefault()
        // Asia/Kuala_Lumpur is UTC+8, so the entry's 23:00 UTC reads as 07:00 on the following
        // day.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kuala_Lumpur"))
        try {
            ManagementRoutes.data(church.backend).audit += ManagementRoutes.AuditEntry("a1", "people", "member.created", "Tim Treasurer", "2024-05-05T23:00:00Z")
            val session = session()
            compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
            scrollTo(hasText("Audit Log")).performClick()
            scrollTo(hasText("Tim Treasurer · 2024-05-06 07:00"))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theChurchContactIsSavedThenASaveThatChangesNothingSaysSo() {
        val session = session()
        val contacts = ManagementRoutes.data(church.backend).contacts
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Details")).performClick()
        waitForNode(hasText("Grace Church"))
        waitForNode(hasSetTextAction() and hasText("Email") and isEnabled())
        // An invalid address is entered first, to bring up the validation message.
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput("not-an-address")
        compose.onNodeWithText("Save").performClick()
        waitForNode(hasText("Enter a valid e-mail address"))
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextClearance()
        // Typed with surrounding spaces, which the stored value shows were trimmed before saving.
        compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput(" office@grace.example ")
        clickUntil("Save") { contacts.isNotEmpty() }
        // The stored pair holds the e-mail and an empty second field.
        assertEquals("office@grace.example" to "", contacts.values.single())
        waitForNode(hasText("Contact details saved."))
        // Saving again with nothing changed reports that nothing changed.
        compose.onNodeWithText("Save").performClick()
        waitForNode(hasText("Contact details unchanged."))
    }

    @Test
    fun aChurchContactSaveThatCannotReachTheServerSaysItFailed() {
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Details")).performClick()
        waitForNode(hasSetTextAction() and hasText("Email") and isEnabled())
        // Closed once the form is ready, so the save cannot reach the server.
        church.backend.close()
        compose.onNodeWithText("Save").performClick()
        waitForNode(hasText("Something went wrong. Please try again."))
    }

    @Test
    fun aChurchSettingsSaveAfterARefusedOneIsConfirmed() {
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Settings")).performClick()
        // Edit opens the settings form; save() taps its Save and then the Save in the confirmation
        // dialog.
        scrollTo(hasText("Edit")).performClick()
        fun save(email: String) {
            compose.onNode(hasSetTextAction() and hasText("Email")).performTextReplacement(email)
            compose.onNodeWithText("Save").performClick()
            // Two Save buttons are shown at this point, and the dialog's is picked by its dialog
            // ancestor.
            compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
        }
        save("not-an-address")
        waitForNode(hasText("Enter a valid e-mail address"))
        // A valid save that follows the refused one must still be confirmed.
        save("office@grace.example")
        waitForNode(hasText("Contact details saved."))
    }

    @Test
    fun theHealthCardCountsTheActiveMembersAndFlagsOpenCare() {
        val ben = church.member("Ben")
        church.member("Cara")
        // Set inactive, so this member is not among the 3 active members expected below.
        church.member("Dan").status = "inactive"
        church.state.careRequests += CongregationRoutes.CareRequest(
            church.backend.store.newId(), church.church.id, ben.id, "prayer", "Surgery on Friday", false, "2026-12-01T00:00:00Z",
        )
        // Two claims still pending and one paid: the card counts the pending ones and flags them.
        listOf("pending", "pending", "paid").forEachIndexed { i, status ->
            FinanceScreensRoutes.claimsOf(church.backend) += FinanceScreensRoutes.Claim("c$i", church.church.id, ben.id, buildJsonObject {}, "2026-11-01T00:00:00Z").also { it.status = status }
        }
        // The admin signed in here is the last member created before the card loads.
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Details")).performClick()
        waitForNode(hasText("Active members"))
        waitForNode(hasText("3"))
        waitForNode(hasText("Open care cases"))
        waitForNode(hasText("2"))
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Pending claims")).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun anAdminRenamesAPositionAndPreviewsAHoldersAccess() {
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        // The lead position's id is the unit id with :lead appended, the same key PositionsRoutes
        // stores the new name under.
        val lead = "${youth.id}:lead"
        val dan = church.member("Dan Lee")
        MinistryRoutes.data(church.backend).seats += MinistryRoutes.Seat(church.backend.store.newId(), dan.id, youth.id, lead)
        (1..30).forEach { church.member("Member $it") }
        church.member("Zed Last")
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Roles & Permissions")).performClick()
        scrollTo(hasText("Department Lead")).performClick()
        // Every assignable member is offered, the last by name too.
        scrollTo(hasText("Zed Last"))
        // The holder's row, with its access button, once the members are loaded.
        scrollTo(hasText("Access") and hasClickAction())
        // The opened position's English name field, which is cleared and retyped.
        val name = scrollTo(hasSetTextAction() and hasText("English name"))
        name.performTextClearance()
        name.performTextInput("Youth Pastor")
        compose.onNodeWithText("Rename").performScrollTo().performClick()
        // PositionsRoutes keeps renamed positions by position id.
        compose.waitUntil(30_000) { PositionsRoutes.data(church.backend).names.containsKey(lead) }
        assertEquals("Youth Pastor", PositionsRoutes.data(church.backend).names[lead])

        // A preview refused while Dan was out of the church gives way to the next one's.
        dan.churchId = null
        // The same Access button, tapped again after the holder's church is restored.
        scrollTo(hasText("Access") and hasClickAction()).performClick()
        scrollTo(hasText("Not found"))
        dan.churchId = church.church.id
        scrollTo(hasText("Access") and hasClickAction()).performClick()
        scrollTo(hasText("ministry: manage · Youth"))
        // The error's row, the page's third, is composed only while it is in view.
        compose.waitUntil(30_000) { compose.onNode(hasScrollToNodeAction()).performScrollToIndex(2); compose.onAllNodes(hasText("Not found")).fetchSemanticsNodes().isEmpty() }
        // The seat was ended elsewhere meanwhile: ending it here is refused with the server's reason.
        MinistryRoutes.data(church.backend).seats.single().status = "ended"
        // The End appointment button on the holder's row.
        scrollTo(hasText("End appointment") and hasClickAction()).performClick()
        // The server's reason is shown as it was given.
        scrollTo(hasText("Only an active seat can be ended"))
    }

    @Test
    fun aPositionOpenedAfterAnotherShowsNothingOfWhatWasDoneThere() {
        MinistryRoutes.seedUnit(church.backend, "Youth")
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Roles & Permissions")).performClick()
        scrollTo(hasText("Department Lead")).performClick()
        // Renamed so that a notice exists on this position's page.
        scrollTo(hasSetTextAction() and hasText("English name")).performTextReplacement("Youth Pastor")
        compose.onNodeWithText("Rename").performScrollTo().performClick()
        scrollTo(hasText("Position renamed."))
        // Back returns to the positions list.
        compose.onNode(hasContentDescription("Back")).performScrollTo().performClick()
        scrollTo(hasText("Department Member")).performClick()
        waitForNode(hasText("POSITION"))
        // Scrolls the list to its third row, where the notice would be composed if it had carried
        // over.
        compose.onNode(hasScrollToNodeAction()).performScrollToIndex(2)
        // The earlier position's notice does not appear on the newly opened position.
        assertEquals(0, compose.onAllNodes(hasText("Position renamed.")).fetchSemanticsNodes().size)
    }

    @Test
    fun theHomeCountsTheChurchsMembershipRenewalsStillDue() {
        church.state.renewals += CongregationRoutes.Renewal(church.member("Ben Ong").id)
        // The second renewal is marked renewed, so only the first still counts as due.
        church.state.renewals += CongregationRoutes.Renewal(church.member("Ann Tan").id, "renewed")
        // A past meeting with one open action: the task is counted, the meeting is not upcoming.
        ManagementRoutes.data(church.backend).meetings += ManagementRoutes.Meeting("m1", "Council meeting", "2020-03-07T10:00", null, null).apply { actions += Triple("t1", "Book the hall", "pending") }
        // Another church's meeting: its open action is not this church's task.
        ManagementRoutes.data(church.backend).meetings += ManagementRoutes.Meeting("m2", "Other council", "2020-03-07T10:00", null, null, "other-church").apply { actions += Triple("t2", "Paint the hall", "pending") }
        // A coming meeting: counted and listed, while the past one is not listed.
        ManagementRoutes.data(church.backend).meetings += ManagementRoutes.Meeting("m3", "Planning meeting", "${LocalDate.now().plusDays(7)}T10:00", null, null)
        val session = session()
        // A null path opens the home page.
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, null) }
        waitForNode(hasText("Membership renewals due: 1"))
        waitForNode(hasText("Open tasks: 1"))
        waitForNode(hasText("Upcoming meetings: 1"))
        waitForNode(hasText("Planning meeting"))
        // The past meeting is not listed, though its open task is counted.
        assertEquals(0, compose.onAllNodes(hasText("Council meeting")).fetchSemanticsNodes().size)
    }

    @Test
    fun thisYearsThemeIsSavedThenPublishedAsTheActiveTheme() {
        val session = session()
        val themes = ManagementRoutes.data(church.backend).themes
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // Formats a string resource with its arguments, so labels match the app's text in the test
        // locale.
        fun text(id: Int, vararg args: Any) = church.context.getString(id, *args)
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Identity")).performClick()
        val title = hasSetTextAction() and hasText(text(com.melvaza.churchos.R.string.church_identity_theme_for_year, year.toString()))
        waitForNode(title)
        compose.onNode(title).performScrollTo().performTextInput("Rooted and growing")
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.church_identity_save)).performScrollTo().performClick()
        compose.waitUntil(30_000) { themes[year]?.get("themeTitle")?.toString() == "\"Rooted and growing\"" }
        // Publish is looked for as an enabled button, after the save has landed.
        val publish = hasText(text(com.melvaza.churchos.R.string.church_identity_publish_year, year.toString())) and isEnabled()
        waitForNode(publish)
        compose.onNode(publish).performScrollTo().performClick()
        waitForNode(hasText(text(com.melvaza.churchos.R.string.church_identity_publish)))
        // The confirmation's own publish button.
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.church_identity_publish)).performClick()
        // Published means the year's theme is flagged active.
        compose.waitUntil(30_000) { themes[year]?.get("isActive")?.toString() == "true" }
    }

    @Test
    fun anotherYearsChipLoadsItsOwnThemeWhichSavingKeepsAndANewYearStartsBlank() {
        val session = session()
        val themes = ManagementRoutes.data(church.backend).themes
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // This year's theme is stored as active.
        themes[year] = buildJsonObject { put("year", year); put("themeTitle", "Rooted and growing"); put("isActive", true) }
        // Next year's theme is stored as inactive, reachable through its chip.
        themes[year + 1] = buildJsonObject { put("year", year + 1); put("themeTitle", "Sent out"); put("isActive", false) }
        fun text(id: Int, vararg args: Any) = church.context.getString(id, *args)
        fun title(year: Int) = hasSetTextAction() and hasText(text(com.melvaza.churchos.R.string.church_identity_theme_for_year, year.toString()))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Identity")).performClick()
        waitForNode(title(year) and hasText("Rooted and growing"))
        // Each year's chip reads the year, a dot, then its title.
        compose.onNodeWithText("${year + 1} · Sent out").performScrollTo().performClick()
        waitForNode(title(year + 1) and hasText("Sent out"))
        compose.onNodeWithText(text(com.melvaza.churchos.R.string.church_identity_save)).performScrollTo().performClick()
        waitForNode(hasText(text(com.melvaza.churchos.R.string.txt_saved_message)))
        // Saving the other year keeps its stored title as it was.
        assertEquals("\"Sent out\"", themes[year + 1]?.get("themeTitle")?.toString())
        // The saved year stays selected with its own text.
        waitForNode(title(year + 1) and hasText("Sent out"))
        // Tapped through its semantics: the chip at the row's end may sit past the window's edge.
        compose.onNodeWithText("+ ${text(com.melvaza.churchos.R.string.txt_load_identity_4)}").performSemanticsAction(SemanticsActions.OnClick)
        // Adding a year starts two years ahead of now with a blank title field.
        waitForNode(title(year + 2))
        // No text field still holds the other year's title.
        assertEquals(0, compose.onAllNodes(hasSetTextAction() and hasText("Sent out")).fetchSemanticsNodes().size)
    }

    @Test
    fun anAssetIsRegisteredThenShownAndArchivedWithItsReason() {
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasSetTextAction() and hasText("Asset name")).performTextInput("Yamaha piano")
        scrollTo(hasSetTextAction() and hasText("Category")).performTextInput("Musical instrument")
        waitForNode(hasText("Register") and isEnabled())
        // Register is tapped only once the form has enabled it.
        compose.onNodeWithText("Register").performScrollTo().performClick()
        // The new asset's row in the list, by the code the register gave it.
        scrollTo(hasText("AST-0001")).performClick()
        scrollTo(hasText("Musical instrument"))
        scrollTo(hasSetTextAction() and hasText("Reason for archiving")).performTextInput("Water damage")
        scrollTo(hasText("Archive")).performClick()
        // Once archived, the asset's page offers Restore.
        scrollTo(hasText("Restore"))
        assertEquals("Water damage", ManagementRoutes.data(church.backend).assets.single().archiveReason)
    }

    @Test
    fun aRepairIsLoggedOnAnAssetWithItsCostKeptInCents() {
        val session = session()
        // Seeded with the code AST-0001 that the test opens the asset by.
        val asset = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Yamaha piano"); put("category", "musical_instrument") })
        ManagementRoutes.data(church.backend).assets += asset
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("AST-0001")).performClick()
        // The Repair entry that opens the log editor.
        scrollTo(hasText("Repair") and hasClickAction()).performClick()
        // The log editor's title and amount (its type menu shows "Repair").
        val fields = hasSetTextAction() and hasAnyAncestor(isDialog()) and !hasText("Repair")
        waitForNode(fields)
        compose.onAllNodes(fields)[0].performTextInput("Tuned and fixed a key")
        // A cost of 12.50 typed in currency units is stored as 1250 cents.
        compose.onAllNodes(fields)[1].performTextInput("12.50")
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(30_000) { asset.logs.isNotEmpty() }
        assertEquals(1250L, asset.logs.single().costCents)
        // The records' card, on the screen already, lists the new log.
        waitForNode(hasText("Tuned and fixed a key"))
    }

    @Test
    fun aLeadersDevelopmentStepIsCompletedFromTheLeadershipPage() {
        // A planned item seeded under the development kind.
        ManagementRoutes.seedLeadership(church.backend, "development", buildJsonObject { put("id", "d1"); put("title", "Preaching course"); put("status", "planned") })
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "leadership") }
        scrollTo(hasText("Preaching course"))
        clickUntil("Complete") { str(ManagementRoutes.data(church.backend).leadership["development"]!!.single().second, "status") == "completed" }
        scrollTo(hasText("Completed"))
    }

    @Test
    fun aRenewalDueWithinItsLeadDaysIsFlaggedAboveTheRegisterAndOpensItsAsset() {
        val session = session()
        val van = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Church van"); put("category", "vehicle") })
        // Due in 10 days with a 30-day lead, so it falls inside its lead window and is flagged.
        van.renewals += ManagementRoutes.AssetRenewal("renewal-1", "other", "Road permit", LocalDate.now().plusDays(10).toString(), 30, 12, null)
        // Due in 60 days, outside the 30-day lead, so it is not flagged.
        van.renewals += ManagementRoutes.AssetRenewal("renewal-2", "other", "Boiler permit", LocalDate.now().plusDays(60).toString(), 30, 12, null)
        ManagementRoutes.data(church.backend).assets += van
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("Church van · Road permit"))
        assertTrue(compose.onAllNodes(hasText("Church van · Boiler permit")).fetchSemanticsNodes().isEmpty())
        // Tapping the flag opens the asset, whose page lists the unflagged renewal as well.
        compose.onNodeWithText("Church van · Road permit").performClick()
        scrollTo(hasText("Boiler permit"))
    }

    @Test
    fun anAssetsRenewalsCountTheDaysLeftOrOverdueFromToday() {
        val session = session()
        val van = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Church van"); put("category", "vehicle") })
        // Due 3 days ago, today and in 10 days, so each of the three wordings is shown once.
        listOf("Road permit" to -3L, "Insurance" to 0L, "Boiler permit" to 10L).forEachIndexed { i, (label, days) ->
            van.renewals += ManagementRoutes.AssetRenewal("renewal-$i", "other", label, LocalDate.now().plusDays(days).toString(), 30, 12, null)
        }
        ManagementRoutes.data(church.backend).assets += van
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("AST-0001")).performClick()
        listOf("Overdue by 3 days", "Due today", "Due in 10 days").forEach { scrollTo(hasText(it, substring = true)) }
    }

    @Test
    fun theDisposalThresholdAndReviewingUnitAreSavedFromTheAssetRegister() {
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        // The settings' edit button, an icon alone.
        val edit = hasClickAction() and !hasText("", substring = true) and !hasSetTextAction() and !hasContentDescription("", substring = true)
        // The icon button appears only once the register has loaded.
        waitForNode(edit)
        compose.onNode(edit).performClick()
        val fields = hasSetTextAction() and hasAnyAncestor(isDialog())
        waitForNode(fields)
        // 2500 typed in currency units as the disposal threshold.
        compose.onAllNodes(fields)[0].performTextInput("2500")
        // The reviewing unit's id.
        compose.onAllNodes(fields)[1].performTextInput("unit-1")
        // The dialog's save button carries this resource's text.
        val save = church.context.getString(com.melvaza.churchos.R.string.church_asset_disposal_source_title)
        compose.onNode(hasText(save) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { ManagementRoutes.data(church.backend).disposalSettings.isNotEmpty() }
        // 2500 is stored as 250000 cents together with the unit id.
        assertEquals("unit-1" to 250000L, ManagementRoutes.data(church.backend).disposalSettings.values.single())
        // Once saved, the dialog closes.
        compose.waitUntil(30_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
    }

    /** A van's renewal due in 60 days, opened to its row on the asset's page: the renewal and the row's complete, edit and archive buttons. */
    private fun openedRenewal(): Pair<ManagementRoutes.AssetRenewal, List<SemanticsNode>> {
        val session = session()
        val asset = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Church van"); put("category", "vehicle") })
        // Due in 60 days with a 30-day lead, so it is not flagged and is reached only through the
        // asset's page.
        val renewal = ManagementRoutes.AssetRenewal("renewal-1", "other", "Boiler permit", LocalDate.now().plusDays(60).toString(), 30, 12, null)
        asset.renewals += renewal
        ManagementRoutes.data(church.backend).assets += asset
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("AST-0001")).performClick()
        scrollTo(hasText("Boiler permit"))
        // The renewal's row: its name, its due date, then its complete, edit and archive buttons.
        val name = compose.onNode(hasText("Boiler permit")).fetchSemanticsNode()
        // Nodes in the same row share the name's parent, and are listed in drawing order.
        val siblings = name.parent!!.children
        // Drops the nodes before the name and keeps only the clickable ones, so index 0 is
        // complete, 1 is edit and 2 is archive.
        return renewal to siblings.drop(siblings.indexOfFirst { it.id == name.id }).filter { SemanticsActions.OnClick in it.config }
    }

    @Test
    fun aRenewalIsRenamedFromTheAssetsPageAndKeepsItsDueDateAndRepeat() {
        val (renewal, buttons) = openedRenewal()
        val due = renewal.dueDate
        // The second clickable node after the name is the edit button.
        val edit = buttons[1]
        // Matched by semantics id, because the icon buttons carry no text.
        compose.onNode(SemanticsMatcher("the renewal's edit button") { it.id == edit.id }).performClick()
        // The editor's title field (its kind menu shows the kind, "other").
        val title = hasSetTextAction() and hasAnyAncestor(isDialog()) and hasText("Boiler permit") and !hasText("other")
        waitForNode(title)
        compose.onNode(title).performTextReplacement("Boiler licence")
        compose.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { renewal.label == "Boiler licence" }
        assertEquals(due, renewal.dueDate)
        // Both the due date and the 12-month repeat stay as seeded.
        assertEquals(12, renewal.repeatMonths)
        // The records' card, on the screen already, shows the new name once the editor closes.
        waitForNode(hasText("Boiler licence") and !hasSetTextAction())
    }

    @Test
    fun aRenewalIsCompletedWithItsCostTypedWithADecimalComma() {
        val (renewal, buttons) = openedRenewal()
        val complete = buttons.first()
        compose.onNode(SemanticsMatcher("the renewal's complete button") { it.id == complete.id }).performClick()
        // The dialog's cost, then its notes.
        val fields = hasSetTextAction() and hasAnyAncestor(isDialog())
        waitForNode(fields)
        // 85,50 typed with a decimal comma is stored as 8550 cents.
        compose.onAllNodes(fields)[0].performTextInput("85,50")
        compose.onNode(hasText("OK") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { renewal.history.isNotEmpty() }
        // The stored history is JSON, and a number's toString carries no quotes.
        assertEquals("8550", renewal.history.single()["costCents"].toString())
    }

    @Test
    fun anAssetsDisposalIsRequestedWithItsPriceThenApproved() {
        val session = session()
        val asset = ManagementRoutes.Asset("asset-1", "AST-0001", "Grace Admin", buildJsonObject { put("name", "Old organ"); put("category", "musical_instrument") })
        ManagementRoutes.data(church.backend).assets += asset
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Church Assets")).performClick()
        scrollTo(hasText("AST-0001")).performClick()
        scrollTo(hasText("Request disposal")).performClick()
        val inDialog = hasAnyAncestor(isDialog())
        waitForNode(hasText("Sell") and inDialog)
        compose.onNode(hasText("Sell") and inDialog).performClick()
        // 250 in the amount field is stored as 25000 cents.
        compose.onNode(hasSetTextAction() and hasText("Amount") and inDialog).performTextInput("250")
        // The photo picked in the form is kept with the asset's files.
        compose.onNode(hasText("Attach a photo") and inDialog).performClick()
        // answerPicker hands the file's Uri to the waiting picker. The bytes are written first so
        // that the upload can be compared after.
        compose.answerPicker(Uri.fromFile(java.io.File(church.context.cacheDir, "organ.jpg").apply { writeBytes("organ".toByteArray()) }))
        waitForNode(hasText("organ.jpg") and inDialog)
        // The form's confirm button is named after the way chosen.
        compose.onNode(hasText("Sell") and inDialog and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitUntil(30_000) { asset.disposal != null }
        assertEquals(25_000L, asset.disposal!!.expectedPriceCents)
        // The stored attachment holds the picked file's bytes.
        assertEquals("organ", String(asset.attachments.single().bytes))
        // The asset's history lists the request with who made it and how the asset goes (no scroll:
        // a search that scrolls the section away cancels the section's history load).
        waitForNode(hasText("disposal requested"))
        // Today's UTC date from Instant, then the requester and the way chosen, each separated by
        // a dot.
        waitForNode(hasText(java.time.Instant.now().toString().take(10) + " · Grace Admin · sell"))
        scrollTo(hasText("Approve disposal"))
        clickUntil("Approve disposal") { asset.disposal!!.status == "approved" }
        waitForNode(hasText("approved"))
    }

    @Test
    fun aPlanningCycleRemindsDepartmentsStillToSubmitThenMovesOn() {
        // One department has not submitted (null) and the other is ACCEPTED, so only the first
        // should be reminded.
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_OPEN", mapOf("Youth" to null, "Music" to "ACCEPTED"))
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        scrollTo(hasText("Youth"))
        scrollTo(hasText("Remind departments")).performClick()
        compose.waitUntil(30_000) { cycle.departments.any { it.remindedOn != null } }
        assertEquals(listOf("Youth"), cycle.departments.filter { it.remindedOn != null }.map { it.name })
        waitForNode(hasText("Move to budget closed") and isEnabled())
        compose.onNodeWithText("Move to budget closed").performScrollTo().performClick()
        scrollTo(hasText("BUDGET CLOSED"))
        assertEquals("BUDGET_CLOSED", cycle.status)
    }

    // A department's leader works on its budget in the ministry module, through the module's endpoints.
    private val lead by lazy { church.member("Lead", admin = true) }
    /**
     * Posts straight to the annual-planning endpoints as the lead, bypassing the screens; each
     * call signs the lead in again.
     */
    private fun ministry(path: String, body: String = "{}") = runBlocking { church.signIn(lead).executeRaw("/api/annual-planning/$path", "POST", body, true) }
    /**
     * One camp line of 2 units at 5000 cents each.
     */
    private fun line(title: String) = """{"category":"Camp","title":"$title","quantity":2,"unitCostCents":5000,"classification":"ONE_OFF","justification":"Yearly"}"""

    /** [unit]'s budget, prepared with one line, sent for the department's review and submitted. */
    private fun submitBudget(cycle: ManagementRoutes.Cycle, unit: MinistryRoutes.Unit): MinistryRoutes.DeptBudget {
        ministry("cycles/${cycle.id}/department-budgets", """{"organizationUnitId":"${unit.id}"}""")
        val budget = MinistryRoutes.data(church.backend).budgets.single { it.unitId == unit.id }
        // Runs three steps in order: add the line, start the review, submit.
        listOf("lines" to line("Summer camp"), "start-review" to "{}", "submit" to "{}").forEach { (step, body) -> ministry("department-budgets/${budget.id}/$step", body) }
        return budget
    }

    @Test
    fun aBudgetSubmittedInMinistryIsReturnedToItsDepartmentAndASilentDepartmentMarkedAsNoSubmission() {
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_OPEN", mapOf("Youth" to null, "Music" to null))
        val budget = submitBudget(cycle, youth)
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        // The department without a budget is the one whose row offers No submission.
        scrollTo(hasText("No submission"))
        clickUntil("No submission") { cycle.departments.last().status == "NO_SUBMISSION" }
        scrollTo(hasText("NO SUBMISSION"))
        // The only text field here takes the reason for returning the budget.
        scrollTo(hasSetTextAction()).performTextInput("Add the transport")
        clickUntil("Return") { budget.status == "RETURNED_FOR_REVISION" }
        // The department's budget in Ministry reads why it came back.
        val client = church.signIn(lead)
        // Read back as the lead through the raw endpoint and decoded with ApBudgetDetail's
        // serializer.
        val detail = runBlocking { client.executeRaw("/api/annual-planning/department-budgets/${budget.id}", "GET", null, true) }
        assertEquals("Add the transport", client.json.decodeFromString(ApBudgetDetail.serializer(), (detail as APIResult.Success).data).budget?.returnReason)
        // The department changes its budget again.
        assertTrue(ministry("department-budgets/${budget.id}/lines", line("Bus")) is APIResult.Success)
    }

    @Test
    fun theMasterBudgetIsCompiledSignedByBothSeatsAndActivated() {
        // Both departments are accepted and the cycle is at the budget meeting stage, so compiling
        // can start.
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_MEETING", mapOf("Youth" to "ACCEPTED", "Music" to "ACCEPTED"))
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        // Each step waits until its button is enabled, then scrolls to it and taps it.
        fun step(label: String) {
            scrollTo(hasText(label))
            waitForNode(hasText(label) and isEnabled())
            compose.onNode(hasText(label)).performScrollTo().performClick()
        }
        // The order is compile, mark ready, the treasurer signs, the chairman signs, then
        // activate.
        step("Compile")
        step("Ready for signature")
        step("Sign as treasurer")
        step("Sign as chairman")
        step("Activate")
        compose.waitUntil(30_000) { cycle.master?.status == "ACTIVATED" }
        // Compiled from the two accepted departments.
        assertEquals(2, cycle.master!!.compiledFrom)
        scrollTo(hasText("ACTIVATED"))
        // An activated budget is changed through a new revision, which needs its reason.
        scrollTo(hasSetTextAction()).performTextInput("Youth camp moved to March")
        step("New revision")
        compose.waitUntil(30_000) { cycle.master!!.status == "DRAFT" }
        // A new revision is revision 2 and goes back to draft.
        assertEquals(2, cycle.master!!.revision)
    }

    @Test
    fun aCompiledMasterBudgetLineIsGivenAFinanceCodeAndATakwimItem() {
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_OPEN", emptyMap())
        // Two finance codes for the line editor to offer.
        cycle.financeCodes += mapOf("5100" to "Youth programmes", "5200" to "Music")
        val budget = submitBudget(cycle, MinistryRoutes.seedUnit(church.backend, "Youth"))
        // Closed after submission, so the budget can be accepted and compiled.
        cycle.status = "BUDGET_CLOSED"
        // A takwim item in this cycle, for the line to be linked to.
        val event = MinistryRoutes.seedTakwim(church.backend, cycle.id, "Camp weekend", "2027-06-05T09:00")
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        scrollTo(hasText("Accept"))
        clickUntil("Accept") { budget.status == "ACCEPTED" }
        scrollTo(hasText("Compile"))
        clickUntil("Compile") { cycle.master?.lines?.isNotEmpty() == true }
        scrollTo(hasText("Summer camp"))
        // The editor opens below the lines, maybe off the screen: the list is scrolled to its code.
        clickUntil("Finance code") { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("5100 — Youth programmes")) }.isSuccess }
        scrollTo(hasText("5100 — Youth programmes")).performClick()
        scrollTo(hasText("Camp weekend · 2027-06-05")).performClick()
        // Reads the single line's JSON afresh on each call.
        val line = { cycle.master!!.lines.single().third }
        clickUntil("Save code") { line()["budgetCode"] != null }
        // Stored JSON strings keep their quotes, hence the trim.
        assertEquals("5100", line()["budgetCode"].toString().trim('"'))
        assertEquals(event.id, line()["takwimItemId"].toString().trim('"'))
        scrollTo(hasText("Code 5100"))
    }

    @Test
    fun theMasterBudgetIsLinkedToTheCouncilsDecisionThenUnlinked() {
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_MEETING", mapOf("Youth" to "ACCEPTED"))
        // A master budget at revision 1, attached to the cycle.
        val master = ManagementRoutes.MasterBudget(church.backend.store.newId(), 2027).apply { revision = 1 }.also { cycle.master = it }
        val council = ManagementRoutes.Meeting(church.backend.store.newId(), "Church council", "2027-01-10T10:00", null, null)
        // A decision that the master budget can be linked to.
        council.decisions += church.backend.store.newId() to "The 2027 budget is adopted."
        ManagementRoutes.data(church.backend).meetings += council
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        scrollTo(hasText("Council decision"))
        // Taps until the picker lists the decision, numbered #1.
        clickUntil("Council decision") { compose.onAllNodes(hasText("#1 — The 2027 budget is adopted.")).fetchSemanticsNodes().isNotEmpty() }
        // The decision's radio button, the only radio button shown.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton)).performClick()
        clickUntil("Link decision") { master.majlisDecisionId != null }
        // The stored link is the decision's own id.
        assertEquals(council.decisions.single().first, master.majlisDecisionId)
        clickUntil("Unlink") { master.majlisDecisionId == null }
    }

    // The chooser the download started, and the file it hands on, read back from the app's cache.
    private fun openedPdf(label: String, file: String): String {
        val app = shadowOf(church.context as Application)
        // Tapped through its semantics: a touch's press state may be applied from the download's thread.
        waitForNode(hasText(label) and isEnabled())
        compose.onNode(hasText(label)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The download starts a chooser through the application, which Robolectric records as the
        // next started activity.
        compose.waitUntil(30_000) { app.peekNextStartedActivity() != null }
        // The chooser wraps the real intent in EXTRA_INTENT.
        val view = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // ISO-8859-1 maps every byte to one char, so the PDF's text can be searched as a string.
        return java.io.File(church.context.cacheDir, "receipts/$file").readText(Charsets.ISO_8859_1)
    }

    // In Malay, the app asks for both documents in Malay and shares them under Malay names.
    @Test
    @Config(qualifiers = "ms")
    fun theSignedMasterBudgetsDocumentAndMgSummaryOpenAsPdfs() {
        // The second department is still DRAFT, so only the first department's lines appear in the
        // document.
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_MEETING", mapOf("Youth" to "ACCEPTED", "Music" to "DRAFT"))
        // Approved with only the treasurer's signature.
        cycle.master = ManagementRoutes.MasterBudget(church.backend.store.newId(), 2027).apply { revision = 1; status = "APPROVED"; signedBy["treasurer"] = "Tom Treasurer" }
        // 2 units at 15000 cents, so both the line and the total read 300.00.
        cycle.master!!.lines += Triple("line-1", cycle.departments.first().unitId, buildJsonObject { put("title", "Youth camp"); put("quantity", "2"); put("unitCostCents", "15000") })
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        scrollTo(hasText("Download document"))
        val document = openedPdf("Download document", "Bajet-Induk-2027.pdf")
        assertTrue(document.startsWith("%PDF") && "Master budget 2027" in document && "Youth" in document && "Music" !in document)
        assertTrue("Youth camp: 300.00" in document && "Total: 300.00" in document)
        // The MG summary lists the treasurer's signature.
        assertTrue("treasurer: Tom Treasurer" in openedPdf("MG summary PDF", "Ringkasan-Bajet-MG-1.pdf"))
    }

    /** The 2027 cycle's planning letter, opened under Governance > Annual Planning and put into editing. */
    private fun editPlanningLetter(): ManagementRoutes.Cycle {
        val cycle = ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_OPEN", mapOf("Youth" to null))
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        scrollTo(hasText("Annual Planning")).performClick()
        scrollTo(hasText("Planning letter")).performClick()
        // Edit stays disabled until the letter has loaded.
        waitForNode(hasText("Edit") and isEnabled())
        compose.onNodeWithText("Edit").performClick()
        return cycle
    }

    @Test
    fun thePlanningLetterIsEditedSavedAndPublished() {
        val cycle = editPlanningLetter()
        // The letter editor is the only text field on the page.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Budgets are due by 31 January.")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitUntil(30_000) { cycle.letterText == "Budgets are due by 31 January." }
        waitForNode(hasText("Publish") and isEnabled())
        compose.onNodeWithText("Publish").performScrollTo().performClick()
        // The confirmation dialog's own Publish button.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Publish")).fetchSemanticsNodes().size == 2 }
        // Index 1 is the dialog's Publish, and index 0 is the page's.
        compose.onAllNodes(hasText("Publish"))[1].performClick()
        compose.waitUntil(30_000) { cycle.publishedAt != null }
        // The publisher's name is that of the signed-in admin.
        assertEquals("Grace Admin", cycle.publishedByName)
    }

    @Test
    fun aLetterSaveRefusedAfterAnotherEditSaysSoAndKeepsTheDraftOpen() {
        val cycle = editPlanningLetter()
        compose.onNode(hasSetTextAction()).performTextReplacement("Budgets are due by 31 January.")
        // The secretary saves the letter meanwhile.
        cycle.letterText = "Budgets are due by 15 January."
        // The update time is set later than the copy the editor opened with.
        cycle.letterUpdatedAt = java.time.Instant.now().toString()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        waitForNode(hasText("Something went wrong. Please try again."))
        assertEquals("Budgets are due by 15 January.", cycle.letterText)
        waitForNode(hasSetTextAction() and hasText("Budgets are due by 31 January."))
        // The typed draft is still in the field and is flagged as unsaved.
        waitForNode(hasText("You have unsaved changes."))
    }

    @Test
    fun aMeetingIsCreatedListedAndOpenedOnlyWhenTapped() {
        // Made pending before the screen opens.
        church.member("Pat Lim").status = "pending"
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "meetings") }
        scrollTo(hasSetTextAction() and hasText("Title")).performTextInput("Council meeting")
        scrollTo(hasSetTextAction() and hasText("Date and time (YYYY-MM-DDTHH:MM)")).performTextInput("2027-03-07T10:00")
        // A second tap while the first is being sent makes no second meeting: the stand-in answers once both are made.
        synchronized(church.backend.store) { repeat(2) { scrollTo(hasText("Create meeting")).performClick() } }
        scrollTo(hasText("Council meeting") and !hasSetTextAction())
        // Listed, not opened: the detail's agenda shows only after a tap.
        assertEquals(0, compose.onAllNodes(hasText("Agenda")).fetchSemanticsNodes().size)
        compose.onNode(hasText("Council meeting") and !hasSetTextAction()).performClick()
        scrollTo(hasText("Agenda"))
        // A church-wide meeting expects the church's active members only, not the pending Pat.
        val meeting = ManagementRoutes.data(church.backend).meetings.single()
        scrollTo(hasText("Save attendance"))
        clickUntil("Save attendance") { meeting.attendance.isNotEmpty() }
        assertEquals(listOf("Grace Admin"), meeting.attendance.keys.map { church.backend.store.members.getValue(it).name })
    }

    @Test
    fun aDeletedMeetingLeavesTheServerAndTheListItReturnsTo() {
        val data = ManagementRoutes.data(church.backend)
        data.meetings += ManagementRoutes.Meeting("m1", "Council meeting", "2027-03-07T10:00", null, null)
        data.meetings += ManagementRoutes.Meeting("m2", "Youth meeting", "2027-04-07T10:00", null, null)
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "meetings") }
        scrollTo(hasText("Council meeting")).performClick()
        // Deleting returns to the list, where the other meeting is still shown.
        clickUntil("Delete meeting") { data.meetings.none { it.id == "m1" } }
        scrollTo(hasText("Youth meeting"))
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Council meeting")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aMeetingsActionItemIsAddedThenMarkedDone() {
        val meeting = ManagementRoutes.Meeting("m1", "Council meeting", "2027-03-07T10:00", null, null)
        ManagementRoutes.data(church.backend).meetings += meeting
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "meetings") }
        scrollTo(hasText("Council meeting")).performClick()
        scrollTo(hasSetTextAction() and hasText("Action item")).performTextInput("Book the hall")
        clickUntil("Add action") { meeting.actions.isNotEmpty() }
        assertEquals("Book the hall", meeting.actions.single().second)
        scrollTo(hasText("Mark done"))
        // Marking done changes the action's status, after which Reopen is offered.
        clickUntil("Mark done") { meeting.actions.single().third == "done" }
        scrollTo(hasText("Reopen"))
    }

    @Test
    fun aRefusedGenerateGivesWayWhenTheRetryDraftsTheMinutes() {
        val meeting = ManagementRoutes.Meeting("m1", "Council meeting", "2027-03-07T10:00", null, null)
        ManagementRoutes.data(church.backend).meetings += meeting
        val session = session()
        val grace = church.backend.store.members.values.single { it.name == "Grace Admin" }
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "meetings") }
        scrollTo(hasText("Council meeting")).performClick()
        scrollTo(hasSetTextAction() and hasText("Transcript")).performTextInput("The budget was read out.")
        // Refused while Grace's leadership was taken away, then drafted once it is back.
        grace.isChurchAdmin = false
        scrollTo(hasText("Generate minutes")).performClick()
        scrollTo(hasText("Leaders only"))
        grace.isChurchAdmin = true
        scrollTo(hasText("Generate minutes")).performClick()
        compose.waitUntil(30_000) { meeting.minutesStatus == "draft" }
        // Scrolled to the third row, where the error would be composed, until the error is gone.
        compose.waitUntil(30_000) { compose.onNode(hasScrollToNodeAction()).performScrollToIndex(2); compose.onAllNodes(hasText("Leaders only")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aMeetingsAttendanceIsTakenFromItsUnitsSeatHoldersAndItsTabledMinutesAccepted() {
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        val (dan, eve) = church.member("Dan Lee") to church.member("Eve Tan")
        // Both members hold the Youth lead seat, so both are expected at its meeting.
        listOf(dan, eve).forEach { MinistryRoutes.data(church.backend).seats += MinistryRoutes.Seat(church.backend.store.newId(), it.id, youth.id, "${youth.id}:lead") }
        // A Youth meeting whose minutes are already tabled.
        val meeting = ManagementRoutes.Meeting("m1", "Youth committee", "2027-03-07T10:00", null, youth.id).apply { minutesStatus = "pending_tabling" }
        ManagementRoutes.data(church.backend).meetings += meeting
        // The checkboxes drawn just before a name in its row (a Row adds no node of its own).
        fun boxesBefore(name: String): List<Int> {
            val text = scrollTo(hasText(name)).fetchSemanticsNode()
            // Keeps the nodes that come before the name among its parent's children.
            val row = text.parent!!.children.takeWhile { it.id != text.id }
            return row.filter { SemanticsProperties.ToggleableState in it.config }.map { it.id }
        }
        // Taps a node by its semantics id.
        fun tick(id: Int) = compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performSemanticsAction(SemanticsActions.OnClick)
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "meetings") }
        scrollTo(hasText("Youth committee")).performClick()
        // The last box before the first member's name marks them present; the other member stays
        // unticked and is saved as absent.
        tick(boxesBefore("Dan Lee · Department Lead").last())
        clickUntil("Save attendance") { meeting.attendance.isNotEmpty() }
        assertEquals(mapOf(dan.id to "present", eve.id to "absent"), meeting.attendance)

        scrollTo(hasText("Accept minutes"))
        // One tick beside each of the two members before accepting the minutes.
        tick(boxesBefore("Dan Lee").takeLast(2).first())
        tick(boxesBefore("Eve Tan").last())
        clickUntil("Accept minutes") { meeting.minutesStatus == "accepted" }
    }

    @Test
    fun aLoginCreatedOnTheMemberAccountsPageIsListedAndMadeChurchAdmin() {
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Member Accounts")).performClick()
        // The caller is a church admin and says so.
        scrollTo(hasText("Church admin"))
        scrollTo(hasSetTextAction() and hasText("Name")).performTextInput("Ann Lee")
        scrollTo(hasSetTextAction() and hasText("Username")).performTextInput("ann")
        // A five-character password, which the server refuses.
        scrollTo(hasSetTextAction() and hasText("Password")).performTextInput("short")
        scrollTo(hasText("Create account")).performClick()
        // The server's reason for a refused login is shown, and the form kept.
        scrollTo(hasText("The password needs at least 8 characters"))
        // The form is kept, so only the password needs replacing.
        scrollTo(hasSetTextAction() and hasText("Password")).performTextReplacement("s3cret-pass")
        scrollTo(hasText("Create account")).performClick()
        scrollTo(hasText("Ann Lee") and !hasSetTextAction())
        // The blank e-mail is left out rather than sent empty.
        assertEquals("null", ManagementRoutes.data(church.backend).createdAccounts.values.single()["email"].toString())
        // Refused while another admin had taken Grace's rights away: the refusal shows over the earlier notice.
        val grace = church.backend.store.members.values.single { it.name == "Grace Admin" }.apply { isChurchAdmin = false }
        scrollTo(hasText("Make admin")).performClick()
        scrollTo(hasText("Leaders only"))
        grace.isChurchAdmin = true
        scrollTo(hasText("Make admin")).performClick()
        compose.waitUntil(30_000) { church.backend.store.memberByUsername("ann")?.isChurchAdmin == true }
        // Two Church admin labels now show: the caller's and the new account's.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Church admin")).fetchSemanticsNodes().size == 2 }
        // The refusal gave way to the success.
        compose.onNode(hasScrollToNodeAction()).performScrollToIndex(2)
        assertEquals(0, compose.onAllNodes(hasText("Leaders only")).fetchSemanticsNodes().size)
    }

    @Test
    fun aMembersResetLinkIsHandedOnToBeShared() {
        val session = session()
        val ann = church.member("Ann Lee")
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Member Accounts")).performClick()
        scrollTo(hasText("Ann Lee"))
        // The accounts are listed by name, so Ann's row comes first.
        compose.onAllNodes(hasText("Send reset link"))[0].performClick()
        scrollTo(hasText("Share")).performClick()
        val app = shadowOf(church.context as Application)
        compose.waitUntil(30_000) { app.peekNextStartedActivity() != null }
        val shared = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The reset code issued for the member, found by member id.
        val code = church.backend.store.resetCodes.entries.single { it.value == ann.id }.key
        assertEquals(Intent.ACTION_SEND to "${church.backend.baseUrl}/reset-password?token=$code", shared.action to shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aRenamedOrganisationUnitShowsItsNewNameBackOnTheList() {
        MinistryRoutes.seedUnit(church.backend, "Youth")
        val choir = MinistryRoutes.seedUnit(church.backend, "Choir")
        val session = session()
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Organisation Units")).performClick()
        scrollTo(hasText("Youth") and hasClickAction()).performClick()
        // The name field fills once the unit has loaded.
        waitForNode(hasSetTextAction() and hasText("Youth"))
        compose.onNode(hasSetTextAction() and hasText("Unit name")).performTextReplacement("Youth Ministry")
        compose.onNodeWithText("Save name").performScrollTo().performClick()
        // units.first() is Youth, the unit seeded first.
        compose.waitUntil(30_000) { MinistryRoutes.data(church.backend).units.first().name == "Youth Ministry" }
        compose.onNode(hasContentDescription("Back")).performScrollTo().performClick()
        scrollTo(hasText("Youth Ministry") and hasClickAction())
        // A unit another admin has deleted meanwhile shows the refusal, not the unit opened before.
        MinistryRoutes.data(church.backend).units.remove(choir)
        scrollTo(hasText("Choir") and hasClickAction()).performClick()
        scrollTo(hasText("Not found"))
        // No edit form is shown for the unit that failed to open.
        assertEquals(0, compose.onAllNodes(hasText("Save name")).fetchSemanticsNodes().size)
    }

    @Test
    fun aJoinRequestNoLongerOpenShowsSoOnItsOwnPage() {
        // Already decided, so its page reports it is no longer open.
        val request = ManagementRoutes.seedJoinRequest(church.backend, "Ben Ong", "Youth").apply { decision = "approved" }
        val grace = church.member("Grace Admin", admin = true)
        // Built directly to drive JoinRequestDetailScreen on its own.
        val vm = app.management2.LeadershipViewModel(ManagementApi(church.signIn(grace)))
        // Kept in state, so changing it recomposes the screen with another request.
        val opened = androidx.compose.runtime.mutableStateOf(request.id)
        compose.setContent { app.management.ui.JoinRequestDetailScreen(vm, opened.value) {} }
        scrollTo(hasText("This join request has been decided or is no longer open to you."))
        // Once Grace is no longer a leader, the next request's page gives the server's refusal.
        grace.isChurchAdmin = false
        // A new open request, which the server refuses because the admin has lost their rights.
        opened.value = ManagementRoutes.seedJoinRequest(church.backend, "Ann Lee", "Youth").id
        scrollTo(hasText("Leaders only"))
    }
}

// The management pages are lazy lists: a row off the screen is not composed until the list scrolls
// to it, and a row that is still loading is not in the list yet, so this retries until it is.
internal fun ComposeTestRule.scrollToWhenShown(matcher: SemanticsMatcher): SemanticsNodeInteraction {
    // Tries to scroll the first scrollable node to the match; success means the row is now
    // composed.
    waitUntil(30_000) {
        try {
            onNode(hasScrollToNodeAction()).performScrollToNode(matcher)
            true
        } catch (e: AssertionError) {
            // A section short enough to need no scrolling has no scroll action.
            onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
        }
    }
    // Returns an interaction on the matched node for the caller to act on.
    return onNode(matcher)
}
