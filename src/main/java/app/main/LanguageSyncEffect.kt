package app.main

import androidx.compose.runtime.State
import com.melvaza.churchos.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs whenever the app language changes: a language other than the one the activity started with
 * is sent to the server for the signed-in member (SessionViewModel.refreshUserPreferences, which
 * does nothing while nobody is signed in).
 */
class LanguageSyncEffect(
    private val initialLanguage: String?,
    private val activity: MainActivity,
    private val language: State<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (language.value != initialLanguage) {
            activity.authViewModel.refreshUserPreferences()
        }
    }
}
