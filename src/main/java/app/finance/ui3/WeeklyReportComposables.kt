/*
 * Compose UI for weekly finance reports: layout helpers, a report editor, a list and detail
 * screen, warning labels, report loading and turning image bytes into data URIs.
 * WeeklyReportScreen keeps its view state in remembered MutableStates and loads the list through
 * loadReports. It works out permissions from the list response and provides WeeklyWarningData
 * through LocalWeeklyCashData. CashCheckWarning and QrInReviewWarning read that data, and clicking
 * either one opens the bank review screen. Dialog results are merged into the list with withSaved,
 * and back presses leave form or edit mode before leaving the screen.
 */
package app.finance.ui3

import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.WeeklyBankQr
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.network.APIResult
import app.ui.SectionCard
import app.ui.localized
import app.report.Language
import app.ui.theme.TextStyles
import app.ui.theme.ColorTokens
import app.ui.theme.warningColor

// Warning data (QR in review, cash checks) shared with the report rows; null outside the report screen.
val LocalWeeklyCashData = staticCompositionLocalOf<WeeklyWarningData?> { null }

@Composable
fun TopBar(title: String, onBack: () -> Unit) {
    // The title is passed through localized before it is shown, and the back icon has no content
    // description.
    Row(modifier = Modifier.fillMaxWidth(1f).background(MaterialTheme.colorScheme.surface).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        Text(localized(title), style = TextStyles.title)
    }
}

@Composable
fun Section(content: @Composable () -> Unit) {
    // Banner and Hint both wrap plain text in this full-width card, so they look the same.
    SectionCard(Modifier.fillMaxWidth(1f)) { content() }
}

@Composable
fun Banner(value: String) = Section { Text(value) }

@Composable
fun Hint(value: String) = Section { Text(value) }

@Composable
fun EditableField(label: String, value: String, onValue: (String) -> Unit) {
    TextField(value, onValue, Modifier.fillMaxWidth(1f), label = { Text(label) })
}

@Composable
fun LabeledRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(1f)) {
        // The label takes all the remaining width through weight, which pushes the value to the
        // end; a blank value is shown as a dash.
        Text(localized(label), Modifier.weight(1f), color = ColorTokens.labelColor)
        Text(value.ifBlank { "—" })
    }
}

// ── Editor ──────────────────────────────────────────────────────────

