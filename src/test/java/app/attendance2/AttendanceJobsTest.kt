package app.attendance2

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.attendance.AttendanceScreen
import app.attendance.VisitorScreen
import app.attendance.HeadcountTrendScreen
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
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
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun aMemberChecksInToTheOpenServiceFromTheAttendanceTab() {
        openService(church.member("Grace", admin = true))
        val ben = church.member("Ben")
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        waitForText("Sunday Service")
        // The venue has no coordinates, so there is no distance to hold the check-in back.
        val checkIn = hasText(church.context.getString(2131691438)) and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(checkIn).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(checkIn).performScrollTo().performClick()
        church.awaitUntil { church.state.sessions.single().records.isNotEmpty() }
        assertEquals(setOf(ben.id), church.state.sessions.single().records.keys)
    }

    @Test
    fun aMemberChecksTheirHouseholdInTogether() {
        openService(church.member("Grace", admin = true))
        val ben = church.member("Ben")
        val sam = church.member("Sam")
        val vm = LocationViewModel(AttendanceApi(church.signIn(ben)))
        vm.refresh(church.context)
        church.awaitUntil { vm.activeAttendance.value != null && !vm.isLoading.value }

        vm.checkIn(church.context, setOf(ben.id, sam.id))
        church.awaitUntil { church.state.sessions.single().records.size == 2 && !vm.isCheckingIn.value }
        assertEquals(setOf(ben.id, sam.id), church.state.sessions.single().records.keys)
    }

    @Test
    fun anUsherFindsAMemberChecksThemInOnceAndIsToldTheSecondTime() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        openService(grace)
        val usher = CheckInViewModel(AttendanceApi(church.signIn(grace)), "", null)
        usher.refresh()
        church.awaitUntil { usher.session.value != null && !usher.loading.value }

        runBlocking {
            // A search needs two letters; shorter queries send nothing.
            assertTrue(usher.suggestPeople("b").isEmpty())
            assertEquals(listOf("Ben"), usher.suggestPeople("be").map { it.name })
            assertEquals(Success(listOf("Ben")), usher.checkIn(ben.id, null))
        }
        church.awaitUntil { usher.session.value?.records?.any { it.memberId == ben.id } == true }
        runBlocking { assertEquals(AlreadyCheckedIn("Ben"), usher.checkIn(ben.id, "Ben")) }
        assertEquals(listOf("Ben"), usher.recentCheckIns.value.map { it.memberName })
    }

    @Test
    fun aVisitorCardAddsTheVisitorToTheNewcomersOnce() {
        val api = AttendanceApi(church.signIn(church.member("Ben")))
        compose.setContent { VisitorScreen(api) {} }
        repeat(2) {
            compose.onNode(hasSetTextAction() and hasText("Full name")).performTextInput("Ana Lee")
            compose.onNode(hasSetTextAction() and hasText("Phone")).performTextInput("012-3456789")
            compose.onNodeWithText("Submit").performClick()
            church.awaitUntil { church.state.newcomers.isNotEmpty() }
            waitForText(if (it == 0) "Thank you, Ana Lee. Your visitor card was received." else "Ana Lee is already registered.")
        }
        assertEquals(listOf("Ana Lee"), church.state.newcomers.map { it.fullName })
    }

    @Test
    fun aLeaderReadsTheHeadcountOfTheServicesInACustomRange() {
        val grace = church.member("Grace", admin = true)
        openService(grace)
        val vm = LocationViewModel(AttendanceApi(church.signIn(church.member("Ben"))))
        vm.refresh(church.context)
        church.awaitUntil { vm.activeAttendance.value != null && !vm.isLoading.value }
        vm.checkIn(church.context)
        church.awaitUntil { church.state.sessions.single().records.isNotEmpty() && !vm.isCheckingIn.value }

        compose.setContent { HeadcountTrendScreen(AttendanceApi(church.signIn(grace)), {}, {}) }
        compose.onNodeWithText("custom").performClick()
        // Show is enabled once the screen's first (12-week) load is over, so its answer can't replace the custom one.
        val show = hasText("Show") and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(show).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("2026-12-01")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("2026-12-31")
        compose.onNode(show).performClick()
        waitForText("2026-12-01 – 2026-12-31")
        waitForText("1 (0 / 0 / 0)")
    }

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

        // The tab's own first loads end with the headcount (refused to a member): none of them may see the change below.
        church.awaitUntil { synchronized(church.backend.store) { "GET /api/attendance/headcount" in church.backend.store.requests } }
        ben.isChurchAdmin = true
        compose.onNodeWithText("Check again").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Check again")).fetchSemanticsNodes().isEmpty() }
        // Granted: the request card is gone.
        compose.waitUntil(10_000) { compose.onAllNodes(lockCard).fetchSemanticsNodes().isEmpty() }
    }
}

