package app.ui

import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import testsupport.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.BackendRule

/**
 * The sign-in form's other ways in, from the program's start: creating an account with a new church (A3), a
 * forgotten password reset with the mailed code (A4, A5); the way out, signing out from Settings (A6); and
 * Settings' space switch between the church workspace and the personal space (A9).
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val backendRule = BackendRule()
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(composeRule)

    private val store get() = backendRule.backend.store

    private fun waitForText(text: String) = composeRule.waitUntil(15_000) {
        composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) = composeRule.onNodeWithText(text).performScrollTo().performClick()

    /** Types [values] into the form's text fields, in their order on the screen. */
    private fun fill(vararg values: String) = values.forEachIndexed { i, value ->
        composeRule.onAllNodes(hasSetTextAction())[i].performScrollTo().performTextInput(value)
    }

    @Test
    fun anAccountIsCreatedWithANewChurchAndOpensItsWorkspace() {
        waitForText("Create an account")
        tap("Create an account")
        waitForText("Join MelvaZa")
        tap("Create new church")
        fill("Hope Pastor", "hopepastor", "pastor@hope.example", "long-password", "long-passwort",
            "Hope Chapel", "office@hope.example", "0123456789")
        tap("I agree to the Privacy Policy and Terms.")
        // A confirmation that differs is named, and the account can't be sent until it matches.
        waitForText("Passwords don't match.")
        composeRule.onNodeWithText("Create account").assertIsNotEnabled()
        composeRule.onAllNodes(hasSetTextAction())[4].performScrollTo().performTextClearance()
        composeRule.onAllNodes(hasSetTextAction())[4].performTextInput("long-password")
        tap("Create account")
        // The church workspace's bottom bar shows the module hub tab.
        waitForText("Modules")
        val pastor = store.memberByUsername("hopepastor")!!
        assertEquals("Hope Chapel", store.churches[pastor.churchId]?.name)
        assertEquals(true, pastor.isChurchAdmin)
    }

    /** Registers Chen Wei, with a church and a mail address, through the stand-in's own endpoint. */
    private fun registerChen() {
        val connection = URL(backendRule.backend.baseUrl + "/api/auth/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"username":"chen","password":"old-password","name":"Chen Wei","email":"chen@example.org","churchName":"Grace Church"}""".toByteArray())
        }
        assertEquals(201, connection.responseCode)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCodeAndSignsIn() {
        registerChen()
        waitForText("Forgot password?")
        tap("Forgot password?")
        fill("chen")
        tap("Send reset instructions")
        waitForText("If the account exists, a reset code has been sent.")
        val code = store.outbox.single().body.substringAfter("code is ").trim()
        tap("I have my reset code")
        // A wrong code is refused with the server's reason, and the form stays for another try.
        fill("000000", "new-password", "new-password")
        tap("Reset password")
        waitForText("The reset code is invalid or has expired")
        // A short password is refused without spending the code, so a longer one goes through with it.
        (0..2).forEach { composeRule.onAllNodes(hasSetTextAction())[it].performScrollTo().performTextClearance() }
        fill(code, "short", "short")
        tap("Reset password")
        waitForText("Password must be at least 8 characters")
        (1..2).forEach {
            composeRule.onAllNodes(hasSetTextAction())[it].performScrollTo().performTextClearance()
            composeRule.onAllNodes(hasSetTextAction())[it].performTextInput("new-password")
        }
        tap("Reset password")
        waitForText("Modules")
        assertEquals(store.hash("new-password"), store.memberByUsername("chen")!!.passwordHash)
    }

    /** The mail's link, pasted whole into the code field, gives its token. */
    @Test
    fun aPasswordResetAskedForByEmailTakesTheMailedLinkAndSignsInWithThatEmail() {
        registerChen()
        waitForText("Forgot password?")
        tap("Forgot password?")
        fill("chen@example.org")
        tap("Send reset instructions")
        waitForText("If the account exists, a reset code has been sent.")
        tap("I have my reset code")
        val code = store.outbox.single().body.substringAfter("code is ").trim()
        fill("https://app.example/reset-password?token=$code&lang=en", "new-password", "new-password")
        tap("Reset password")
        waitForText("Modules")
    }

    @Test
    fun signingOutFromSettingsClosesTheSessionAndShowsTheSignInForm() {
        registerChen()
        waitForText("Sign in securely")
        fill("chen", "old-password")
        tap("Sign in securely")
        waitForText("Modules")
        composeRule.onNodeWithText("Profile").performClick()
        waitForText("Settings")
        tap("Settings")
        val refreshToken = ServerEnvironmentOptions(composeRule.activity).authPreferences()!!.getString("refreshToken", null)!!
        tap("Sign out")
        waitForText("Sign in securely")
        // The server's session is closed in the background; the call resumes on the main looper between its requests.
        composeRule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); synchronized(store) { refreshToken !in store.refreshTokens } }
        assertNull(ServerEnvironmentOptions(composeRule.activity).accessToken)
    }

    @Test
    fun settingsSwitchFromTheChurchWorkspaceToThePersonalSpaceAndBack() {
        registerChen()
        waitForText("Sign in securely")
        fill("chen", "old-password")
        tap("Sign in securely")
        waitForText("Modules")
        composeRule.onNodeWithContentDescription("Settings").performClick()
        tap("Personal")
        // The personal space's tabs; the stand-in holds the member's space.
        waitForText("My Profile")
        assertEquals("personal", store.memberByUsername("chen")!!.context)
        // The space is remembered for the member's next sign-in.
        assertEquals("personal", ServerEnvironmentOptions(composeRule.activity).preferences().getString("rr_last_space_${store.memberByUsername("chen")!!.id}", null))
        composeRule.onNodeWithText("My Profile").performClick()
        tap("Grace Church")
        waitForText("Modules")
        assertEquals("church", store.memberByUsername("chen")!!.context)
    }
}
