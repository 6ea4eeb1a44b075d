/*
 * Tests the personal space's app lock, composed inside AuthScreen under Robolectric, by reading
 * what the test itself can control and observe. The shadowed KeyguardManager decides whether the
 * device counts as secure. openWithLockOn flips the settings switch, then swaps the wrapped
 * content for a plain "My prayers" text and sets the device's security for the case under test.
 * The checks then look for a dialog node (the lock), the FLAG_SECURE bit on the window, the
 * backend's request log, and relocking as the activity is paused and resumed while Robolectric's
 * clock is advanced.
 */
package com.melvaza.churchos

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import testsupport.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.TestChurch
import app.lock.AuthScreen
import app.network.ServerEnvironmentOptions
import app.notifications.AuthResult
import app.notifications.NavigationHost
import app.notifications.SessionViewModel
import app.ui.settingsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A12: the personal space's app lock, turned on in its settings, covers the space only where the device has a secure lock screen. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /**
     * A fresh TestChurch for each test supplies the context, backend and sign-in helpers, and stop
     * closes it after every test.
     */
    private val church = TestChurch()

    /**
     * Hosts the content in a plain ComponentActivity, so compose.activity gives the window whose
     * flags the tests read.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun stop() = church.close()

    /** Turns the lock on with the switch of the personal settings (a device with a secure lock screen), then opens the space again on a device secure or not. */
    private fun openWithLockOn(deviceSecure: Boolean, vm: SessionViewModel = SessionViewModel(ServerEnvironmentOptions(church.context))) {
        // The shadow sets what isDeviceSecure reports on this context's KeyguardManager.
        val keyguard = shadowOf(church.context.getSystemService(KeyguardManager::class.java))
        // The device is made secure before the switch is flipped, so the lock is turned on under
        // the same condition in every test. The requested security is applied only afterwards.
        keyguard.setIsDeviceSecure(true)
        // Chooses what AuthScreen wraps: the settings screen at first, the "My prayers" text once
        // set to false.
        val inSettings = mutableStateOf(true)
        // key(inSettings.value) gives the composition a new identity when the flag flips, so
        // AuthScreen and its content are composed anew and any state they remember is dropped.
        compose.setContent { key(inSettings.value) { AuthScreen(vm) { if (inSettings.value) settingsScreen(vm, {}, true) else Text("My prayers") } } }
        // onNode needs exactly one toggleable node on the settings screen, or it fails. assertIsOn
        // checks that the click turned the lock on.
        compose.onNode(isToggleable()).performScrollTo().performClick().assertIsOn()
        keyguard.setIsDeviceSecure(deviceSecure)
        inSettings.value = false
        // Waits until the wrapped text is in the tree, so the swapped content has been composed; a
        // lock dialog may still lie over it.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("My prayers").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSecureDeviceStartsLockedAndHidesTheSpaceFromScreenshots() {
        openWithLockOn(deviceSecure = true)
        // The lock shows as a dialog node; any dialog within 10 seconds passes.
        compose.waitUntil(10_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        val flags = compose.activity.window.attributes.flags
        // Infix and binds tighter than !=, so this tests the masked FLAG_SECURE bit, which keeps
        // the window's content out of screenshots.
        assertTrue(flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun withoutASecureLockScreenTheSpaceStaysOpen() {
        openWithLockOn(deviceSecure = false)
        // Lets composition settle before counting, so zero dialogs means the lock stayed off even
        // though it is on in settings.
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodes(isDialog()).fetchSemanticsNodes().size)
    }

    /** A9: from the locked personal space, the member goes over to their church's workspace. */
    @Test
    fun theLockedPersonalSpaceOffersTheChurchWorkspace() {
        church.signIn(church.member("Ann"))
        val options = ServerEnvironmentOptions(church.context)
        // commit writes synchronously, so the launch context is stored before SessionViewModel
        // reads the preferences.
        options.preferences().edit().putString("rr_default_launch_context", "personal").commit()
        val vm = SessionViewModel(options)
        vm.ensureSession()
        // ensureSession runs asynchronously; this polls until the session is authenticated.
        church.awaitUntil { vm.sessionState.value is AuthResult.Authenticated }
        assertEquals(NavigationHost.PERSONAL, vm.activeContext.value)
        // The same vm is passed in, so the lock covers this member's personal session.
        openWithLockOn(deviceSecure = true, vm)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Go to Church workspace").fetchSemanticsNodes().isNotEmpty() }
        // The member closes the system's unlock prompt, which leaves the lock's own buttons free.
        compose.runOnIdle { ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled") }
        compose.onNodeWithText("Go to Church workspace").performClick()
        church.awaitUntil { vm.activeContext.value == NavigationHost.CHURCH }
        // The count runs over every request in the store's log since the church was set up, not
        // only those after the click.
        assertEquals(2, church.backend.store.requests.count { it == "POST /api/me/context" })
    }

    /** In the app itself, whose screens get a language-wrapped context, the lock still hides the personal space from screenshots. */
    @Test
    fun theLockInTheRunningAppHidesThePersonalSpace() {
        church.signIn(church.member("Ann"))
        val options = ServerEnvironmentOptions(church.context)
        options.preferences().edit().putString("rr_default_launch_context", "personal").commit()
        // Turns the lock on by writing its stored flag directly, so the app starts with the lock
        // on without visiting settings.
        church.context.getSharedPreferences("com.melvaza.churchos.peribadi_lock", Context.MODE_PRIVATE).edit().putBoolean("lock_enabled", true).commit()
        shadowOf(church.context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        // use closes the scenario when the block ends. The longer 15-second wait allows for the
        // full app start.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(15_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
            // Checks the launched MainActivity's window, not the rule's ComponentActivity.
            scenario.onActivity { assertTrue(it.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) }
        }
    }

    /** The lock goes off only after an unlock, and comes back once the space was in the background for the timeout (5 minutes). */
    @Test
    fun theLockGoesOffOnlyAfterAnUnlockAndComesBackAfterTheTimeout() {
        shadowOf(church.context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val vm = SessionViewModel(ServerEnvironmentOptions(church.context))
        // No content swap here: the settings screen stays inside AuthScreen, so the same switch is
        // both turned on and then tried again.
        compose.setContent { AuthScreen(vm) { settingsScreen(vm, {}, true) } }
        val lockSwitch = compose.onNode(isToggleable())
        lockSwitch.performScrollTo().performClick().assertIsOn()
        // A second click asks to turn the lock off, which raises the system unlock prompt instead
        // of switching at once.
        lockSwitch.performClick()
        compose.runOnIdle { ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled") }
        // After the prompt is cancelled the switch is still on, so turning the lock off needs a
        // successful unlock.
        lockSwitch.assertIsOn()
        // Sends the activity to CREATED, advances Robolectric's clock while it is away, resumes
        // it, and reports whether a lock dialog shows.
        fun backAfter(minutes: Long): Boolean {
            compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
            ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
            compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
            compose.waitForIdle()
            return compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty()
        }
        // Four minutes away is under the timeout, so no lock. The next call is timed from its own
        // pause, so exactly five minutes away reaches the timeout and relocks.
        assertEquals(false, backAfter(4))
        assertEquals(true, backAfter(5))
    }
}
