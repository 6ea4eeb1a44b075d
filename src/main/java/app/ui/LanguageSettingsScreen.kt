/*
 * Shows a language picker with three fixed choices and marks the one equal to the view model's
 * appLanguage. Tapping a row calls setAppLanguage with that choice's key. The new value then flows
 * back through appLanguage and moves the selection. The file also exposes a lazily built, cached
 * campaign icon vector.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.notifications.SessionViewModel
import app.ui.theme.ColorTokens

@Composable
fun languageSettings(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
) {
    val appLanguage by authViewModel.appLanguage.collectAsState()
    // Keys are what gets stored and compared, and labels are only displayed. If appLanguage holds
    // a value not in this list, no row shows as selected.
    val options =
        listOf(
            "system" to "System Default",
            "english" to "English",
            "malay" to "Bahasa Melayu",
        )
    // The Scaffold's content padding goes to the Column so the rows start below the top bar.
    Scaffold(
        topBar = {
            SettingsTopBar(onBack)
        },
        containerColor = ColorTokens.accentColor,
    ) { padding ->
        // Choosing a language stores it; the session shell then syncs it to the server.
        Column(Modifier.padding(padding)) {
            for ((key, label) in options) {
                // Selection is not held locally. A row looks selected only after the stored value
                // changes and the flow emits it.
                selectableRow(label, appLanguage == key) { authViewModel.setAppLanguage(key) }
            }
        }
    }
}

/**
 * File-private cache; it stays null until campaignIcon is first read.
 */
private var campaignIconCache: ImageVector? = null

// Built once, then served from the cache
val campaignIcon: ImageVector
    get() {
        // Every read after the first returns the stored vector unchanged.
        campaignIconCache?.let { return it }
        val builder =
            ImageVector.Builder(
                name = "Filled.Campaign",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false,
            )
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // The shape is made of five separate subpaths, each begun by moveTo and ended by close,
        // all held in one node list.
        path.moveTo(18f, 11f)
        path.verticalLineToRelative(2f)
        path.horizontalLineToRelative(4f)
        path.verticalLineToRelative(-2f)
        path.horizontalLineToRelative(-4f)
        path.close()
        path.moveTo(16f, 17.61f)
        path.curveToRelative(0.96f, 0.71f, 2.21f, 1.65f, 3.2f, 2.39f)
        path.curveToRelative(0.4f, -0.53f, 0.8f, -1.07f, 1.2f, -1.6f)
        path.curveToRelative(-0.99f, -0.74f, -2.24f, -1.68f, -3.2f, -2.4f)
        path.curveToRelative(-0.4f, 0.54f, -0.8f, 1.08f, -1.2f, 1.61f)
        path.close()
        path.moveTo(20.4f, 5.6f)
        path.curveToRelative(-0.4f, -0.53f, -0.8f, -1.07f, -1.2f, -1.6f)
        path.curveToRelative(-0.99f, 0.74f, -2.24f, 1.68f, -3.2f, 2.4f)
        path.curveToRelative(0.4f, 0.53f, 0.8f, 1.07f, 1.2f, 1.6f)
        path.curveToRelative(0.96f, -0.72f, 2.21f, -1.65f, 3.2f, -2.4f)
        path.close()
        path.moveTo(4f, 9f)
        path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
        path.verticalLineToRelative(2f)
        path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        path.horizontalLineToRelative(1f)
        path.verticalLineToRelative(4f)
        path.horizontalLineToRelative(2f)
        path.verticalLineToRelative(-4f)
        path.horizontalLineToRelative(1f)
        path.lineToRelative(5f, 3f)
        path.lineTo(13f, 6f)
        path.lineTo(8f, 9f)
        path.lineTo(4f, 9f)
        path.close()
        path.moveTo(15.5f, 12f)
        path.curveToRelative(0f, -1.33f, -0.58f, -2.53f, -1.5f, -3.35f)
        path.verticalLineToRelative(6.69f)
        path.curveToRelative(0.92f, -0.81f, 1.5f, -2.01f, 1.5f, -3.34f)
        path.close()
        // All five subpaths share one solid black fill under the default non-zero fill type.
        builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
        // The built vector is cached before it is returned, so the path is assembled once.
        return builder.build().also { campaignIconCache = it }
    }
