package app.lock

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf

/** The personal space's lock settings: on or off, and how long the app may stay in the background. */
data class LockSettings(val enabled: Boolean, val timeoutMinutes: Int)

/**
 * State of the personal space's app lock, with its settings kept in [prefs]. The lock needs a
 * secure device lock screen ([deviceSecure]); while it is on, the app starts locked.
 */
class AppLockState(private val prefs: SharedPreferences, private val deviceSecure: () -> Boolean) {
    private val settings = mutableStateOf(
        LockSettings(prefs.getBoolean("lock_enabled", false), prefs.getInt("lock_timeout_minutes", 5))
    )

    /** A biometric or device credential prompt is showing. */
    val isPrompting = mutableStateOf(false)

    /** The content is covered until the user authenticates. */
    val isLocked = mutableStateOf(settings.value.enabled && deviceSecure())

    /** The last attempt failed, so the retry hint shows. */
    val showRetry = mutableStateOf(false)

    /** The lock came back on while the app was in the background. */
    var wasLocked = false

    /** elapsedRealtime of the last ON_STOP, or null once it has been used. */
    var lastStoppedAt: Long? = null

    fun currentSettings(): LockSettings = settings.value

    fun saveSettings(update: LockSettings) {
        prefs.edit().putBoolean("lock_enabled", update.enabled).putInt("lock_timeout_minutes", update.timeoutMinutes).apply()
        settings.value = update
        // Switching the lock off lifts a pending lock at once.
        if (!update.enabled) isLocked.value = false
    }

    fun isBiometricAvailable(): Boolean = deviceSecure()

    fun isPromptShowing(): Boolean = isPrompting.value

    fun isLockPending(): Boolean = isLocked.value

    /** A lock is pending and no prompt is already asking for the unlock. */
    fun isUnlockNeeded(): Boolean = isLockPending() && !isPromptShowing()
}
