package app.attendance2

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.attendance.CheckInCard
import attendance.model.InsideRadius
import attendance.model.OutsideRadius
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.attendance.AttendanceScreen
import app.attendance.UsherScreen
import com.melvaza.churchos.R
import app.attendance.HeadcountTrendScreen
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import app.attendance.api.AttendanceApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.backend.InboxRoutes
import stubs.backend.ManagementRoutes
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Attendance against the backend stand-in: a leader opens the service, members check in. */
@RunWith(RobolectricTestRunner::class)
class AttendanceJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() = church.close()

    /** The leader opens today's service from the create-session form (E6). */
    private fun openService(leader: stubs.backend.Store.Member): String {
        var created: Boolean? = null
        val vm = AttendanceViewModel(AttendanceApi(church.signIn(leader)))
        runBlocking { SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", vm) { created = it }.invoke(this) }
        assertEquals(true, created)
        return church.state.sessions.single().id
    }

    /** The service is open and Ben heads the Lee household, Sam his spouse. */
    private fun openServiceForBenAndSam(): Pair<stubs.backend.Store.Member, stubs.backend.Store.Member> {
        openService(church.member("Grace", admin = true))
        val ben = church.member("Ben")
        val sam = church.member("Sam")
        church.state.households += stubs.backend.CongregationRoutes.Household("h1", church.church.id, "Lee").apply {
            members[ben.id] = "head"; members[sam.id] = "spouse"
        }
        return ben to sam
    }

    /** E1 and E3: one tap on the check-in card checks the member in with the ticked members of their household. */
    @Test
    fun aMemberChecksTheirHouseholdInFromTheAttendanceTab() {
        val (ben, sam) = openServiceForBenAndSam()
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        // Sam's row, ticked by default; Ben himself has no row.
        waitForText("Sam")
        // The venue has no coordinates, so there is no distance to hold the check-in back.
        val checkIn = hasText(church.context.getString(2131691438)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(checkIn).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(checkIn).performScrollTo().performClick()
        church.awaitUntil { church.state.sessions.single().records.size == 2 }
        assertEquals(setOf(ben.id, sam.id), church.state.sessions.single().records.keys)
    }

    /** E5: a check-in still within its undo window is taken back from the check-in card, the household's with it. */
    @Test
    fun aMemberUndoesTheirHouseholdsCheckInFromTheAttendanceTab() {
        val (ben, sam) = openServiceForBenAndSam()
        church.state.sessions.single().records.apply { put(ben.id, java.time.Instant.now().toString()); put(sam.id, java.time.Instant.now().toString()) }
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        waitForText("Undo")
        compose.onNodeWithText("Undo").performScrollTo().performClick()
        church.awaitUntil { church.state.sessions.single().records.isEmpty() }
        // The card reloads: both can check in again.
        val checkIn = hasText(church.context.getString(2131691438)) and isEnabled()
        compose.waitUntil(30_000) { compose.onAllNodes(checkIn).fetchSemanticsNodes().isNotEmpty() }
    }

    /** E1: a check-in the server refuses (the service closed meanwhile) shows its reason on the card, which takes the next try. */
    @Test
    fun aRefusedCheckInShowsTheServersReasonAndCanBeTriedAgain() {
        openService(church.member("Grace", admin = true))
        val ben = church.member("Ben")
        val session = church.state.sessions.single()
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        val checkIn = hasText(church.context.getString(2131691438)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(checkIn).fetchSemanticsNodes().isNotEmpty() }
        session.status = "closed"
        compose.onNode(checkIn).performScrollTo().performClick()
        waitForText("No open session")
        assertTrue(session.records.isEmpty())
        session.status = "open"
        compose.onNode(checkIn).performScrollTo().performClick()
        church.awaitUntil { session.present(ben.id) }
    }

    /** E1: with the church's venue set, the check-in is held back until the device's fix is within its radius. */
    @Test
    fun aMembersCheckInIsHeldBackFarFromTheVenueAndAllowedNearIt() {
        openService(church.member("Grace", admin = true))
        InboxRoutes.data(church.backend).settings[church.church.id] =
            InboxRoutes.ChurchSettings(church.church.inviteCode).apply { venue = Triple(3.139, 101.6869, 100.0) }
        shadowOf(church.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(church.context.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val vm = LocationViewModel(AttendanceApi(church.signIn(church.member("Ben"))))
        compose.setContent { CheckInCard(vm) }
        val checkIn = compose.onNode(hasText(church.context.getString(2131691438)))
        // The fix is handed over on the main looper, which only the test runs here.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // About 6.7 km north of the venue, then about 55 m from it (within 100 m plus the 10 m accuracy).
        for ((latitude, near) in listOf(3.2 to false, 3.1395 to true)) {
            vm.refresh(church.context)
            compose.waitUntil(10_000) { idle(); locations.getLocationUpdateListeners().isNotEmpty() }
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude; longitude = 101.6869; accuracy = 10f
            })
            compose.waitUntil(10_000) { idle(); vm.distance.value.let { it is InsideRadius || it is OutsideRadius } }
            if (near) checkIn.assertIsEnabled() else checkIn.assertIsNotEnabled()
        }
    }

    /** E3: at the usher's desk the ticked members of a member's household are checked in together. */
    @Test
    fun anUsherChecksAMembersHouseholdInAtTheDesk() {
        val (grace, ben, _, mia) = church.leeHousehold()
        val sessionId = openService(grace)
        church.state.sessions.single().records[ben.id] = "2026-12-20T09:00:00Z"
        compose.setContent { UsherScreen(church.signIn(grace), "Sunday Service", sessionId) {} }
        compose.waitUntil(10_000) { synchronized(church.backend.store) { "GET /api/attendance/$sessionId" in church.backend.store.requests } }
        compose.onNode(hasSetTextAction() and hasText("Search members")).performTextInput("Ben")
        waitForText("Household")
        compose.onNodeWithText("Household").performClick()
        waitForText("Mia")
        // The desk scrolls as a whole (the household list inside it doesn't need to).
        val desk = compose.onAllNodes(hasScrollAction())[0]
        desk.performScrollToNode(hasText("Mia"))
        compose.onNodeWithText("Mia").performClick()
        val checkIn = hasText(church.context.getString(R.string.attendance_check_in)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(checkIn).fetchSemanticsNodes().isNotEmpty() }
        desk.performScrollToNode(checkIn)
        compose.onNode(checkIn).performClick()
        waitForText("Mia checked in.")
        assertEquals(setOf(ben.id, mia.id), church.state.sessions.single().records.keys)
    }

    /** E5: at the usher's desk a member found by name is checked in once; the second time the desk says so. */
    @Test
    fun anUsherFindsAMemberChecksThemInOnceAndIsToldTheSecondTime() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        val sessionId = openService(grace)
        val usher = CheckInViewModel(AttendanceApi(church.signIn(grace)), "", null)
        usher.refresh()
        church.awaitUntil { usher.session.value != null && !usher.loading.value }
        // A search needs two letters; shorter queries send nothing.
        runBlocking { assertTrue(usher.suggestPeople("b").isEmpty()) }

        compose.setContent { UsherScreen(church.signIn(grace), "Sunday Service", sessionId) {} }
        // The desk loads the session too (the second load of it).
        compose.waitUntil(10_000) { synchronized(church.backend.store) { church.backend.store.requests.count { it == "GET /api/attendance/$sessionId" } >= 2 } }
        compose.onNode(hasSetTextAction() and hasText("Search members")).performTextInput("Be")
        val found = hasText("Ben") and hasClickAction()
        repeat(2) {
            compose.waitUntil(10_000) { compose.onAllNodes(found).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(found)[0].performClick()
            waitForText(if (it == 0) "Ben checked in." else "Ben is already checked in.")
        }
        assertEquals(setOf(ben.id), church.state.sessions.single().records.keys)
    }

    /** E5: a leader finds members by name in the Attendance tab's add-entry dialog, ticks them and records them present. */
    @Test
    fun aLeaderChecksTickedMembersInFromTheAttendanceTabsEntryDialog() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        val bea = church.member("Bea")
        val sessionId = openService(grace)
        compose.setContent { AttendanceScreen(church.signIn(grace)) }
        // The session's card: beside its title, the add-entry icon comes before the usher's.
        val addEntry = hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasText("Sunday Service"))
        compose.waitUntil(30_000) { compose.onAllNodes(addEntry).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(addEntry)[0].performClick()
        // The dialog loads the session on the main looper, which a wait that reads no UI must run itself.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(church.backend.store) { "GET /api/attendance/$sessionId" in church.backend.store.requests }
        }
        compose.onNode(hasSetTextAction() and hasText("Search members")).performTextInput("Be")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Bea")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ben").performClick()
        compose.onNodeWithText("Bea").performClick()
        compose.onNodeWithText(church.context.getString(R.string.attendance_check_in)).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Ben, Bea checked in.")).fetchSemanticsNodes().isNotEmpty() }
        val session = church.state.sessions.single()
        assertEquals(setOf(ben.id, bea.id), session.records.keys.filter { session.present(it) }.toSet())
    }

    /** E4/E5: a desk whose session can't be loaded says why under the search field. */
    @Test
    fun anUsherDeskWhoseSessionFailsToLoadSaysWhy() {
        val grace = church.member("Grace", admin = true)
        val sessionId = openService(grace)
        grace.churchId = null
        compose.setContent { UsherScreen(church.signIn(grace), "Sunday Service", sessionId) {} }
        waitForText("Not in a church")
    }

    @Test
    fun aVisitorCardFromTheSundayCheckInCardAddsTheVisitorToTheNewcomersOnce() {
        // The church's Sunday check-in is on, so the tab shows its card.
        ManagementRoutes.data(church.backend).sundaySettings[church.church.id] =
            buildJsonObject { put("sundayServiceAutoAttendanceEnabled", true); put("sundayCheckinOpens", "08:00") }
        compose.setContent { AttendanceScreen(church.signIn(church.member("Ben"))) }
        // The card's two icon buttons (refresh, visitors) are the first buttons with no text; the leader access card's follows.
        val iconButtons = hasClickAction() and !hasText("", substring = true)
        compose.waitUntil(10_000) { compose.onAllNodes(iconButtons).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(iconButtons)[1].performScrollTo().performClick()
        waitForText("Visitor card")
        repeat(2) {
            compose.onNode(hasSetTextAction() and hasText("Full name")).performTextInput("Ana Lee")
            compose.onNode(hasSetTextAction() and hasText("Phone")).performTextInput("012-3456789")
            compose.onNodeWithText("Submit").performClick()
            church.awaitUntil { church.state.newcomers.isNotEmpty() }
            waitForText(if (it == 0) "Thank you, Ana Lee. Your visitor card was received." else "Ana Lee is already registered.")
        }
        assertEquals(listOf("Ana Lee" to "012-3456789"), church.state.newcomers.map { it.fullName to it.phone })
    }

    @Test
    fun aLeaderReadsTheHeadcountOfTheServicesInACustomRange() {
        val grace = church.member("Grace", admin = true)
        openService(grace)
        val ben = church.member("Ben")
        // A leader had marked Ben absent and given Sam an apology: neither is counted in, and Ben checks in himself.
        val session = church.state.sessions.single()
        listOf(ben to "absent", church.member("Sam") to "apology").forEach { (m, status) -> session.records[m.id] = "2026-12-20T09:00:00Z"; session.statuses[m.id] = status }
        val vm = LocationViewModel(AttendanceApi(church.signIn(ben)))
        vm.refresh(church.context)
        church.awaitUntil { vm.activeAttendance.value != null && !vm.isLoading.value }
        assertEquals(false to 0, vm.activeAttendance.value!!.let { it.checkedIn to it.checkedInCount })
        vm.checkIn(church.context)
        church.awaitUntil { session.present(ben.id) && !vm.isCheckingIn.value }
        // Ben is his household's child, and a newcomer first came to that service.
        church.state.households += stubs.backend.CongregationRoutes.Household("h1", church.church.id, "Lee").apply { members[ben.id] = "child" }
        church.state.newcomers += stubs.backend.CongregationRoutes.Newcomer("n1", church.church.id, "Ana Lee", "2026-12-20", "Sunday Service")

        compose.setContent { HeadcountTrendScreen(AttendanceApi(church.signIn(grace)), {}, {}) }
        compose.onNodeWithText("custom").performClick()
        // Show is enabled once the screen's first (12-week) load is over, so its answer can't replace the custom one.
        val show = hasText("Show") and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(show).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("2026-12-01")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("2026-12-31")
        compose.onNode(show).performClick()
        waitForText("2026-12-01 – 2026-12-31")
        waitForText("2 (0 / 1 / 1)")
    }

    /** E8: the session screen's member search gives a member already recorded their status, so it offers no "+" that would mark them present. */
    @Test
    fun theSessionsMemberSearchGivesAMemberAlreadyRecordedTheirStatus() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        church.member("Bea")
        val sessionId = openService(grace)
        church.state.sessions.single().apply { records[ben.id] = "2026-12-20T09:00:00Z"; statuses[ben.id] = "apology" }
        val vm = AttendanceViewModel(AttendanceApi(church.signIn(grace)), sessionId, null)
        vm.searchMembers("Be")
        church.awaitUntil { vm.searchResults.value.size == 2 }
        assertEquals(listOf("Ben" to "apology", "Bea" to null), vm.searchResults.value.map { it.name to it.status })
        // The box cleared while a search is on its way stays empty once that search answers.
        vm.searchMembers("Bea")
        vm.clearSearch()
        church.awaitUntil { !vm.isSearching.value }
        assertEquals(emptyList<Any>(), vm.searchResults.value)
    }

    /** E11: a member whose leader tools were remembered loses them once the church's headcount is refused to them. */
    @Test
    fun aRememberedLeaderWhoIsNoLongerOneLosesTheLeaderTools() {
        val settings = church.context.getSharedPreferences("com.melvaza.churchos.settings", 0)
        settings.edit().putBoolean("rr_headcount_leader", true).commit()
        compose.setContent { AttendanceScreen(church.signIn(church.member("Ben"))) }
        church.awaitUntil { !settings.getBoolean("rr_headcount_leader", true) }
        waitForText("Scan QR code")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(church.context.getString(R.string.attendance_past_sessions))).fetchSemanticsNodes().isEmpty() }
    }

    private fun activeLoads() = synchronized(church.backend.store) { church.backend.store.requests.count { it == "GET /api/attendance/active" } }

    @Test
    fun aMemberAsksForLeaderToolsAndGetsThemOnceTheChurchMakesThemALeader() {
        val ben = church.member("Ben")
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        // The lock card asks for the leader tools; the check tells Ben he has none yet.
        // The lock card's button is the one with no text.
        val lockCard = hasClickAction() and !hasText("", substring = true)
        compose.waitUntil(10_000) { compose.onAllNodes(lockCard).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(lockCard).performClick()
        compose.onNodeWithText("Check again").performClick()
        waitForText("No leader access yet. Ask your church admin to add you to a unit's leaders.")

        // The tab's own first loads end with the headcount, refused to a member: none of them may see the change below.
        // The app's coroutines resume on the IO threads here, so the test waits for their last step without reading
        // the UI meanwhile (its semantics read on the main thread would race with them): the refusal saves the flag.
        val settings = church.context.getSharedPreferences("com.melvaza.churchos.settings", 0)
        church.awaitUntil { settings.contains("rr_headcount_leader") }
        ben.isChurchAdmin = true
        val reloads = activeLoads()
        compose.onNodeWithText("Check again").performClick()
        // Granted, the dialog closes and reloads attendance: the reload comes once that work is done.
        church.awaitUntil { activeLoads() > reloads }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Check again")).fetchSemanticsNodes().isEmpty() }
        // Granted: the request card is gone.
        compose.waitUntil(10_000) { compose.onAllNodes(lockCard).fetchSemanticsNodes().isEmpty() }
    }
}