@Composable
fun ReportEditor(
    repository: FinanceApi,
    row: WeeklyReportRow,
    settings: WeeklyReportFormSettings,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Any language other than "ms" counts as English, so "zh" also gives Language.EN.
    val english = LocalConfiguration.current.locales[0].language != "ms"
    val language = if (english) Language.EN else Language.MS
    // Keyed on row and language, so changing either one resets the content to null until the
    // effect below loads it again.
    val report = remember(row, language) { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    // Keyed on report.value, so dirty is created again as false each time the report content
    // changes.
    val dirty = remember(report.value) { mutableStateOf(false) }
    // Restarts whenever row or language changes, which cancels any load still running.
    LaunchedEffect(row, language) {
        loadEditorContent(repository, row, settings, language, report)
    }
    Scaffold(topBar = { ReportEditorTopBar(onBack) }) { padding ->
        ReportEditorBody(padding, context, row, dirty, report, message)
    }
}

@Composable
fun CashCheckWarning(reportId: String, fontSizeSp: Float? = null) {
  // Shows nothing outside the report screen's provider or when this report has no cash check
  // entry.
  val data = LocalWeeklyCashData.current ?: return
  val check = data.cashCheck[reportId] ?: return
  val malay = LocalConfiguration.current.locales[0].language == "ms"
  // fontSizeSp replaces only the font size; the rest of the warning style is kept.
  val base = if (fontSizeSp != null) TextStyles.warning.copy(fontSize = fontSizeSp.sp) else TextStyles.warning
  Text(
    "⚠ ${check.note(malay)}",
    color = warningColor(),
    style = base.copy(fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline),
    modifier = Modifier.clickable { data.onOpen() }.testTag("weekly-cash-check"),
  )
}

@Composable
fun WeeklyReportScreen(repository: FinanceApi, reportId: Int, onBack: () -> Unit) {
    val list = remember { mutableStateOf<WeeklyReportListResponse?>(null) }
    val selected = remember { mutableStateOf<WeeklyReportRow?>(null) }
    val isForm = remember { mutableStateOf(false) }
    val editingId = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val showDetails = remember { mutableStateOf(false) }

    // A new reportId clears the selection and form mode before loading, so a row from the old list
    // is not left on screen.
    LaunchedEffect(reportId) {
        selected.value = null
        isForm.value = false
        editingId.value = false
        loadReports(repository, reportId, list, error)
    }
    // A saved form clears the loaded list, which then loads again.
    val loadedOnce = remember { mutableStateOf(false) }
    // The key flips between true and false, and the effect runs on each flip. The first non-null
    // list sets loadedOnce. A later null reloads the list. The null state before the first load
    // does nothing, because loadedOnce is still false.
    LaunchedEffect(list.value == null) {
        if (list.value != null) loadedOnce.value = true else if (loadedOnce.value) loadReports(repository, reportId, list, error)
    }
    BackHandler {
        // Back first leaves the form or edit mode and clears the selection; only the plain list
        // view calls onBack.
        if (isForm.value || editingId.value) {
            isForm.value = false
            editingId.value = false
            selected.value = null
        } else {
            onBack()
        }
    }

    val caps = list.value?.capabilities
    // With capabilities present, both create and save must be true: create=true with save=false
    // gives false even if canSave is true. Without capabilities, canSave decides.
    val canCreate = caps?.let { it.create && it.save } ?: (list.value?.canSave == true)
    val canEdit = caps?.let { it.edit && it.save } ?: (list.value?.canSave == true)
    // Correction needs correctSigned to be set explicitly, with no canSave fallback.
    val canCorrect = caps?.correctSigned == true

    val showActions = remember { mutableStateOf(false) }
    val showReview = remember { mutableStateOf(false) }
    // The review screen replaces the whole screen, and the early return keeps everything below
    // from composing; its close callback clears the flag.
    if (showReview.value) {
        BankReviewScreen(repository, reportId) { showReview.value = false }
        return
    }

    // Both maps default to empty, so no warnings show until the list has loaded.
    val data = WeeklyWarningData(
        list.value?.qrInReview ?: emptyMap(),
        list.value?.cashCheck ?: emptyMap(),
    ) { showReview.value = true }
    CompositionLocalProvider(LocalWeeklyCashData provides data) {
        // WeeklyReportContent returns a function, which is called right away inside the provider.
        WeeklyReportContent(repository, canEdit, canCorrect, isForm, selected, list, editingId, showDetails, showActions, onBack, reportId, canCreate, error)()
    }

    val row = selected.value
    // The dialogs are composed after the content. On success the edit dialog merges the refreshed
    // row into the list, clears the selection and closes.
    if (showActions.value && row != null) {
        showEditDialog(repository, row, { showActions.value = false }) { refreshed ->
            list.value = list.value.withSaved(refreshed)
            selected.value = null
            showActions.value = false
        }
    }
    if (showDetails.value && row != null) {
        // After a save, the refreshed row is selected again from the merged list, falling back to
        // the old row, and the form opens in editing mode.
        showReasonDialog(repository, row.id, { showDetails.value = false }) { refreshed ->
            list.value = list.value.withSaved(refreshed)
            selected.value = list.value?.weeklyReports?.firstOrNull { it.id == row.id } ?: row
            showDetails.value = false
            editingId.value = true
            isForm.value = true
        }
    }
}

@Composable
fun QrInReviewWarning(date: String, fontSizeSp: Float? = null) {
  val data = LocalWeeklyCashData.current ?: return
  // Keys are matched on the first 10 characters, so a timestamp with a time part finds its
  // date-only key.
  val daily = data.qrInReview[date.take(10)] ?: return
  // Entries with zero or negative lines show no warning.
  if (daily.lines <= 0) return
  val malay = LocalConfiguration.current.locales[0].language == "ms"
  val base = if (fontSizeSp != null) TextStyles.warning.copy(fontSize = fontSizeSp.sp) else TextStyles.warning
  Text(
    "⚠ ${WeeklyBankQr.inReviewNote(daily, malay)}",
    color = warningColor(),
    style = base.copy(fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline),
    modifier = Modifier.clickable { data.onOpen() }.testTag("weekly-qr-in-review"),
  )
}

// ── Screen ──────────────────────────────────────────────────────────

@Composable
fun WeeklyReportDetail(
    repository: FinanceApi,
    row: WeeklyReportRow,
    canEdit: Boolean,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onChanged: () -> Unit,
    onActions: () -> Unit,
    canCorrect: Boolean,
    onCorrect: () -> Unit,
) {
    Scaffold(topBar = { ReportDetailTopBar(row, onBack) }) { padding ->
        ReportDetailBody(padding, row, canEdit, onEdit, onActions, canCorrect, onCorrect, repository, onChanged)
    }
}

suspend fun loadReports(
  repository: FinanceApi,
  reportId: Int,
  list: MutableState<WeeklyReportListResponse?>,
  error: MutableState<String?>,
) {
  // Only success replaces the list. On failure the previous list stays, and error gets the server
  // message or a fixed fallback text.
  when (val result = repository.getWeeklyReport(reportId)) {
    is APIResult.Success -> {
      list.value = result.data
      // Options are trimmed, blanks are dropped and duplicates removed, so [" A", "A", ""] becomes
      // ["A"]. A null field leaves DestinationOptions as it was.
      result.data.destinationOptions?.let { remote ->
        DestinationOptions.value = remote.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
      }
    }
    else -> error.value = if (result is APIResult.Error) result.message else "Unable to load weekly reports"
  }
}

fun toDataUri(bytes: ByteArray): String {
  // JPEG starts with FF D8; WebP has 'R' (RIFF) at 0 and 'W' (WEBP) at 8.
  val mime = when {
    // Needs at least 4 bytes; shorter arrays, including empty ones, fall through to image/png.
    bytes.size > 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
    // Checks only byte 0 and byte 8, and needs more than 12 bytes.
    bytes.size > 12 && bytes[0] == 'R'.code.toByte() && bytes[8] == 'W'.code.toByte() -> "image/webp"
    else -> "image/png"
  }
  // NO_WRAP keeps the base64 text on a single line, with no line breaks inside the URI.
  return "data:$mime;base64,${Base64.encodeToString(bytes, Base64.NO_WRAP)}"
}
