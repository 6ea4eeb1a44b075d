package app.management

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ManagementRoutes
import java.time.LocalDate

/** The yearly church calendar (I19), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManagementCalendarTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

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
}
