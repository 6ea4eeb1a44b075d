/*
 * Renders the settings screen for a signed-in member, taps each legal row, and checks that the
 * VIEW intent it starts points at the test backend's base URL plus the page path. The helper
 * opened() scrolls to a row, clicks it, waits for Compose to go idle and then takes the next
 * started activity from Robolectric's shadow application. Each call uses up one recorded start, so
 * the two rows must be opened in turn.
 */
package app.ui

import android.app.Application
import android.content.Intent
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings hub's legal links (B8) open the privacy and terms pages under the server set in settings. */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    @After
    fun stop() = church.close()

    /**
     * Fails with the row's name if the click started nothing. Robolectric's nextStartedActivity
     * removes the intent it returns, so a second call sees only later starts.
     */
    private fun opened(row: String): Intent {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        compose.onNodeWithText(row).performScrollTo().performClick()
        compose.waitForIdle()
        return checkNotNull(app.nextStartedActivity) { "$row opened nothing" }
    }

    @Test
    fun privacyAndTermsOpenTheirPagesOnTheConfiguredServer() {
        church.signIn(church.member("Ann"))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { settingsScreen(vm, onBack = {}, showSessionSection = true) }
        // The settings list fills in asynchronously. Waiting until the Privacy Policy text exists
        // keeps the click from landing on an empty tree.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Privacy Policy").fetchSemanticsNodes().isNotEmpty() }

        val privacy = opened("Privacy Policy")
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // trimEnd('/') keeps the expectation to a single slash before the page path, whether or
        // not the base URL ends in one.
        assertEquals(church.backend.baseUrl.trimEnd('/') + "/privacy", privacy.dataString)
        assertEquals(church.backend.baseUrl.trimEnd('/') + "/terms", opened("Terms of Service").dataString)
    }
}
