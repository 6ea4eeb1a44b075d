/*
 * Exercises the settings screen end to end against the backend. Each test signs in a member,
 * renders settings and works a dialog or sub-screen. It then checks either the backend's stored
 * state (password hash, layouts, deletion requests, member numbers) or values held by the view
 * model and shared preferences. openSettings() gives the member a known password and waits for the
 * Settings title before returning, and changePassword() fills the three password fields and
 * presses the dialog's button. The language test changes the process-wide RoleTranslator, and
 * stop() sets it back before closing the backend.
 */
package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import testsupport.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import app.roles.RoleTranslator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.ChurchScreensRoutes
import stubs.backend.HomeRoutes
import stubs.backend.InboxRoutes

/**
 * The settings hub (B1) and what it opens: the password dialog (B4; a new password too short is refused there),
 * the theme (B3), the language (B2), the Home widgets' layout (B5), a request to delete the account (B6) and, for an
 * admin, the church's membership settings (B9) and the church info card.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule
    val compose = createComposeRule()

    private val church = TestChurch()

    // Choosing a language sets the app-wide translator; later tests in this JVM expect the default back.
    private val languageBefore = RoleTranslator.language

    @After
    fun stop() {
        // Restoring the language first means it is reset even if closing the backend throws.
        RoleTranslator.language = languageBefore
        church.close()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openSettings(): Pair<stubs.backend.Store.Member, SessionViewModel> {
        // A known hash lets the tests type secret123 as the current password.
        val ann = church.member("Ann").also { it.passwordHash = church.backend.store.hash("secret123") }
        church.signIn(ann)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        compose.setContent { settingsScreen(vm, onBack = {}, showSessionSection = true) }
        waitForText("Settings")
        return ann to vm
    }

    /** Opens the password dialog and sends [current] with [new] typed twice. */
    private fun changePassword(current: String, new: String) {
        compose.onNodeWithText("Change Password").performScrollTo().performClick()
        waitForText("Current Password")
        compose.onNode(hasSetTextAction() and hasText("Current Password")).performTextInput(current)
        compose.onNode(hasSetTextAction() and hasText("New Password")).performTextInput(new)
        compose.onNode(hasSetTextAction() and hasText("Confirm New Password")).performTextInput(new)
        // Two clickable nodes read Change Password, the settings row and the dialog's button;
        // onLast takes the one that comes later in the tree.
        compose.onAllNodes(hasText("Change Password") and hasClickAction()).onLast().performClick()
    }

    @Test
    fun passwordIsChangedFromTheSettingsDialog() {
        val (ann, _) = openSettings()
        changePassword("secret123", "newsecret1")
        // The store keeps only hashes, so success means the member's hash now equals the hash of
        // the new password.
        church.awaitUntil { ann.passwordHash == church.backend.store.hash("newsecret1") }
        // The dialog counts as closed once its Current Password field is gone.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Current Password").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aNewPasswordUnderEightCharactersIsRefusedBeforeItIsSent() {
        openSettings()
        // short12 has 7 characters, one fewer than the 8 the check requires.
        changePassword("secret123", "short12")
        waitForText("New password must be at least 8 characters.")
        // The store's request log has no change-password entry, so the refusal happened in the app
        // before any request was sent.
        assertFalse("POST /api/auth/change-password" in church.backend.store.requests)
    }

    @Test
    fun themeAndLanguageChoicesAreKept() {
        val (_, vm) = openSettings()
        compose.onNodeWithText("Dark").performScrollTo().performClick()
        compose.waitUntil(10_000) { vm.appearanceMode.value == "dark" }
        compose.onNodeWithText("Language").performScrollTo().performClick()
        waitForText("Bahasa Melayu")
        compose.onNodeWithText("Bahasa Melayu").performClick()
        compose.waitUntil(10_000) { vm.appLanguage.value == "malay" }
        // Reads the same preferences the view model writes, under the keys rr_appearance_mode and
        // rr_app_language.
        val prefs = ServerEnvironmentOptions(church.context).preferences()
        assertEquals("dark", prefs.getString("rr_appearance_mode", null))
        assertEquals("malay", prefs.getString("rr_app_language", null))
    }

    @Test
    fun homeWidgetsAreReorderedAndSavedThenResetToTheChurchDefaults() {
        val (ann, _) = openSettings()
        compose.onNodeWithText("Add, remove, and reorder home widgets").performScrollTo().performClick()
        waitForText("My Serving")
        // Move the second widget, My Serving, above My Membership, and save.
        compose.onAllNodesWithContentDescription("Move up")[0].performClick()
        compose.onNodeWithText("Save Changes").performScrollTo().performClick()
        val layouts = HomeRoutes.data(church.backend).layouts
        church.awaitUntil { layouts[ann.id] != null }
        // take(2) checks only the first two ids, so the rest of the layout may come back in any
        // order.
        assertEquals(listOf("ministry.my_serving", "membership.my_membership"), layouts[ann.id]!!.take(2).map { it.id })
        // The buttons come back once the saved layout has been reloaded.
        waitForText("Save Changes")

        // Reset asks for confirmation first; once it is confirmed, the member's saved layout is
        // removed from the backend.
        compose.onNodeWithText("Reset to Church Defaults").performScrollTo().performClick()
        compose.onNodeWithText("Reset").performClick()
        church.awaitUntil { layouts[ann.id] == null }
    }

    @Test
    fun aResetThatCannotReachTheServerShowsItsErrorAndNoSavedHint() {
        openSettings()
        compose.onNodeWithText("Add, remove, and reorder home widgets").performScrollTo().performClick()
        waitForText("My Serving")
        // Closing the backend before the reset makes the request fail, which sends the screen down
        // its error path.
        church.backend.close()
        compose.onNodeWithText("Reset to Church Defaults").performScrollTo().performClick()
        compose.onNodeWithText("Reset").performClick()
        waitForText("Unable to reset dashboard preferences.")
        // The success message must not appear next to the error.
        assertTrue(compose.onAllNodesWithText("Dashboard preferences saved successfully.").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aMemberAsksForTheirAccountsDeletionWithTheirPassword() {
        val (ann, _) = openSettings()
        compose.onNodeWithText("Delete account").performScrollTo().performClick()
        // The deletion dialog's password field appears asynchronously; onNode then expects it to
        // be the only text field.
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("secret123")
        compose.onNodeWithText("Delete my account").performClick()
        compose.onNodeWithText("Yes, delete my account").performClick()
        // Passes once the backend holds a deletion request for this member whose status is
        // requested.
        church.awaitUntil { ChurchScreensRoutes.deletionRequestsOf(church.backend).any { it.memberId == ann.id && it.status == "requested" } }
    }

    @Test
    fun anAdminOpensTheMembershipSettingsAndReissuesTheMemberIds() {
        val admin = church.member("Ann", admin = true)
        val ben = church.member("Ben")
        church.signIn(admin)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        // Settings is rendered only after access has loaded. showSessionSection is left at its
        // default here.
        church.awaitUntil { vm.access.value != null }
        compose.setContent { settingsScreen(vm, onBack = {}) }
        compose.onNodeWithText("Membership Settings").performScrollTo().performClick()
        waitForText("Reissue All Member IDs")
        compose.onNodeWithText("Reissue All Member IDs").performScrollTo().performClick()
        val numbers = InboxRoutes.data(church.backend).memberNumbers
        // Reissuing must give a number both to the admin and to the other member.
        church.awaitUntil { numbers[admin.id] != null && numbers[ben.id] != null }
    }

    @Test
    fun theChurchInfoCardOpensTheOrganizationSection() {
        church.signIn(church.member("Ann", admin = true))
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        vm.restoreSession()
        church.awaitUntil { vm.access.value != null }
        // AuthNavigation renders the app's whole navigation, so settings is reached through the
        // Settings icon rather than composed directly.
        compose.setContent { AuthNavigation(vm) }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Organization \u2192").performScrollTo().performClick()
        waitForText("Organisation Units")
    }
}
