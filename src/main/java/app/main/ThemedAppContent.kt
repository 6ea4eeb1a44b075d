package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.theme.IndicationTheme
import app.ui.theme.ScreenContentLambda
import com.melvaza.churchos.MainActivity
import app.ui.theme.ComposableContent

/**
 * The window's content inside the app theme: the session shell (ScreenContentLambda kind 6). A
 * change of [language] rebuilds the shell, so texts translated in code follow the new language.
 */
class ThemedAppContent(
    private val darkTheme: Boolean,
    private val activity: MainActivity,
    private val language: State<String?>,
) : ComposableContent() {

    @Composable
    override fun Content() {
        IndicationTheme.Content(darkTheme) {
            key(language.value) {
                // The push device token stored for this install; the member sync registers it.
                val deviceToken = remember {
                    mutableStateOf(activity.authViewModel.storage.authPreferences()?.getString("fcmDeviceToken", null))
                }
                remember(deviceToken) { ScreenContentLambda(activity, 6, deviceToken) }.Content()
            }
        }
    }
}
