/*
 * Shows an icon button that opens a two-item dropdown: one item runs the caller's suspend download
 * for the selected format on a coroutine tied to this composition, and the other closes the menu
 * and calls the share callback. The menu's open state and a busy flag live in remembered state.
 * The busy flag disables the button from the moment a download starts until it ends, whether it
 * returns or throws. The arrow icon is built from path data on first read and kept in a top-level
 * cache, so later reads reuse the same vector.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import qr.QrFormat

/**
 * Null until arrowDownwardIcon is first read; after that it holds the one built vector.
 */
private var arrowDownwardIconCache: ImageVector? = null

@Composable
fun showDownloadMenu(
    selectedFormat: QrFormat,
    download: suspend (QrFormat, Context) -> Unit,
    onShareLink: () -> Unit,
    textColor: Color,
    textStyle: TextStyle
) {
    // Read here, during composition, because the click lambdas below run outside it and can't read
    // composition locals.
    val context = LocalContext.current
    // Cancelled when this composable leaves the composition, which also cancels a download still
    // running in it.
    val scope = rememberCoroutineScope()
    var showDownloadMenu by remember { mutableStateOf(false) }
    var isDownloading by remember { mutableStateOf(false) }
    // Resolved once per composition and used both as the icon's content description and as the
    // first item's text.
    val downloadLabel = stringResource(2131695172)

    // Download button with dropdown menu
    IconButton(
        onClick = { showDownloadMenu = true },
        modifier = Modifier.testTag("qr-share-menu"),
        enabled = !isDownloading
    ) {
        Icon(
            imageVector = arrowDownwardIcon,
            contentDescription = downloadLabel,
            tint = textColor
        )

        // Sits inside the button's content so it anchors to the button; dismissing it only closes
        // the menu and starts nothing.
        DropdownMenu(
            expanded = showDownloadMenu,
            onDismissRequest = { showDownloadMenu = false }
        ) {
            // The menu closes and isDownloading is set before the coroutine starts, so the button
            // is disabled at once and a second tap can't start an overlapping download.
            DropdownMenuItem(
                text = { Text(text = downloadLabel, color = textColor, style = textStyle) },
                onClick = {
                    showDownloadMenu = false
                    isDownloading = true
                    scope.launch {
                        try {
                            download(selectedFormat, context)
                        } finally {
                            // Runs on success, failure or cancellation, so the button is enabled
                            // again in every case; the exception itself is not caught here.
                            isDownloading = false
                        }
                    }
                }
            )
            // Closes the menu before calling onShareLink, so the callback runs with the menu
            // already dismissed.
            DropdownMenuItem(
                text = { Text(text = translate("Share link"), color = textColor, style = textStyle) },
                onClick = {
                    showDownloadMenu = false
                    onShareLink()
                }
            )
        }
    }
}

val arrowDownwardIcon: ImageVector
    get() {
        val cached = arrowDownwardIconCache
        if (cached != null) {
            return cached
        }
        // A 24 dp default size over a 24-unit viewport maps one path unit to one dp at default
        // size; with autoMirror off the arrow is not flipped in right-to-left layouts.
        val builder = ImageVector.Builder(
            name = "Filled.ArrowDownward",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        // The black fill is only the base colour; Icon draws it with its tint, so the arrow shows
        // in textColor.
        val fill = SolidColor(Color.Black)
        val pathBuilder = PathBuilder()
        // Relative commands are offsets from the current point, absolute ones are viewport
        // coordinates, and close() joins back to the start, giving one closed outline.
        pathBuilder.moveTo(20.0f, 12.0f)
        pathBuilder.lineToRelative(-1.41f, -1.41f)
        pathBuilder.lineTo(13.0f, 16.17f)
        pathBuilder.verticalLineTo(4.0f)
        pathBuilder.horizontalLineToRelative(-2.0f)
        pathBuilder.verticalLineToRelative(12.17f)
        pathBuilder.lineToRelative(-5.58f, -5.59f)
        pathBuilder.lineTo(4.0f, 12.0f)
        pathBuilder.lineToRelative(8.0f, 8.0f)
        pathBuilder.lineToRelative(8.0f, -8.0f)
        pathBuilder.close()
        // DefaultFillType is the non-zero winding rule.
        builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = DefaultFillType,
            fill = fill
        )
        val icon = builder.build()
        arrowDownwardIconCache = icon
        return icon
    }
