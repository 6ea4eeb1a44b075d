/*
 * Hosts the weekly report form in a full-size box that allows pinch zoom and panning on phones.
 * The box records its measured size, and clampOffset uses that size to keep a zoomed form from
 * sliding past the container's edges. Scale, offset and container size are remembered state shared
 * by both gesture handlers and the form body. Every form input, launcher and state is passed
 * straight through to WeeklyReportFormBody.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntSize
import app.finance.api.FinanceApi
import app.ui.screenBackgroundColor
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow

/** Keeps a scaled form inside its container: the offset may only move within the area added by the scale. */
internal fun clampOffset(containerSize: MutableState<IntSize>, offset: Offset, scale: Float): Offset {
    // Example: with scale 2 and width 400, x is held in -400..0, so the scaled form's right edge
    // never moves inside the container. At scale 1 both ranges are 0..0, which pins the form in
    // place. A scale below 1 makes the lower bound greater than 0, and coerceIn then throws, so
    // scale must stay at least 1.
    val extra = scale - 1f
    return Offset(
        offset.x.coerceIn(-(containerSize.value.width * extra), 0f),
        offset.y.coerceIn(-(containerSize.value.height * extra), 0f),
    )
}

@Composable
internal fun WeeklyReportFormContent(
    pad: PaddingValues,
    settings: WeeklyReportFormSettings,
    reportState: MutableState<*>,
    row: WeeklyReportRow,
    rows: List<*>,
    context: Context,
    editable: Boolean,
    scope: Z6.d_2,
    api: FinanceApi,
    onResult: (Any?) -> Unit,
    imageLauncher: d.h_2,
    imageRequest: f.g_2,
    imageState: MutableState<*>,
    fileLauncher: d.h_2,
    cameraLauncher: d.h_2,
    cameraTarget: MutableState<*>,
    attachments: MutableState<*>,
    saving: MutableState<*>,
    title: String,
    errorMessage: MutableState<*>,
    serviceDate: MutableState<*>,
    notes: MutableState<*>,
    amounts: MutableState<*>,
    expenses: MutableState<*>,
    confirmSubmit: MutableState<*>,
    confirmDelete: MutableState<*>,
    shareLauncher: d.h_2,
    exporting: MutableState<*>,
    exportError: MutableState<*>,
    previewOpen: MutableState<*>,
    previewData: MutableState<*>,
) {
    val focusManager = LocalFocusManager.current
    val smallestScreenWidthDp = LocalConfiguration.current.smallestScreenWidthDp
    // remember without a key keeps the first value, so the tablet decision stays fixed for this
    // composition even if the configuration changes later.
    val isTablet = remember { smallestScreenWidthDp >= 600 }
    val zoomLocked = remember { mutableStateOf(false) }
    // Pinch zoom is only offered on phones while it is not locked.
    val gesturesEnabled = !isTablet && !zoomLocked.value
    // Scale starts at 1 and offset at zero, the unzoomed state in which clampOffset allows no
    // panning.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Stays zero until the first layout, when onSizeChanged fills it in. Until then clampOffset
    // pins the offset to zero.
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    Box(
        Modifier
            .fillMaxSize()
            .background(screenBackgroundColor(), RectangleShape)
            .padding(pad)
            .onSizeChanged { containerSize.value = it }
            .pointerInput(gesturesEnabled) {
                handleZoomGestures(gesturesEnabled, scale, offset, containerSize)
            }
            .pointerInput(gesturesEnabled) {
                // Tap handling runs in its own pointerInput block with the same key. It also
                // receives the focus manager.
                handleTapGestures(gesturesEnabled, scale, offset, containerSize, focusManager)
            },
    ) {
        // Passing zoomLocked as MutableState means any write to it recomputes gesturesEnabled and
        // restarts both gesture blocks.
        WeeklyReportFormBody(
            isTablet, gesturesEnabled, zoomLocked, scale, offset, settings, reportState, row, rows,
            context, editable, scope, api, onResult, imageLauncher, imageRequest, imageState,
            fileLauncher, cameraLauncher, cameraTarget, attachments, saving, title, errorMessage,
            serviceDate, notes, amounts, expenses, confirmSubmit, confirmDelete, shareLauncher,
            exporting, exportError, previewOpen, previewData,
        )
    }
}
