/*
 * Draws two settings cards as columns of rows with dividers between them: three appearance options
 * and two legal links. A row counts as selected when the stored theme mode equals its exact
 * string, "system", "light" or "dark". Each click handler is an action object held by remember and
 * keyed on its inputs, so it is rebuilt only when the view model or context changes. The integer
 * passed to each action picks what it does.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.components.SettingsLinkRow
import app.components.SettingsOptionRow
import app.finance.ui2.OpenLegalPageAction
import app.notifications.SessionViewModel
import app.ui.theme.dividerColor

/** The APPEARANCE card of the settings list (ScreenContentLambda kind 4): System, Light, Dark. */
@Composable
fun ThemeModeRows(viewModel: SessionViewModel, themeMode: State<String?>) {
    Column {
        // A null or unrecognised themeMode selects no row, because each row matches one exact
        // string.
        val systemSelected = themeMode.value == "system"
        // ThemeModeAction maps 5 to "system" and 6 to "light"; 7 reaches its else branch and gives
        // "dark".
        val onSystem = remember(viewModel) { ThemeModeAction(viewModel, 5) }
        SettingsOptionRow("System", systemSelected, onSystem)
        HorizontalDivider(color = dividerColor())
        val lightSelected = themeMode.value == "light"
        val onLight = remember(viewModel) { ThemeModeAction(viewModel, 6) }
        SettingsOptionRow("Light", lightSelected, onLight)
        HorizontalDivider(color = dividerColor())
        val darkSelected = themeMode.value == "dark"
        val onDark = remember(viewModel) { ThemeModeAction(viewModel, 7) }
        SettingsOptionRow("Dark", darkSelected, onDark)
    }
}

/** The LEGAL card of the settings list (ScreenContentLambda kind 5): Privacy Policy, Terms of Service. */
@Composable
fun LegalLinkRows(viewModel: SessionViewModel, context: Context) {
    Column {
        // The context is a key here as well, so a new context rebuilds the action. Privacy passes
        // code 2 and Terms passes code 3.
        val onPrivacy = remember(viewModel, context) { OpenLegalPageAction(context, viewModel, 2) }
        SettingsLinkRow("Privacy Policy", onPrivacy)
        HorizontalDivider(color = dividerColor())
        val onTerms = remember(viewModel, context) { OpenLegalPageAction(context, viewModel, 3) }
        SettingsLinkRow("Terms of Service", onTerms)
    }
}
