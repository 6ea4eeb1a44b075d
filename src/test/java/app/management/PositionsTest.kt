package app.management

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes
import stubs.backend.PositionsRoutes

/** The organization section's Roles & Permissions page (job I3), drawn against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PositionsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    // The page is a lazy list: a row off the screen is not composed until the list scrolls to it,
    // and a row that is still loading is not in the list yet, so this retries until it is.
    private fun scrollTo(matcher: SemanticsMatcher) = compose.run {
        waitUntil(30_000) {
            try {
                onNode(hasScrollToNodeAction()).performScrollToNode(matcher)
                true
            } catch (e: AssertionError) {
                // A page short enough to need no scrolling has no scroll action.
                onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
            }
        }
        onNode(matcher)
    }

    @Test
    fun anAdminRenamesAPositionAndPreviewsAHoldersAccess() {
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        val lead = "${youth.id}:lead"
        val dan = church.member("Dan Lee")
        MinistryRoutes.data(church.backend).seats += MinistryRoutes.Seat(church.backend.store.newId(), dan.id, youth.id, lead)
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        scrollTo(hasText("Roles & Permissions")).performClick()
        scrollTo(hasText("Department Lead")).performClick()
        // The holder's row, with its access button, once the members are loaded.
        scrollTo(hasText("Access") and hasClickAction())
        val name = scrollTo(hasSetTextAction() and hasText("English name"))
        name.performTextClearance()
        name.performTextInput("Youth Pastor")
        compose.onNodeWithText("Rename").performScrollTo().performClick()
        compose.waitUntil(30_000) { PositionsRoutes.data(church.backend).names.containsKey(lead) }
        assertEquals("Youth Pastor", PositionsRoutes.data(church.backend).names[lead])

        scrollTo(hasText("Access") and hasClickAction()).performClick()
        scrollTo(hasText("ministry: manage · Youth"))
    }
}
