package app.management

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ManagementRoutes
import java.time.LocalDate

/** The management pages not drawn in ManagementScreensTest, against the backend stand-in. */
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
}
