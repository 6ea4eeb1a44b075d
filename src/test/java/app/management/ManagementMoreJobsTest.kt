package app.management

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ManagementRoutes
import java.io.File
import java.time.LocalDate

/** The management pages not drawn in ManagementScreensTest, against the backend stand-in. */
// By name, so the letter's share runs last: under the test's dispatcher the share resumes off the
// main thread, and a test that follows it in the same JVM finds its section's data never loaded.
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class ManagementMoreJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aCalendarEventIsRemovedFromItsYearAndOtherYearsAreReachable() {
        val year = LocalDate.now().year
        val service = ManagementRoutes.seedEvent(church.backend, "Easter service", "$year-04-05T09:00", "Main hall")
        ManagementRoutes.seedEvent(church.backend, "Old retreat", "${year - 1}-06-01T09:00")
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "calendar") }
        compose.waitUntil(30_000) { shown(hasText("Easter service")) }
        assertFalse(shown(hasText("Old retreat")))
        // Tapped until the stand-in holds it: a tap while the year still loads may miss its row.
        compose.waitUntil(30_000) {
            if (!service.removed && shown(hasText("Remove"))) compose.onNodeWithText("Remove").performClick()
            service.removed
        }
        compose.waitUntil(30_000) { !shown(hasText("Easter service")) }
        compose.onNodeWithText("Previous year").performClick()
        compose.waitUntil(30_000) { shown(hasText("Old retreat")) }
    }

    // In a class apart from ManagementScreensTest's PDF downloads: FileProvider keeps the first
    // cache folder it is asked about for the whole JVM, and Robolectric gives each test its own.
    @Test
    fun acceptingAShownEventSyncsItBackToTheChurchCalendar() {
        val year = LocalDate.now().year
        val service = ManagementRoutes.seedEvent(church.backend, "Easter service", "$year-04-05T09:00", "Main hall")
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "calendar") }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("$year-04-05")).fetchSemanticsNodes().isNotEmpty() }
        // Removed from the church calendar elsewhere while shown here: accepting the row restores it.
        service.removed = true
        val accept = church.context.getString(R.string.leadership_caled_accept)
        compose.waitUntil(30_000) {
            if (service.removed) try { compose.onNodeWithText(accept).performSemanticsAction(SemanticsActions.OnClick) } catch (e: AssertionError) {}
            !service.removed
        }
    }

    @Test
    fun thePlanningLettersPdfIsHandedOnToBeShared() {
        ManagementRoutes.seedCycle(church.backend, 2027, "BUDGET_OPEN", emptyMap())
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "governance") }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Annual Planning"))
        compose.onNodeWithText("Annual Planning").performClick()
        compose.waitUntil(30_000) { shown(hasText("Planning letter")) }
        compose.onNodeWithText("Planning letter").performClick()
        compose.waitUntil(30_000) { shown(hasText("Share PDF")) }
        compose.onNodeWithText("Share PDF").performClick()
        val app = shadowOf(church.context as Application)
        compose.waitUntil(30_000) { app.peekNextStartedActivity() != null }
        val shared = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", shared.action to shared.type)
        val pdf = File(church.context.cacheDir, "receipts/Surat-Pekeliling-Bendahari-Bajet-FY2027.pdf").readText()
        assertTrue(pdf.startsWith("%PDF") && "Annual planning 2027" in pdf)
    }
}
