package app.dashboard

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.ui.AuthNavigation
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.InboxRoutes

/** Notifications (C3) from the church workspace's bell: read one by tapping it, then all at once. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aMemberReadsOneNotificationThenMarksAllRead() {
        val ben = church.member("Ben")
        val rota = InboxRoutes.notify(church.backend, ben.id, "Rota", "You serve on Sunday")
        val meeting = InboxRoutes.notify(church.backend, ben.id, "Meeting", "The board meets on Friday")
        church.signIn(ben)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { AuthNavigation(vm) }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications").performClick()
        waitForText("Rota")
        compose.onNodeWithText("Rota").performClick()
        church.awaitUntil { rota.readAt != null }
        waitForText("Mark All Read")
        compose.onNodeWithText("Mark All Read").performClick()
        church.awaitUntil { meeting.readAt != null }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mark All Read").fetchSemanticsNodes().isEmpty() }
    }
}
