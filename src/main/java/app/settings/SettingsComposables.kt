package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.translate

/** Button contents of the settings screens. */
object SettingsComposables {
    /** The server settings' reset button: clears the custom API URL. */
    val confirmContent: @Composable RowScope.() -> Unit = { Text(translate("Reset")) }
}
