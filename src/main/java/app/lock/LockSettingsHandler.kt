/*
 * Gates lock-setting changes: a change that turns an enabled lock off while biometrics are
 * available is saved only after authentication through onChange, and every other change is saved
 * at once.
 */
package app.lock

class LockSettingsHandler(
    val store: AppLockState,
    val onChange: ((Boolean) -> Unit) -> Unit,
) {
    fun onSettingsUpdate(update: LockSettings) {
        val old = store.currentSettings()
        val biometricAvailable = store.isBiometricAvailable()
        // Turning the lock off requires a successful authentication first
        if (biometricAvailable && old.enabled && !update.enabled) {
            // Failure or cancellation leaves the stored settings unchanged.
            val onAuthenticated: (Boolean) -> Unit = { success ->
                if (success) store.saveSettings(update)
            }
            onChange.invoke(onAuthenticated)
        } else {
            store.saveSettings(update)
        }
    }
}
