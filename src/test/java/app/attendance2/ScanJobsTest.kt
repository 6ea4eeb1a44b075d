package app.attendance2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.AnnotatedString
import app.TestChurch
import app.attendance.AttendanceScreen
import app.attendance.UsherScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.settingsScreen
import app.attendance.api.AttendanceApi
import app.attendance.scan.ChurchCodeCard
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Grace, an admin, and Ben, Sam and Mia Lee's household (head, spouse, child): gives Grace, Ben, Sam and Mia. */
internal fun TestChurch.leeHousehold(): List<stubs.backend.Store.Member> {
    val grace = member("Grace", admin = true)
    val ben = member("Ben")
    val sam = member("Sam")
    val mia = member("Mia")
    state.households += stubs.backend.CongregationRoutes.Household("h1", church.id, "Lee").apply {
        members[ben.id] = "head"; members[sam.id] = "spouse"; members[mia.id] = "child"
    }
    return listOf(grace, ben, sam, mia)
}

/** The scanning jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScanJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Scans [code] once the scanner is armed (its field empty) and waits until the screen shows [outcome]. */
    private fun scan(code: String, outcome: String) {
        val field = hasSetTextAction() and hasText("Scan QR code")
        // The scanner re-arms (clears) after an outcome; the card scanner's banner keeps it 2.5 s, or
        // 5 s when a member was found.
        compose.waitUntil(30_000) {
            compose.onAllNodes(field and SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
                .fetchSemanticsNodes().size == 1
        }
        compose.onNode(field).performTextReplacement(code)
        compose.onNode(hasText("Scan") and isEnabled()).performClick()
        compose.waitUntil(30_000) { shown(outcome) }
    }

    /** E4: an usher scans a member's Membership Card at the desk; the member is checked in once. */
    @Test
    fun anUsherScansAMembersCardToCheckThemIn() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        val card = runBlocking { AttendanceApi(church.signIn(ben)).getCardToken() as APIResult.Success }.data.payload
        val vm = AttendanceViewModel(AttendanceApi(church.signIn(grace)))
        runBlocking { SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", vm) {}.invoke(this) }
        val session = church.state.sessions.single()
        compose.setContent { UsherScreen(church.signIn(grace), session.title, session.id) {} }
        compose.waitUntil(10_000) { church.backend.store.requests.contains("GET /api/attendance/${session.id}") }
        compose.onNodeWithText("Scan Membership Card").performClick()

        // A card whose token was replaced is refused and checks no one in.
        scan(card.substringBeforeLast(":") + ":stale", "Check-in failed: Not a valid Membership Card")
        assertEquals(emptySet<String>(), session.records.keys)

        // Ben was first recorded as an apology: the card checks him in all the same.
        session.records[ben.id] = "2026-12-20T08:00:00Z"; session.statuses[ben.id] = "apology"
        scan(card, "Ben checked in.")
        assertEquals(setOf(ben.id), session.records.keys)
        assertTrue(session.present(ben.id))
        scan(card, "Ben is already checked in.")
        assertEquals(setOf(ben.id), session.records.keys)

        // The banner opens the member found at the desk, in its member search.
        compose.onNodeWithText("View").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("Ben")).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Ben, Sam and Mia Lee's household, the church's check-in QR and a Sunday service opened by Grace: gives Ben, Sam and the QR's code. */
    private fun leeHouseholdAtAnOpenService(): Triple<stubs.backend.Store.Member, stubs.backend.Store.Member, String> {
        val (grace, ben, sam) = church.leeHousehold()
        val leader = AttendanceApi(church.signIn(grace))
        val code = runBlocking { leader.reissueChurchCode() as APIResult.Success }.data.url
        runBlocking { SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", AttendanceViewModel(leader)) {}.invoke(this) }
        return Triple(ben, sam, code)
    }

    /** E2: a member scans the church's check-in QR and checks in with the household members ticked. */
    @Test
    fun aMemberScansTheChurchQrAndChecksInWithTheirHousehold() {
        val (ben, sam, code) = leeHouseholdAtAnOpenService()
        val session = church.state.sessions.single()
        // Ben sent an apology, then came after all: he checks in with the others.
        session.records[ben.id] = "2026-12-20T08:00:00Z"; session.statuses[ben.id] = "apology"
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        compose.waitUntil(10_000) { shown("Scan QR code") }
        compose.onNodeWithText("Scan QR code").performScrollTo().performClick()

        scan("rrcheckin:other", "This QR code is not a check-in code of your church")
        scan(code, "Mia")
        // Everyone in the household starts ticked; Mia stays home today.
        compose.onNodeWithText("Mia").performClick()
        compose.onNode(hasText("Check In") and isEnabled()).performClick()
        compose.waitUntil(10_000) { shown("You're checked in") }
        assertEquals(setOf(ben.id, sam.id), session.records.keys)
        assertTrue(session.present(ben.id))
    }

    /** E3 and E2: the household members a member unticks on the check-in card stay unticked when they next check in by the church's QR. */
    @Test
    fun theMembersUntickedOnTheCheckInCardStayUntickedWhenScanning() {
        val (ben, sam, code) = leeHouseholdAtAnOpenService()
        compose.setContent { AttendanceScreen(church.signIn(ben)) }
        compose.waitUntil(10_000) { shown("Mia") }
        compose.onNodeWithText("Mia").performScrollTo().performClick()
        compose.onNodeWithText("Scan QR code").performScrollTo().performClick()
        scan(code, "Mia")
        compose.onNode(hasText("Check In") and isEnabled()).performClick()
        compose.waitUntil(10_000) { shown("You're checked in") }
        assertEquals(setOf(ben.id, sam.id), church.state.sessions.single().records.keys)
    }

    /** A8: a member without a church scans the church's invite QR from Settings and asks to join. */
    @Test
    fun aMemberScansTheChurchInviteQrAndAsksToJoin() {
        val dan = stubs.backend.Store.Member(church.backend.store.newId(), "dan", "Dan", null, "", "active", null, false, "en")
        church.backend.store.members[dan.id] = dan
        church.signIn(dan)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { settingsScreen(vm, onBack = {}, showSessionSection = true) }
        compose.waitUntil(10_000) { shown("Church Invite Code") }
        compose.onNodeWithText("Church Invite Code").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("Scan Church QR") }
        compose.onNodeWithText("Scan Church QR").performClick()
        compose.onNode(hasSetTextAction() and hasText("Scan QR code")).performTextReplacement(" ${church.church.inviteCode} ")
        compose.onNodeWithText("Scan").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText(church.church.inviteCode)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Request to join").performClick()
        church.awaitUntil { dan.churchId == church.church.id && dan.status == "pending" }
    }

    /** E7: a leader regenerates the church's check-in code; the card shows the code the church now has. */
    @Test
    fun aLeaderRegeneratesTheChurchCheckInCode() {
        val api = AttendanceApi(church.signIn(church.member("Grace", admin = true)))
        compose.setContent { ChurchCodeCard(api) }
        val codes = stubs.backend.ScanRoutes.data(church.backend).churchCodes
        var shownCode: String? = null
        // Each tap replaces the code; the card shows the new one as a QR code.
        repeat(2) {
            compose.onNode(hasText("Regenerate QR code") and isEnabled()).performClick()
            compose.waitUntil(10_000) {
                val now = codes[church.church.id]
                now != null && now != shownCode && compose.onAllNodes(hasContentDescription(now)).fetchSemanticsNodes().size == 1
            }
            shownCode = codes[church.church.id]
        }
    }
}
