/*
 * Lays out the weekly report screen inside a BoxWithConstraints. It picks the row size and width
 * rule from the tablet flag, formState and the available width, provides them through localDimens,
 * and hands every state holder and launcher on to ComposeContent2. The same scrollState and
 * panelState reach the remembered ScrollEffect, ComposeContent2 and the hint button's resetScroll,
 * so all three share that state. Over the content it can draw attendanceSection at the bottom
 * centre and a scroll hint at the bottom right.
 */
package app.finance.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.theme.appInk
import app.finance.theme.appSurface
import app.finance.theme.footnoteStyle
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportRow
import kotlinx.coroutines.CoroutineScope

@Composable
fun BoxWithConstraintsScope.WeeklyReportContent3(
    isTablet: Boolean,
    showAttachments: Boolean,
    formState: MutableState<Boolean>,
    scrollState: MutableFloatState,
    panelState: MutableState<Float>,
    settings: WeeklyReportFormSettings,
    reportState: MutableState<Boolean>,
    row: WeeklyReportRow,
    rows: List<WeeklyReportRow>,
    context: Context,
    isReadOnly: Boolean,
    scope: CoroutineScope,
    repository: FinanceApi,
    sheetController: (Function1<Menu, Unit>) -> Unit,
    photoLauncher: ImagePicker,
    fileSelector: FileSelector,
    totalsState: MutableState<Boolean>,
    dateLauncher: ImagePicker,
    receiptLauncher: ImagePicker,
    reportRowState: MutableState<WeeklyReportRow>,
    draftState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    receiptId: String,
    amountState: MutableState<Double>,
    noteState: MutableState<String>,
    categoryState: MutableState<String?>,
    payeeState: MutableState<String>,
    dateState: MutableState<String>,
    taxState: MutableState<Double>,
    currencyState: MutableState<String>,
    memoState: MutableState<String>,
    pickerLauncher: ImagePicker,
    labelState: MutableState<String>,
    sumState: MutableState<Double>,
    footerState: MutableState<String>,
    submitState: MutableState<WeeklyReportRow?>,
) {
    // Needs both a tablet and at least 600dp; a tablet at 500dp is neither wide nor compact and
    // keeps the smaller metrics.
    val wide = isTablet && maxWidth >= 600.dp
    // Applies only off tablets and follows formState.
    val compact = !isTablet && formState.value
    // Either case uses the larger row metrics.
    val large = wide || compact
    // Only compact mode adds the custom layout built on compactLayoutWidth; otherwise a plain
    // Modifier goes on.
    val scaledHeight = if (compact) {
        Modifier.layout(CompactLayout(compactLayoutWidth))
    } else {
        Modifier
    }
    // Large rows get scale 1.35 and 92dp in Dimens; all others get 1.0 and 62dp.
    val scale = if (large) 1.35f else 1.0f
    // Compact always counts as fitting; otherwise 340dp is needed, so a 320dp phone outside
    // compact mode gets false.
    val fitsWidth = compact || maxWidth >= 340.dp
    // Rebuilt only when showAttachments changes, holding the shared scroll and panel state.
    val scrollEffect = remember(showAttachments) {
        ScrollEffect(showAttachments, scrollState, panelState)
    }
    // scrollEffect is the effect body, keyed on showAttachments, so it restarts whenever that flag
    // changes.
    LaunchedEffect(showAttachments, scrollEffect)
    CompositionLocalProvider(localDimens provides Dimens(scale, if (large) 92.dp else 62.dp)) {
        // Arguments are positional and must match ComposeContent2's parameter order; scrollState,
        // panelState and isTablet come after labelState here, not where this function declares
        // them.
        ComposeContent2(
            this,
            showAttachments,
            scaledHeight,
            settings,
            reportState,
            fitsWidth,
            row,
            rows,
            context,
            isReadOnly,
            scope,
            repository,
            sheetController,
            photoLauncher,
            fileSelector,
            totalsState,
            dateLauncher,
            receiptLauncher,
            reportRowState,
            draftState,
            errorState,
            receiptId,
            amountState,
            noteState,
            categoryState,
            payeeState,
            dateState,
            taxState,
            currencyState,
            memoState,
            pickerLauncher,
            labelState,
            scrollState,
            panelState,
            isTablet,
            sumState,
            formState,
            footerState,
            submitState
        )
    }
    // Drawn after the content, so it sits above it in the box.
    if (showAttachments) {
        attendanceSection(reportRowState.value, Modifier.align(Alignment.BottomCenter))
    }
    // The hint shows only while the scroll value is above 1.01, not at exactly 1.0.
    if (scrollState.floatValue > 1.01f) {
        // A tap calls resetScroll on the shared states; the click lambda is remembered so the same
        // instance is kept across recompositions.
        Box(
            Modifier.align(Alignment.BottomEnd)
                .padding(16.dp)
                .clip(CircleShape)
                .background(appSurface)
                .border(1.dp, appDividerColor, CircleShape)
                .clickable(onClick = remember { { resetScroll(scrollState, panelState) } })
                .padding(horizontal = 14.dp, vertical = 9.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(R.string.scroll_for_more), color = appInk, style = footnoteStyle)
        }
    }
}
