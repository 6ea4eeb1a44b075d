package ministry.ui

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.TestChurch
import app.management.ui.ManagementScreens
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.MinistryRoutes

/** The church's rota reminder setting (H17), from the management module's Organization section. */
@RunWith(RobolectricTestRunner::class)
class RotaReminderSettingsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(30_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aLeaderMovesTheRemindersToTwoDaysBeforeAndSavesThem() {
        church.signIn(church.member("Grace Admin", admin = true))
        val session = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { ManagementScreens.showChurchOsManagement(session, {}, {}, "organization") }
        compose.waitUntil(30_000) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Rota Reminders")) }.isSuccess
        }
        compose.onNodeWithText("Rota Reminders").performClick()
        // The saved setting (the stand-in's default until one is saved) has loaded once Save is enabled.
        waitFor(hasText("Save") and isEnabled())
        compose.onNodeWithText("18:00").assertExists()
        compose.onNodeWithText(church.context.getString(R.string.members_n, 1)).performClick()
        compose.onNodeWithText(church.context.getString(R.string.members_n, 2)).performClick()
        compose.onNodeWithText("Save").performClick()
        waitFor(hasText("Saved."))
        val saved = MinistryRoutes.data(church.backend).rotaSettings.getValue(church.church.id)
        assertEquals("""{"daysBefore":2,"hour":18,"enabled":true}""", saved.toString())
    }
}
