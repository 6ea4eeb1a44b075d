package app.attendance2

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import stubs.backend.MinistryRoutes
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.TestChurch
import app.attendance.AttendanceScreen
import app.attendance.ActionScreen
import app.attendance.StatusEditor
import stubs.backend.CongregationRoutes
import androidx.compose.ui.test.hasClickAction
import org.junit.Assert.assertTrue
import app.attendance.api.AttendanceApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.app.Application
import android.content.Intent
import java.io.File
import org.robolectric.RobolectricTestRunner

/** A leader reviews a past session from the attendance tab and corrects a member's status (E8). */
@RunWith(RobolectricTestRunner::class)
class SessionReviewTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** E6: a leader opens a new session for a unit from the sessions list; it is listed at once. */
    @Test
    fun aLeaderOpensANewSessionForAUnitFromTheSessionsList() {
        val worship = MinistryRoutes.seedUnit(church.backend, "Worship")
        compose.setContent { AttendanceScreen(church.signIn(church.member("Grace", admin = true))) }
        waitForText("Past sessions")
        compose.onNodeWithText("Past sessions").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("New").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("New").performClick()
        waitForText("Worship")
        compose.onNodeWithText("Create").performClick()
        church.awaitUntil { church.state.sessions.isNotEmpty() }
        val session = church.state.sessions.single()
        assertEquals(worship.id to "Sunday Service", session.unitId to session.title)
        waitForText("Sunday Service")
    }

    @Test
    fun aLeaderOpensAPastSessionAndCorrectsAMembersStatus() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        runBlocking {
            SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", AttendanceViewModel(AttendanceApi(church.signIn(grace)))) {}.invoke(this)
        }
        val session = church.state.sessions.single()
        session.records[ben.id] = "2026-12-20T09:00:00Z"

        compose.setContent { AttendanceScreen(church.signIn(grace)) }
        waitForText("Past sessions")
        compose.onNodeWithText("Past sessions").performScrollTo().performClick()
        waitForText("Sunday Service")
        compose.onNodeWithText("Sunday Service").performClick()

        // The session's attended members; a tap on one opens the status picker.
        waitForText("Export")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Ben"))
        compose.onNodeWithText("Ben").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        // The options are remove, apology and absent (the current status, present, is not offered).
        val absent = church.context.getString(2131691475)
        val options = compose.onAllNodes(hasText(absent) and hasAnyAncestor(isDialog())).fetchSemanticsNodes()
        compose.onAllNodes(hasText(absent) and hasAnyAncestor(isDialog()))[if (options.size == 1) 0 else 2].performClick()
        // The dialog's buttons: dismiss, then confirm.
        val button = hasAnyAncestor(isDialog()) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.onAllNodes(button)[1].performClick()

        church.awaitUntil { session.statuses[ben.id] == "absent" }
        assertEquals(listOf(listOf(ben.id, "set_status", "absent", "")), session.corrections)
        // The picker closes once the correction is saved.
        compose.waitUntil(10_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        // System Back from the session returns to the sessions list (its New action), not the tab.
        compose.runOnIdle { ((compose as AndroidComposeTestRule<*, *>).activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("New").fetchSemanticsNodes().isNotEmpty() }
    }

    /** E8: a session counts as attended its members present, late or online, not those absent or with an apology. */
    @Test
    fun aSessionCountsItsPresentLateAndOnlineMembersAsAttended() {
        val grace = church.member("Grace", admin = true)
        runBlocking {
            SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", AttendanceViewModel(AttendanceApi(church.signIn(grace)))) {}.invoke(this)
        }
        val session = church.state.sessions.single()
        listOf("Ben" to "present", "Sam" to "late", "Tom" to "online", "Ann" to "absent", "Joy" to "apology").forEach { (name, status) ->
            church.member(name).let { session.records[it.id] = "2026-12-20T09:00:00Z"; session.statuses[it.id] = status }
        }
        compose.setContent { AttendanceScreen(token = session.id, apiClient = church.signIn(grace), onBack = {}) }
        waitForText("Export")
        // Three of the five records.
        compose.onNode(hasText("3") and hasAnySibling(hasText(church.context.getString(2131691805)))).assertExists()
    }

    /** Opens a session with Grace in, Ben's apology and Sam not yet recorded; gives the session. */
    private fun sessionWithAnApology(grace: stubs.backend.Store.Member, ben: stubs.backend.Store.Member, api: AttendanceApi): CongregationRoutes.Session {
        runBlocking { SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", AttendanceViewModel(api)) {}.invoke(this) }
        return church.state.sessions.single().apply {
            records[grace.id] = "2026-12-20T09:00:00Z"
            records[ben.id] = "2026-12-20T09:00:00Z"; statuses[ben.id] = "apology"
        }
    }

    /** E8: the session's add list offers only the roster members with no record; one added is recorded present and leaves it. */
    @Test
    fun theSessionsAddListOffersOnlyTheMembersNotYetRecorded() {
        val (grace, ben, sam) = listOf(church.member("Grace", admin = true), church.member("Ben"), church.member("Sam"))
        val api = AttendanceApi(church.signIn(grace))
        val session = sessionWithAnApology(grace, ben, api)
        compose.setContent { ActionScreen(AttendanceViewModel(api, session.id, null), {}, {}) }
        waitForText("Sam")
        assertTrue(compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isEmpty())
        // Sam's row has the add button first, then the one that opens the sessions sheet.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick()
        church.awaitUntil { session.present(sam.id) }
        waitForText(church.context.getString(2131690833))
        assertEquals("apology", session.statuses[ben.id])
    }

    /** E8: in the status editor a member with no record is marked present at a tap; one already marked goes to the status picker. */
    @Test
    fun theStatusEditorMarksOnlyAnUnmarkedMemberPresentAtATap() {
        val (grace, ben, sam) = listOf(church.member("Grace", admin = true), church.member("Ben"), church.member("Sam"))
        val api = AttendanceApi(church.signIn(grace))
        val session = sessionWithAnApology(grace, ben, api)
        val vm = AttendanceViewModel(api, session.id, null)
        vm.load()
        church.awaitUntil { vm.detail.value != null }
        var picked: String? = null
        compose.setContent { StatusEditor(vm.detail.value!!, vm, { picked = it.memberName }, {}) }
        compose.onNodeWithText("Sam").performClick()
        church.awaitUntil { session.present(sam.id) }
        compose.onNodeWithText("Ben").performClick()
        compose.runOnIdle { assertEquals("Ben", picked) }
        assertEquals("apology", session.statuses[ben.id])
    }

    @Test
    fun aLeaderSharesASessionsAttendanceListAsACsv() {
        val grace = church.member("Grace", admin = true)
        val ben = church.member("Ben")
        church.member("Sam")
        runBlocking {
            SubmitFormJob("unit-1", "Sunday Service", "2026-12-20", AttendanceViewModel(AttendanceApi(church.signIn(grace)))) {}.invoke(this)
        }
        val session = church.state.sessions.single()
        session.records[ben.id] = "2026-12-20T09:00:00Z"

        compose.setContent { AttendanceScreen(token = session.id, apiClient = church.signIn(grace), onBack = {}) }
        waitForText("Export")
        compose.onNodeWithText("Export").performClick()

        val chooser = shadowOf(church.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv", share.type)
        val csv = File(church.context.cacheDir, "exports/attendance-2026-12-20.csv").readText()
        assertEquals(
            listOf("Name,Date,Status", "\"Grace\",\"2026-12-20\",\"\"", "\"Ben\",\"2026-12-20\",\"present\"", "\"Sam\",\"2026-12-20\",\"\""),
            csv.trim().lines()
        )
    }
}
