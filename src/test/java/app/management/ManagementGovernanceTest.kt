/*
 * Drives the management screens under Robolectric against the in-process backend of TestChurch.
 * Each test seeds that backend's data, opens one section as an admin through open, and taps
 * through the UI. Each then asserts on the backend's live lists or on its request log, which is
 * read under the store's lock. The helpers retry: scrollTo waits for a node, and clickUntil keeps
 * tapping until a condition on the backend holds, because screens reload after each change. The
 * tests cover units and the chart, the board and approvals, the AGM and treasurer coverage,
 * documents, flows, meetings, attendance, the Sunday check-in settings and renewal oversight.
 */
package app.management

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import kotlinx.serialization.json.JsonArray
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
import java.time.LocalDate
import stubs.backend.CongregationRoutes
import stubs.backend.ManagementRoutes
import stubs.backend.MinistryRoutes
import stubs.backend.str

/** Organisation units (I2), the governance board and approvals (I12), documents (I14), approval flows (I9), leadership attendance (I11) and the oversight of membership renewals (I22). */
@RunWith(RobolectricTestRunner::class)
class ManagementGovernanceTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Signs in an admin and sets the content on the given section. Each test calls this once,
     * because the compose rule accepts setContent only once.
     */
    private fun open(section: String): SessionViewModel {
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, section) }
        return session
    }

    /**
     * Answers immediately without waiting, so it is used inside waitUntil conditions and for
     * checks that something is absent.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun scrollTo(matcher: SemanticsMatcher) = compose.scrollToWhenShown(matcher)

    // The page may be scrolled past its Back button, and a tap lands only where the button is shown.
    private fun back() = compose.onNode(hasContentDescription("Back")).performScrollTo().performClick()

    // Taps the one enabled [label] until the stand-in holds what it does: a tap during a reload may be lost.
    private fun clickUntil(label: String, done: () -> Boolean) = compose.waitUntil(30_000) {
        // Taps only when exactly one enabled button carries the label. None means the screen is
        // reloading, and more than one would make onNode fail.
        if (!done() && compose.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().size == 1) {
            val button = compose.onNode(hasText(label) and isEnabled())
            // A failed scroll is ignored so that the tap below is still tried.
            try { button.performScrollTo() } catch (e: AssertionError) {}
            // The button may leave the tree as the unit reloads; the next round taps it again.
            try { button.performClick() } catch (e: AssertionError) {}
        }
        // The wait ends only once done holds, with taps repeated each round until it does or 30
        // seconds pass.
        done()
    }

    @Test
    fun aUnitIsRenamedAUnitWithSubUnitsIsKeptAndAChildlessOneDeletedFromTheChart() {
        // The backend's live unit list, read later to see the rename and the deletions.
        val units = MinistryRoutes.data(church.backend).units
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        val choir = MinistryRoutes.seedUnit(church.backend, "Youth Choir", "ministry", youth.id)
        // Position ids are the unit id plus a role suffix. This seat makes Dan Lee the lead of
        // Youth.
        MinistryRoutes.data(church.backend).seats += MinistryRoutes.Seat("s1", church.member("Dan Lee").id, youth.id, "${youth.id}:lead")
        MinistryRoutes.data(church.backend).seats += MinistryRoutes.Seat("s2", church.member("Amy Tan").id, choir.id, "${choir.id}:member")
        open("organization")
        scrollTo(hasText("Organisation Units")).performClick()
        scrollTo(hasText("Youth")).performClick()
        scrollTo(hasText("Youth Choir"))
        // The unit's seat holder is listed as a member and as its primary leader.
        scrollTo(hasText("Members: 1"))
        scrollTo(hasText("Primary leader"))
        val name = hasSetTextAction() and hasText("Youth")
        scrollTo(name).performTextClearance()
        // After clearing, the field no longer matches the name matcher, so it is found as the only
        // text field. The spaces test that the saved name is trimmed.
        compose.onNode(hasSetTextAction()).performTextInput("  Youth Ministry ")
        clickUntil("Save name") { units.first().name == "Youth Ministry" }
        // The unit reloaded: the field holds the saved name, trimmed.
        scrollTo(hasSetTextAction() and hasText("Youth Ministry", substring = false))
        // A unit with a sub-unit stays, with the server's reason.
        clickUntil("Delete unit") { synchronized(church.backend.store) { "DELETE /api/org-units/${youth.id}" in church.backend.store.requests } }
        scrollTo(hasText("Move or delete its sub-units first"))
        // Both units are still there after the refused delete.
        assertEquals(2, units.size)
        scrollTo(hasText("Youth Choir")).performClick()
        scrollTo(hasSetTextAction() and hasText("Youth Choir"))
        // Youth Choir has no sub-units, so this delete goes through and leaves one unit.
        clickUntil("Delete unit") { units.size == 1 }
        scrollTo(hasText("Youth Ministry"))
        // The deleted sub-unit must also drop off the parent's screen once it reloads.
        compose.waitUntil(30_000) { !shown(hasText("Youth Choir")) }
        back()
        scrollTo(hasText("Organization Chart")).performClick()
        scrollTo(hasText("Grace Church"))
        scrollTo(hasText("Youth Ministry"))
        // The lead's seat survived the deletion of the other unit, so its holder still shows on
        // the chart.
        scrollTo(hasText("Dan Lee"))
        // The deleted unit's seat ended with it: the remaining positions still open with their holders' rows.
        back()
        scrollTo(hasText("Roles & Permissions")).performClick()
        scrollTo(hasText("Department Lead")).performClick()
        scrollTo(hasText("Access") and hasClickAction())
    }

    @Test
    fun theChartSetsSiblingUnitsSideBySideAndASubUnitUnderItsParent() {
        // Youth is seeded before Music, and the assertions below expect it to sit to the left.
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        MinistryRoutes.seedUnit(church.backend, "Music")
        MinistryRoutes.seedUnit(church.backend, "Youth Choir", "ministry", youth.id)
        open("organization")
        scrollTo(hasText("Organization Chart")).performClick()
        scrollTo(hasText("Youth Choir"))
        fun at(title: String) = compose.onNode(hasText(title)).getUnclippedBoundsInRoot()
        // Siblings share a top edge, Music starts right of Youth's right edge, and the sub-unit
        // starts below its parent's bottom edge.
        assertEquals(at("Youth").top, at("Music").top)
        assertTrue(at("Music").left > at("Youth").right)
        assertTrue(at("Youth Choir").top > at("Youth").bottom)
    }

    @Test
    fun aUnitSavedOrTheChartOpenedWhileTheServerIsUnreachableSaysSoInWords() {
        MinistryRoutes.seedUnit(church.backend, "Youth")
        open("organization")
        scrollTo(hasText("Organisation Units")).performClick()
        scrollTo(hasText("Youth")).performClick()
        scrollTo(hasSetTextAction() and hasText("Youth"))
        // Closing the backend makes every later request fail, both the save and the chart's load.
        church.backend.close()
        scrollTo(hasText("Save name")).performClick()
        scrollTo(hasText("Network error. Check your connection and try again."))
        back()
        // The first back leaves the unit, the second leaves the unit list.
        back()
        scrollTo(hasText("Organization Chart")).performClick()
        // The chart words the same failure differently from the unit form.
        scrollTo(hasText("Network unavailable"))
    }

    @Test
    fun theBoardListsTheCouncilsSeatsAndEachActivityIsDecidedOnce() {
        val chair = church.member("Paul Chair")
        ManagementRoutes.seedMpgSeat(church.backend, chair.id, "pengerusi")
        val camp = ManagementRoutes.seedActivity(church.backend, "Youth camp", "Youth", "Ben Ong", 1200.0)
        val roof = ManagementRoutes.seedActivity(church.backend, "New roof", "Property", "Tom Lee", 50_000.0)
        open("governance")
        // A board refused while Grace's rights were taken away gives way to the board once they are back.
        val grace = church.backend.store.members.values.single { it.name == "Grace Admin" }.apply { isChurchAdmin = false }
        scrollTo(hasText("Governance Board")).performClick()
        scrollTo(hasText("Leaders only"))
        // The flag is restored before the board is reopened, so the second load must succeed and
        // replace the refusal.
        grace.isChurchAdmin = true
        back()
        scrollTo(hasText("Governance Board")).performClick()
        scrollTo(hasText("Grace Church council"))
        scrollTo(hasText("Paul Chair"))
        assertEquals(false, shown(hasText("Leaders only")))
        scrollTo(hasText("pengerusi"))
        back()
        scrollTo(hasText("Approvals")).performClick()
        scrollTo(hasText("New roof"))
        // The first Approve is taken to belong to Youth camp, the first activity seeded. It is
        // tapped only while both buttons are enabled, so it is not tapped during a reload.
        compose.waitUntil(30_000) {
            if (camp.status == "pending" && compose.onAllNodes(hasText("Approve") and isEnabled()).fetchSemanticsNodes().size == 2) {
                compose.onAllNodes(hasText("Approve"))[0].performClick()
            }
            camp.status != "pending"
        }
        assertEquals("approved", camp.status)
        // A decided activity leaves the list, leaving one Reject button for clickUntil.
        compose.waitUntil(30_000) { !shown(hasText("Youth camp")) }
        clickUntil("Reject") { roof.status != "pending" }
        assertEquals("rejected", roof.status)
        // With both activities decided, the empty state is shown.
        scrollTo(hasText("Nothing is waiting for a decision."))
    }

    @Test
    fun anAgmAndATreasurerCoverageTappedTwiceWhileBeingSentAreMadeOnce() {
        val data = ManagementRoutes.data(church.backend)
        // The map goes from member id to a pair of name and unit, shown below as "Lee Finance ·
        // Finance".
        data.eligibleLeads[church.member("Lee Finance").id] = "Lee Finance" to "Finance"
        open("governance")
        scrollTo(hasText("Annual General Meeting")).performClick()
        scrollTo(hasSetTextAction() and hasText("Meeting date (YYYY-MM-DD)")).performTextInput("2026-03-01")
        // The stand-in answers only once both taps are made.
        synchronized(church.backend.store) { repeat(2) { scrollTo(hasText("Create AGM")).performClick() } }
        // The title carries the current year, not the year of the typed meeting date.
        scrollTo(hasText("AGM ${LocalDate.now().year}"))
        compose.waitForIdle()
        assertEquals(1, synchronized(church.backend.store) { church.backend.store.requests.count { it == "POST /api/governance/agm" } })
        // No duplicate error may appear either, which a second request would have caused.
        assertEquals(false, shown(hasText("An AGM for ${LocalDate.now().year} already exists")))
        back()
        scrollTo(hasText("Treasurer Coverage")).performClick()
        scrollTo(hasText("Lee Finance · Finance"))
        // The lead's toggle is the only toggleable node on the screen.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState)).performClick()
        compose.onNode(hasSetTextAction() and hasText("Reason")).performScrollTo().performTextInput("Annual leave")
        // The same double tap, held under the lock, for activating coverage.
        synchronized(church.backend.store) { repeat(2) { scrollTo(hasText("Activate")).performClick() } }
        scrollTo(hasText("Revoke"))
        compose.waitForIdle()
        // Exactly one delegation was created from the two taps.
        assertEquals(1, synchronized(church.backend.store) { data.delegations.size })
        // The form is cleared for the next one.
        assertEquals(false, shown(hasText("Activate") and isEnabled()))
    }

    @Test
    fun anAgmsFiledReportReadsFieldByField() {
        // Filed from the web office: the app records no reports or elections.
        ManagementRoutes.data(church.backend).agms += buildJsonObject {
            put("id", "1"); put("year", 2026); put("title", "AGM 2026")
            put("reports", JsonArray(listOf(buildJsonObject { put("title", "Treasurer's report"); put("accepted", true) })))
            put("elections", JsonArray(listOf(buildJsonObject { put("chairman", "Paul") })))
        }
        open("governance")
        scrollTo(hasText("Annual General Meeting")).performClick()
        scrollTo(hasText("Reports")).performClick()
        // Keys are capitalised and true reads as Yes, with one field per line.
        scrollTo(hasText("Accepted: Yes\nTitle: Treasurer's report"))
        scrollTo(hasText("Elections")).performClick()
        scrollTo(hasText("Chairman: Paul"))
    }

    @Test
    fun aPendingVersionIsApprovedThenANewUploadIsRejectedWithItsReason() {
        val document = ManagementRoutes.seedDocument(church.backend, "Constitution", "Governance", "How the church is run.")
        // The first version is approved and the second is left pending. The three bytes only fill
        // the file.
        val first = ManagementRoutes.DocumentVersion("v-1", "2024", null, "constitution-2024.pdf", ByteArray(3), "Office").apply { status = "approved" }
        val second = ManagementRoutes.DocumentVersion("v-2", "2026", "Quorum lowered", "constitution-2026.pdf", ByteArray(3), "Office")
        document.versions += listOf(first, second)
        open("governance")
        scrollTo(hasText("Documents")).performClick()
        scrollTo(hasText("Constitution")).performClick()
        compose.waitUntil(30_000) { shown(hasText("How the church is run.")) }
        clickUntil("Approve") { second.status == "approved" }
        // Approving the newer version makes it the one in force.
        compose.waitUntil(30_000) { shown(hasText("2026 · approved · In force")) }

        // A new version: the file comes from the system's picker.
        val file = Uri.parse("content://test.files/constitution-2027.pdf")
        // The bytes read back from the backend below must be these bytes unchanged.
        shadowOf(church.context.contentResolver).registerInputStream(file, "%PDF-2027".byteInputStream())
        compose.onNode(hasText("Add version")).performScrollTo().performClick()
        compose.onNode(hasText("Choose file")).performScrollTo().performClick()
        compose.answerPicker(file)
        compose.onNode(hasSetTextAction() and hasText("Version label")).performTextInput("2027")
        compose.onNode(hasText("Upload")).performScrollTo().performClick()
        compose.waitUntil(30_000) { document.versions.size == 3 }
        assertEquals("%PDF-2027", String(document.versions.last().bytes))
        // The picker names no type: the version goes as the PDF the form asks for.
        assertEquals("application/pdf", document.versions.last().contentType)
        compose.waitUntil(30_000) { shown(hasText("2027 · pending approval")) }
        compose.onNode(hasSetTextAction() and hasText("Reason for rejecting")).performScrollTo().performTextInput("Wrong year on the cover")
        clickUntil("Reject") { document.versions.last().status == "rejected" }
        assertEquals("Wrong year on the cover", document.versions.last().rejectReason)
        compose.waitUntil(30_000) { shown(hasText("2027 · rejected")) }
        // The rejected upload leaves the earlier approved version in force.
        assertEquals(true, shown(hasText("2026 · approved · In force")))
    }

    @Test
    fun aPickedVersionThatCannotBeReadIsNotUploadedEmpty() {
        val document = ManagementRoutes.seedDocument(church.backend, "Constitution", "Governance", "How the church is run.")
        open("governance")
        scrollTo(hasText("Documents")).performClick()
        scrollTo(hasText("Constitution")).performClick()
        compose.waitUntil(30_000) { shown(hasText("How the church is run.")) }
        // No stream is registered for this file, so reading it fails.
        compose.onNode(hasText("Add version")).performScrollTo().performClick()
        compose.onNode(hasText("Choose file")).performScrollTo().performClick()
        // The picker answers with a uri that the resolver has no stream for.
        compose.answerPicker(Uri.parse("content://test.files/unreadable.pdf"))
        compose.onNode(hasSetTextAction() and hasText("Version label")).performTextInput("2027")
        compose.onNode(hasText("Upload")).performScrollTo().performClick()
        compose.waitUntil(30_000) { shown(hasText("error")) }
        // The backend got no version, not even an empty one.
        assertEquals(0, document.versions.size)
    }

    @Test
    fun aWordVersionOpensAsTheWordFileItIs() {
        // The MIME type of a Word .docx file, passed as the version's content type.
        val docx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        val document = ManagementRoutes.seedDocument(church.backend, "Safeguarding policy", "Policy", null)
        document.versions += ManagementRoutes.DocumentVersion("v-1", "2026", null, "safeguarding.docx", "PK-policy".toByteArray(), "Office", docx).apply { status = "approved" }
        val bylaws = ManagementRoutes.seedDocument(church.backend, "Bylaws", "Policy", null)
        open("governance")
        scrollTo(hasText("Documents")).performClick()
        scrollTo(hasText("Safeguarding policy")).performClick()
        // Tapped through its semantics: a touch's press state may be applied from the download's thread.
        scrollTo(hasText("safeguarding.docx")).performSemanticsAction(SemanticsActions.OnClick)
        // The shadow records the intents the activity starts, without launching them.
        val activity = shadowOf(compose.activity)
        compose.waitUntil(30_000) { activity.peekNextStartedActivity() != null }
        // The started intent wraps the view intent in EXTRA_INTENT, and that view intent must
        // carry the Word type.
        assertEquals(docx, activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // The download is written under receipts in the cache directory, using the version's file
        // name and bytes.
        assertEquals("PK-policy", java.io.File(church.context.cacheDir, "receipts/safeguarding.docx").readText())
        // A document another admin has removed meanwhile shows nothing of the one opened before.
        ManagementRoutes.data(church.backend).documents.remove(bylaws)
        back()
        scrollTo(hasText("Bylaws")).performClick()
        compose.waitForIdle()
        // The earlier document's file must not linger on the screen of the missing one.
        assertEquals(false, shown(hasText("safeguarding.docx")))
    }

    @Test
    fun anApprovalStepIsAddedToAFlowWithItsApproverPositionAndThreshold() {
        // The seeded unit supplies the positions that the step editor offers.
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        open("governance")
        scrollTo(hasText("Approval Flows")).performClick()
        scrollTo(hasText("Petty Cash Requests")).performClick()
        scrollTo(hasText("Add first step")).performClick()
        // The editor offers the church's positions; its condition and position are picked from their menus.
        compose.onNode(hasText("Department Lead")).performClick()
        compose.onNode(hasText("Department Member")).performClick()
        compose.onNode(hasText("Always Required")).performClick()
        compose.onNode(hasText("Amount ≥ Threshold")).performClick()
        compose.onNode(hasSetTextAction() and hasText("Threshold")).performTextInput("5000")
        // Tapped through its semantics: the editor runs past the foot of the test's small window.
        compose.onNode(hasText("Add") and isEnabled()).performSemanticsAction(SemanticsActions.OnClick)
        val steps = ManagementRoutes.data(church.backend).steps
        compose.waitUntil(30_000) { steps.isNotEmpty() }
        // The backend stores the position id, condition kind and value as strings, with the
        // threshold read back as "5000".
        assertEquals(listOf("petty_cash", "${youth.id}:member", "amount_gte", "5000"), steps.single().let { step ->
            listOf(step.flowType) + listOf("position_id", "condition_kind", "condition_value").map { str(step.fields, it) }
        })
        scrollTo(hasText("Threshold: 5000"))
    }

    @Test
    fun anActionItemsStatusTheServerRefusesIsReportedOnTheMeeting() {
        // The action is a triple of id, title and status. Its id t1 appears in the PATCH path
        // below.
        val meeting = ManagementRoutes.Meeting("m1", "Council meeting", "2027-03-07T10:00", null, null).apply { actions += Triple("t1", "Book the hall", "pending") }
        ManagementRoutes.data(church.backend).meetings += meeting
        open("meetings")
        scrollTo(hasText("Council meeting")).performClick()
        scrollTo(hasText("Mark done"))
        // Another leader removed the action meanwhile: the server's word is shown on the reloaded meeting.
        meeting.actions.clear()
        val patch = "PATCH /api/meetings/m1/actions/t1"
        // The wait is on the request log, since no data changes when the update is refused.
        clickUntil("Mark done") { synchronized(church.backend.store) { patch in church.backend.store.requests } }
        scrollTo(hasText("Not found"))
    }

    @Test
    fun aLeadershipMeetingsAttendanceIsCountedAndOpensToEachLeader() {
        val ben = church.member("Ben Ong")
        val tom = church.member("Tom Lee")
        val ann = church.member("Ann Tan")
        ManagementRoutes.seedAttendanceSession(
            church.backend, "Leaders' prayer night", "2026-11-06T19:30",
            mapOf(ben.id to "present", tom.id to "apology", ann.id to "present"),
        )
        open("leadership")
        // Two members are present, one gave an apology and none is absent, so the counts read 2, 1
        // and 0.
        scrollTo(hasText("Present 2 · Apology 1 · Absent 0")).performClick()
        scrollTo(hasText("Tom Lee: apology"))
        scrollTo(hasText("Ben Ong: present"))
    }

    @Test
    fun theSundayCheckInWindowIsSavedOnlyWhenItOpensBeforeItCloses() {
        // The backend keeps the settings keyed by church id, and this church has a single entry.
        val saved = ManagementRoutes.data(church.backend).sundaySettings
        saved[church.church.id] = buildJsonObject {
            put("sundayServiceAutoAttendanceEnabled", true); put("sundayServiceTitle", "Sunday Service")
            put("sundayCheckinOpens", "07:00"); put("sundayCheckinCloses", "14:00")
        }
        open("leadership")
        // The card shows the saved settings once they are loaded.
        scrollTo(hasSetTextAction() and hasText("Sunday Service")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("Event title")).performTextInput("Sunday Celebration")
        compose.onNode(hasSetTextAction() and hasText("Open (Sun)")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("Open (Sun)")).performTextInput("09:00")
        compose.onNode(hasSetTextAction() and hasText("Close (Sun)")).performTextClearance()
        // Closing at 08:00 is earlier than opening at 09:00, so the save must be refused.
        compose.onNode(hasSetTextAction() and hasText("Close (Sun)")).performTextInput("08:00")
        val patch = "PATCH /api/church/membership-settings"
        // The wait is on the request only, since a refused save changes no data.
        clickUntil("Save settings") { synchronized(church.backend.store) { patch in church.backend.store.requests } }
        scrollTo(hasText("Check-in must open before it closes"))
        // The refused save left the stored closing time as it was. toString on a JsonElement keeps
        // the quotes.
        assertEquals("\"14:00\"", saved.values.single()["sundayCheckinCloses"].toString())
        compose.onNode(hasSetTextAction() and hasText("Close (Sun)")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("Close (Sun)")).performTextInput("12:00")
        // 12:00 is after 09:00, so this save goes through.
        clickUntil("Save settings") { saved.values.single()["sundayCheckinCloses"].toString() == "\"12:00\"" }
        val sunday = saved.values.single()
        assertEquals("\"Sunday Celebration\"", sunday["sundayServiceTitle"].toString())
        assertEquals("\"09:00\"", sunday["sundayCheckinOpens"].toString())
        // The auto-attendance flag was not touched in the form and stays true.
        assertEquals("true", sunday["sundayServiceAutoAttendanceEnabled"].toString())
        scrollTo(hasText("Settings saved."))
    }

    @Test
    fun theRenewalOversightShowsThisYearsRenewalsWithTheirDecisionAndNoneForTheYearBefore() {
        // Ben's renewal has no status given and is expected to show as Due. Ann's renewed one is
        // expected to show as Confirmed.
        church.state.renewals += CongregationRoutes.Renewal(church.member("Ben Ong").id)
        church.state.renewals += CongregationRoutes.Renewal(church.member("Ann Tan").id, "renewed")
        open("governance")
        scrollTo(hasText("Renewal Oversight")).performClick()
        scrollTo(hasText("Ben Ong"))
        scrollTo(hasText("Due"))
        scrollTo(hasText("Confirmed"))
        compose.onNode(hasText("Previous year")).performClick()
        // The heading names the year being viewed.
        scrollTo(hasText("Renewal Oversight ${LocalDate.now().year - 1}"))
        // The seeded renewals belong to the current year, so none is listed for the previous one.
        compose.waitUntil(30_000) { !shown(hasText("Ben Ong")) }
    }
}
