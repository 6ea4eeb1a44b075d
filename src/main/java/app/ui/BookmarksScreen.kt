/*
 * Shows a group's membership fields split into enabled and disabled label lists once its settings
 * are fetched, and builds a bookmark icon that is cached after the first call. The screen renders
 * nothing until the fetch stores a value in its state holder.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.MembershipSettings
import com.melvaza.churchos.network.APIClient

/**
 * Null until getBookmarkIcon first runs; after that every call returns this same instance.
 */
private var cachedBookmarkIcon: ImageVector? = null

@Composable
fun BookmarksScreen(apiClient: APIClient, groupId: String) {
    // Keyed on groupId, so switching groups resets the holder to null and the screen goes blank
    // until the new settings arrive.
    val settings = remember(groupId) { mutableStateOf<MembershipSettings?>(null) }
    // Restarts whenever groupId changes; the write below triggers recomposition.
    LaunchedEffect(groupId) {
        settings.value = apiClient.getMembershipSettings(groupId)
    }
    // Nothing is shown until the settings have been loaded.
    val current = settings.value ?: return

    // Each field is a (key, enabled) pair; both groups are shown by their label.
    val enabledLabels = current.fields
        .filter { it.second }
        .map { it.first }
        .map { stringResource(MembershipSettings.labelResFor(it)) }
    // Each field lands in exactly one list, for example (a, true) and (b, false) give enabled
    // [label of a] and disabled [label of b].
    val disabledLabels = current.fields
        .filter { !it.second }
        .map { it.first }
        .map { stringResource(MembershipSettings.labelResFor(it)) }
    val title = stringResource(2131692593)

    InfoCard(Modifier.fillMaxWidth()) {
        MembershipFieldsSummary(enabledLabels, title, disabledLabels)
    }
}

/**
 * The first call builds the vector and stores it in cachedBookmarkIcon; later calls skip the
 * build.
 */
fun getBookmarkIcon(): ImageVector {
    cachedBookmarkIcon?.let { return it }
    val builder = ImageVector.Builder(
        name = "Filled.Bookmark",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    // Outline: left along the top from x 17 to 7, round the corner, down to (5, 21), up to the
    // notch at (12, 18), down to (19, 21), up to y 5, then round back.
    path.moveTo(17.0f, 3.0f)
    path.horizontalLineTo(7.0f)
    path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
    path.lineTo(5.0f, 21.0f)
    path.lineToRelative(7.0f, -3.0f)
    path.lineToRelative(7.0f, 3.0f)
    path.verticalLineTo(5.0f)
    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.close()
    builder.addPath(pathData = path.nodes, pathFillType = PathFillType.NonZero, fill = fill)
    val imageVector = builder.build()
    cachedBookmarkIcon = imageVector
    return imageVector
}
