/*
 * Decides on each return to the foreground whether the app lock should engage, and starts
 * authentication when it must. ON_STOP records an elapsedRealtime timestamp in the shared
 * AppLockState. The next ON_START compares it with the configured timeout and updates isLocked and
 * wasLocked. ON_RESUME retries the prompt if unlocking is still needed.
 */
package app.lock

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BiometricLifecycleObserver(
    private val settings: AppLockState,
    private val context: Context,
    private val title: String,
    private val subtitle: String,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val pendingCallback: MutableState<((Boolean) -> Unit)?>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Matches on the enum ordinal, so the numbers below depend on Lifecycle.Event's
        // declaration order: ON_START is 1, ON_RESUME 2, ON_STOP 4.
        when (event.ordinal) {
            // ON_STOP: remember when the app went to the background
            4 -> {
                val now = SystemClock.elapsedRealtime()
                // Skipped while a prompt is up, so the stop caused by the credential screen
                // launched from authenticate is not counted as leaving the app.
                if (!settings.isPromptShowing()) {
                    settings.lastStoppedAt = now
                }
            }
            // ON_START: lock again once the configured timeout has passed
            1 -> {
                val now = SystemClock.elapsedRealtime()
                val stoppedAt = settings.lastStoppedAt
                val shouldUnlock: Boolean
                if (stoppedAt != null) {
                    // Cleared so each stop is measured once; a later ON_START with no new stop
                    // takes the else branch.
                    settings.lastStoppedAt = null
                    val pending = settings.isLockPending()
                    val current = settings.currentSettings()
                    val biometricOn = settings.isBiometricAvailable()
                    val locked = if (!pending) {
                        // Example: a 5 minute timeout is 300000 ms; stopped at 1000000 and started
                        // at 1250000 gives 250000, so no lock, while 1300000 locks. A negative gap
                        // also locks.
                        val elapsed = now - stoppedAt
                        current.enabled && biometricOn &&
                            (elapsed < 0L || elapsed >= current.timeoutMinutes * 60000L)
                    } else {
                        true
                    }
                    settings.isLocked.value = locked
                    if (settings.isLockPending()) {
                        settings.wasLocked = true
                    }
                    shouldUnlock = settings.isUnlockNeeded()
                } else {
                    shouldUnlock = settings.isUnlockNeeded()
                }
                if (shouldUnlock) {
                    tryAuthenticate(settings, context, title, subtitle, launcher, pendingCallback)
                }
            }
            // ON_RESUME
            2 -> {
                if (settings.isUnlockNeeded()) {
                    tryAuthenticate(settings, context, title, subtitle, launcher, pendingCallback)
                }
            }
            else -> {}
        }
    }
}
