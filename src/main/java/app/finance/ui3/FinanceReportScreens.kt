/*
 * Compose screens for finance meeting reports: a filterable list, a create form and a detail view
 * of one report with export, edit and approval actions. FinanceReportsScreen owns the current
 * ReportsPage and the list state, and ReportsContent picks which page to draw from it.
 * ReportDetailScreen keeps its own MutableState holders and passes them to plain helpers
 * (runAction, performAction, exportReport, createReport). Each helper raises a busy or saving flag
 * before launching a coroutine and lowers it when the request ends, and that flag disables the
 * buttons in the meantime. Exported PDFs are downloaded into the cache and then opened, shared or
 * printed through openReportFile.
 */
package app.finance.ui3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FinanceReportCan
import com.melvaza.churchos.finance.model.FinanceReportDetail
import com.melvaza.churchos.finance.model.FinanceReportEnvelope
import com.melvaza.churchos.finance.model.FinanceReportFigures
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.FinanceReportListResponse
import com.melvaza.churchos.finance.model.FinanceReportMeeting
import com.melvaza.churchos.finance.model.FinanceReportMeetingInfo
import com.melvaza.churchos.finance.model.FinanceReportRules
import com.melvaza.churchos.finance.model.FinanceReportSummary
import com.melvaza.churchos.finance.model.FinanceReportType
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.tr
import java.net.URLEncoder
import app.finance.api.FinanceApi
import app.ui.AppCard as FinanceCard
import app.ui.primaryButtonColors
import app.ui.components.churchOpsTextButtonColors as quietButtonColors
import app.ui.secondaryButtonColors
import app.ui.theme.BodyStyle
import app.ui.theme.CaptionStyle
import app.ui.theme.TextStyles.overlineStyle as EyebrowStyle
import app.ui.theme.HeadlineStyle
import app.ui.theme.ThemeSpacing.screenPadding as NarrowPadding
import app.ui.theme.CaptionStyle as NoteStyle
import app.ui.theme.ThemeSpacing.screenPaddingWide as WidePadding
import app.ui.theme.accentColor
import app.ui.theme.dangerColor as errorColor
import app.ui.theme.textMutedColor as mutedColor
import app.ui.theme.accentColor as primaryColor
import app.ui.theme.successColor
import app.ui.theme.textPrimaryColor as titleColor
import java.io.File
import java.util.Locale

/** A caption above an outlined button that opens a menu of [options]. */
@Composable
fun ReportRuleSelector(
    title: String,
    value: String,
    options: List<String>,
    enabled: Boolean = true,
    onSelect: (String) -> Unit,
) {
    // Set to true by the button and back to false on dismiss or after a pick, so the menu closes
    // either way.
    var open by remember { mutableStateOf(false) }
    Column {
        Text(title, color = mutedColor(), style = CaptionStyle)
        Box {
            // The Box anchors the DropdownMenu to this button. When enabled is false the button
            // does nothing, so the menu cannot open.
            OutlinedButton(
                { open = true },
                Modifier.fillMaxWidth(),
                enabled = enabled,
                colors = secondaryButtonColors(),
            ) {
                Text(value)
            }
            // Dismissing by tapping outside or pressing back only closes the menu and never calls
            // onSelect.
            DropdownMenu(open, { open = false }) {
                // onSelect gets the option text, not its index, so two identical labels look the
                // same to the caller.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            onSelect(option)
                            open = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * Puts the figures from detail.model.summary in a full-width card. The wide flag and the currency
 * are passed on unchanged.
 */
@Composable
fun ReportSummary(
    detail: FinanceReportDetail,
    currency: String,
    wide: Boolean,
) {
    val summary = detail.model.summary
    FinanceCard(Modifier.fillMaxWidth()) {
        ReportFigures(summary, wide, detail, currency)
    }
}

/**
 * The root of the reports feature. It holds which page is shown and the list, meeting and
 * fiscal-year state that the pages read and write.
 */
@Composable
fun FinanceReportsScreen(repository: FinanceApi, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // A screen exactly 600dp wide counts as wide and 599dp as narrow. The flag switches the
    // padding, two-column list rows and side-by-side form sections.
    val wide = LocalConfiguration.current.screenWidthDp >= 600
    // The screen always opens on the list; the pages are swapped by writing to this state.
    val page = remember { mutableStateOf<ReportsPage>(ReportsPage.List) }
    val response = remember { mutableStateOf(FinanceReportListResponse()) }
    val meetings = remember { mutableStateOf(emptyList<FinanceReportMeeting>()) }
    // 1 is only the starting value until loadReportOptions succeeds, which writes a month clamped
    // to 1..12.
    val fiscalYear = remember { mutableIntStateOf(1) }
    // Starts as true so the list shows a spinner before the first response arrives.
    val loading = remember { mutableStateOf(true) }
    val offline = remember { mutableStateOf(false) }
    // Runs once when the screen enters composition. The list loads first and then the meetings and
    // settings. A failed options call keeps the defaults above.
    LaunchedEffect(Unit) {
        loadReports(repository, loading, response, offline)
        loadReportOptions(repository, meetings, fiscalYear)
    }
    // Returning to the list from another page reloads it, whichever way the user went back.
    val leftList = remember { mutableStateOf(false) }
    // leftList stays false until the user has left the list, so the first composition does not
    // load twice. For example, going List to Detail sets it, and Detail back to List then reloads.
    LaunchedEffect(page.value) {
        if (page.value != ReportsPage.List) {
            leftList.value = true
        } else if (leftList.value) {
            loadReports(repository, loading, response, offline)
        }
    }
    // On a create or detail page, system back returns to the list. Only on the list does it call
    // onBack and leave the screen.
    BackHandler {
        if (page.value == ReportsPage.List) onBack() else page.value = ReportsPage.List
    }
    // The content gets the state holders themselves, not their values, so pages can change the
    // page and trigger reloads.
    Scaffold(topBar = { ReportsTopBar(onBack, page) }) { padding ->
        ReportsContent(padding, wide, repository, scope, page, response, meetings, loading, offline, fiscalYear)
    }
}

/**
 * Shows one report by id with its figures, checklist, edit form, export buttons and the actions
 * the server allows. State keyed on id starts fresh when another version is opened. busy, dialog
 * and prompt are not keyed, so they carry over an id change.
 */
@Composable
fun ReportDetailScreen(
    repository: FinanceApi,
    id: String,
    currency: String,
    meetings: List<FinanceReportMeeting>,
    fiscalYear: Int,
    wide: Boolean,
    onOpen: (String) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null until loadReport succeeds. While null, the screen shows either the load error or
    // a spinner.
    val detail = remember(id) { mutableStateOf<FinanceReportDetail?>(null) }
    val form = remember(id) { mutableStateOf<FinanceReportForm?>(null) }
    val confirmed = remember(id) { mutableStateOf(false) }
    // Shared by the export, action and delete paths. While true, every export and action button is
    // disabled.
    val busy = remember { mutableStateOf(false) }
    val error = remember(id) { mutableStateOf<String?>(null) }
    // Holds a string resource id, not a server key. Only the export path sets it, and the action
    // paths clear it.
    val message = remember(id) { mutableStateOf<Int?>(null) }
    // performAction sets this only when a success reloads the same report, not when it moves to
    // another version.
    val done = remember(id) { mutableStateOf(false) }
    // "present" or "delete" while a confirmation dialog is shown
    val dialog = remember { mutableStateOf<String?>(null) }
    // Holds "sign", "unsign", "verify" or "unverify" while that confirmation is shown. It is
    // separate from dialog, which serves present and delete.
    val prompt = remember { mutableStateOf<String?>(null) }
    // Re-runs when id changes, filling detail, form and confirmed on success or error on failure.
    LaunchedEffect(id) { loadReport(repository, id, detail, form, confirmed, error) }
    val current = detail.value
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(if (wide) WidePadding else NarrowPadding),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // A failed first load shows only its error text here. The report body appears only once
        // detail is non-null.
        if (current == null) {
            val key = error.value
            if (key != null) {
                Text(stringResource(statusMessageRes(key)), color = errorColor())
            } else {
                CircularProgressIndicator(color = primaryColor())
            }
        } else {
            val report = current.report
            // Locale.ROOT keeps the upper-casing the same on every device locale, so rules such as
            // Turkish dotted i do not apply.
            Text(reportTypeLabel(report.type).uppercase(Locale.ROOT), color = accentColor(), style = EyebrowStyle)
            Text(FinanceReportRules.period(report), color = titleColor(), style = HeadlineStyle)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // statusLabel maps any unknown key to the draft label.
                StatusBadge(stringResource(statusLabel(report.statusKey)))
                Text(
                    stringResource(R.string.txt_render_report_summary_1_s, report.version.toString()),
                    color = mutedColor(),
                    style = CaptionStyle,
                )
            }
            // Joins whichever of title, date and number are non-null with a middle dot. If all
            // three are null, the text is empty.
            current.meeting?.let {
                Text(
                    listOfNotNull(it.title, it.date, it.number).joinToString(" \u00b7 "),
                    color = mutedColor(),
                    style = CaptionStyle,
                )
            }
            // A blank or whitespace-only reason is treated as no reason at all.
            val reason = report.revisionReason?.takeUnless { it.isBlank() }
            if (reason != null) {
                Text(stringResource(R.string.txt_report_detail_screen_1_s, reason), color = mutedColor(), style = CaptionStyle)
            }
            // The three export buttons differ only in the PdfAction they pass. Each is disabled
            // while any request is running.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    { exportReport(scope, detail, busy, message, repository, context, PdfAction.OPEN) },
                    enabled = !busy.value,
                    colors = secondaryButtonColors(),
                ) {
                    Text(stringResource(R.string.finance_reports_open_pdf))
                }
                OutlinedButton(
                    { exportReport(scope, detail, busy, message, repository, context, PdfAction.SHARE) },
                    enabled = !busy.value,
                    colors = secondaryButtonColors(),
                ) {
                    Text(stringResource(R.string.finance_reports_share_pdf))
                }
                // Wide screens keep Print in the row. Narrow screens show it instead as a text
                // button under the row.
                if (wide) {
                    OutlinedButton(
                        { exportReport(scope, detail, busy, message, repository, context, PdfAction.PRINT) },
                        enabled = !busy.value,
                        colors = secondaryButtonColors(),
                    ) {
                        Text(stringResource(R.string.finance_reports_print_pdf))
                    }
                }
            }
            if (!wide) {
                TextButton(
                    { exportReport(scope, detail, busy, message, repository, context, PdfAction.PRINT) },
                    enabled = !busy.value,
                    colors = quietButtonColors(),
                ) {
                    Text(stringResource(R.string.finance_reports_print_pdf))
                }
            }
            ReportSummary(current, currency, wide)
            // Compares the raw status string, while the badge uses statusKey. The checklist shows
            // only for drafts.
            if (report.status == "draft") {
                ReportChecklist(current, confirmed.value) { confirmed.value = it }
            }
            val edit = form.value
            // Appears only when the server allows editing and a form exists. Changes go to form
            // state only; the report itself changes when Save runs.
            if (current.can.edit && edit != null) {
                ReportEditForm(edit, { form.value = it }, false, meetings, fiscalYear, wide)
            }
            // Action failures appear here under the loaded report, unlike the load failure shown
            // in the branch above.
            error.value?.let {
                Text(
                    stringResource(statusMessageRes(it)),
                    color = errorColor(),
                    style = BodyStyle.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            // An export failure message, shown from its resource id.
            message.value?.let {
                Text(stringResource(it), color = errorColor())
            }
            if (done.value) {
                Text(stringResource(R.string.txt_report_detail_screen), color = successColor(), style = CaptionStyle)
            }
            val can = current.can
            // One lambda builds the buttons so they can be placed in a Row on wide screens or a
            // Column on narrow ones.
            val actions: @Composable () -> Unit = {
                ReportActionButtons(
                    can, edit, error, message, done, scope, onOpen, id, repository,
                    detail, form, confirmed, busy, dialog, prompt,
                )
            }
            if (wide) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) { actions() }
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { actions() }
            }
            // A hint shown for a verified draft that has no meeting and that the user cannot
            // present.
            if (!can.present && report.status == "draft" && report.verifiedAt != null && report.meetingId == null) {
                Text(stringResource(R.string.txt_report_detail_screen_2), color = mutedColor(), style = NoteStyle)
            }
        }
    }
    // Only "present" and "delete" draw a dialog; null or any other value draws nothing.
    when (dialog.value) {
        "present" -> AlertDialog(
            onDismissRequest = { dialog.value = null },
            confirmButton = {
                PresentConfirmButton(
                    onOpen, repository, scope, id, error, message, done,
                    detail, form, confirmed, dialog, busy,
                )
            },
            dismissButton = {
                TextButton({ dialog.value = null }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.finance_reports_present_title)) },
        )

        "delete" -> AlertDialog(
            onDismissRequest = { dialog.value = null },
            confirmButton = { DeleteConfirmButton(scope, repository, id, onBack, error, dialog, busy) },
            dismissButton = {
                TextButton({ dialog.value = null }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.finance_reports_delete_title)) },
        )
    }
    // The title depends on the action name. Confirming sends that same name to the server through
    // runAction.
    prompt.value?.let { action ->
        AlertDialog(
            onDismissRequest = { prompt.value = null },
            confirmButton = {
                PromptConfirmButton(
                    onOpen, repository, scope, action, id, error, message, done,
                    detail, form, confirmed, prompt, busy,
                )
            },
            dismissButton = {
                TextButton({ prompt.value = null }) { Text(stringResource(android.R.string.cancel)) }
            },
            icon = { Icon(Icons.Outlined.Info, null) },
            title = { PromptTitle(action, prompt) },
        )
    }
}

/**
 * Writes a Boolean state. It is used for the busy and saving flags that gate the buttons.
 */
fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Starts a PDF export for the loaded report; exportPdf lowers busy again when it finishes.
 */
fun exportReport(
    scope: CoroutineScope,
    detail: MutableState<FinanceReportDetail?>,
    busy: MutableState<Boolean>,
    message: MutableState<Int?>,
    repository: FinanceApi,
    context: Context,
    action: PdfAction,
) {
    // Before detail has loaded there is nothing to export, so the call does nothing and busy stays
    // as it was.
    val report = detail.value?.report ?: return
    setFlag(busy, true)
    // Clears an earlier could-not-open message before the new attempt.
    message.value = null
    scope.launch { exportPdf(repository, report, context, action, busy, message) }
}

/** The period/meeting fields sit beside the figures on wide screens, the notes always below. */
@Composable
fun ReportEditForm(
    value: FinanceReportForm,
    onChange: (FinanceReportForm) -> Unit,
    creating: Boolean,
    meetings: List<FinanceReportMeeting>,
    fiscalYear: Int,
    wide: Boolean,
) {
    // Each section is a lambda so the same content can go into either layout without repeating its
    // arguments.
    val period: @Composable () -> Unit = { ReportPeriodFields(value, creating, onChange, fiscalYear, meetings) }
    val figures: @Composable () -> Unit = { ReportFigureFields(onChange, value) }
    val notes: @Composable () -> Unit = { ReportNoteFields(onChange, value) }
    if (wide) {
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            // Equal weights give the period and figure sections half the row width each.
            Box(Modifier.weight(1f)) { period() }
            Box(Modifier.weight(1f)) { figures() }
        }
        notes()
    } else {
        period()
        figures()
        notes()
    }
}

/**
 * Holds a new blank form and a saving flag. On success it hands the new report id to onCreated,
 * which opens the detail page.
 */
@Composable
fun CreateReportScreen(
    repository: FinanceApi,
    meetings: List<FinanceReportMeeting>,
    fiscalYear: Int,
    wide: Boolean,
    onCreated: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Keyed on fiscalYear, so a change such as settings arriving after the screen opened starts a
    // new blank form.
    val form = remember(fiscalYear) { mutableStateOf(FinanceReportForm.new(fiscalYearStartMonth = fiscalYear)) }
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(if (wide) WidePadding else NarrowPadding),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        ReportEditForm(form.value, { form.value = it }, true, meetings, fiscalYear, wide)
        error.value?.let {
            Text(stringResource(statusMessageRes(it)), color = errorColor())
        }
        // Disabled while saving; a small spinner replaces the label until the request ends.
        Button(
            { createReport(scope, saving, error, repository, onCreated, form) },
            enabled = !saving.value,
            colors = primaryButtonColors(),
        ) {
            if (saving.value) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text(stringResource(R.string.finance_reports_create_submit))
            }
        }
    }
}

/**
 * Shows the reports with a type filter and a create button when the server allows creating.
 * Tapping a card calls onOpen with its summary.
 */
@Composable
fun ReportList(
    response: FinanceReportListResponse,
    meetings: List<FinanceReportMeeting>,
    loading: Boolean,
    offline: Boolean,
    wide: Boolean,
    onCreate: () -> Unit,
    onOpen: (FinanceReportSummary) -> Unit,
) {
    // null means all types. The filter only narrows the loaded list and sends nothing to the
    // server.
    var type by remember { mutableStateOf<FinanceReportType?>(null) }
    // For example, with three reports of which one is YEAR_END, choosing that chip leaves one card
    // and "all" shows three.
    val reports = response.reports.filter { type == null || it.type == type }
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(if (wide) WidePadding else NarrowPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.txt_invoke_157).uppercase(Locale.ROOT), color = accentColor(), style = EyebrowStyle)
        Text(stringResource(R.string.txt_report_list_4), color = titleColor(), style = HeadlineStyle)
        Text(stringResource(R.string.txt_report_list), color = mutedColor(), style = BodyStyle)
        if (response.canCreate) {
            Button(onCreate, colors = primaryButtonColors()) {
                Text(stringResource(R.string.finance_reports_create))
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(
                type == null,
                { type = null },
                { Text(stringResource(R.string.finance_reports_filter_all)) },
            )
            FinanceReportType.entries.forEach { entry ->
                FilterChip(
                    type == entry,
                    { type = entry },
                    { Text(reportTypeLabel(entry)) },
                )
            }
        }
        // The spinner shows only on a load with nothing yet, so a reload keeps the old cards
        // visible. offline is checked before emptiness, so a failed load shows the offline text
        // instead of any cards.
        if (loading && response.reports.isEmpty()) {
            CircularProgressIndicator(color = primaryColor())
        } else if (offline) {
            Text(stringResource(R.string.txt_report_list_2), color = errorColor())
        } else if (reports.isEmpty()) {
            Text(stringResource(R.string.txt_report_list_3), color = mutedColor())
        } else {
            // Wide screens pair the cards: five reports give rows of 2, 2 and 1.
            reports.chunked(if (wide) 2 else 1).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    row.forEach { summary ->
                        FinanceCard(
                            Modifier
                                .weight(1f)
                                .clickable { onOpen(summary) },
                        ) {
                            ReportListItem(summary, meetings)
                        }
                    }
                    // A lone last card on a wide screen gets an equal spacer, so it keeps half
                    // width instead of stretching.
                    if (row.size == 1 && wide) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A rounded pill: the primary colour at 14% opacity behind bold text in the full primary colour.
 */
@Composable
fun StatusBadge(text: String) {
    Text(
        text,
        Modifier
            .clip(CircleShape)
            .background(primaryColor().copy(alpha = 0.14f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = primaryColor(),
        style = CaptionStyle.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * A label that takes the remaining width, with a checkbox at the row's end.
 */
@Composable
fun FieldRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = titleColor(), style = BodyStyle)
        Checkbox(checked, onCheckedChange, enabled = true)
    }
}

/**
 * Puts the warnings and the reviewed box in a full-width card.
 */
@Composable
fun ReportChecklist(
    detail: FinanceReportDetail,
    confirmed: Boolean,
    onConfirmedChange: (Boolean) -> Unit,
) {
    FinanceCard(Modifier.fillMaxWidth()) {
        ReportChecklistContent(detail, confirmed, onConfirmedChange)
    }
}

/**
 * Raises loading during the call. Success replaces the list and clears offline. Any other result
 * sets offline and keeps the previous list.
 */
suspend fun loadReports(
    repository: FinanceApi,
    loading: MutableState<Boolean>,
    response: MutableState<FinanceReportListResponse>,
    offline: MutableState<Boolean>,
) {
    loading.value = true
    val result = repository.getReportList()
    if (result is APIResult.Success) {
        response.value = result.data
        offline.value = false
    } else {
        offline.value = true
    }
    loading.value = false
}

/**
 * Fetches one report. On success it replaces detail and rebuilds the form from the server copy,
 * which drops unsaved edits. On failure it only sets the error key.
 */
suspend fun loadReport(
    repository: FinanceApi,
    id: String,
    detail: MutableState<FinanceReportDetail?>,
    form: MutableState<FinanceReportForm?>,
    confirmed: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    val result = repository.getReportDetail(id)
    if (result is APIResult.Success) {
        detail.value = result.data
        form.value = FinanceReportForm.of(result.data)
        // With zero warnings there is nothing to review, so confirmed starts true and Sign is
        // enabled at once.
        confirmed.value = result.data.model.warnings.isEmpty()
    } else {
        error.value = errorKey(result)
    }
}

/**
 * Shared entry point for save, revise, sign, verify, present and the remove actions. It clears the
 * previous outcome before launching, so old errors and the done note disappear at once.
 */
fun runAction(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    message: MutableState<Int?>,
    done: MutableState<Boolean>,
    onOpen: (String) -> Unit,
    id: String,
    repository: FinanceApi,
    detail: MutableState<FinanceReportDetail?>,
    form: MutableState<FinanceReportForm?>,
    confirmed: MutableState<Boolean>,
    action: suspend () -> APIResult<*>,
) {
    // busy is set before the coroutine starts, and performAction lowers it at the end.
    setFlag(busy, true)
    error.value = null
    message.value = null
    done.value = false
    scope.launch {
        performAction(action, onOpen, id, done, repository, detail, form, confirmed, error, busy)
    }
}

/**
 * Turns a server error key into a message. Unknown keys, including "failed" from errorKey, get the
 * generic failure text.
 */
fun statusMessageRes(key: String): Int = when (key) {
    "invalid" -> R.string.finance_reports_error_invalid
    "needs_meeting" -> R.string.finance_reports_error_needs_meeting
    "needs_signatures" -> R.string.finance_reports_error_needs_signatures
    "not_finance" -> R.string.finance_reports_error_not_finance
    "not_your_signature" -> R.string.finance_reports_error_not_your_signature
    "same_person" -> R.string.finance_reports_error_same_person
    "not_signed" -> R.string.finance_reports_error_not_signed
    "not_presented" -> R.string.finance_reports_error_not_presented
    "not_verifier" -> R.string.txt_not_verifier
    "not_verified" -> R.string.txt_not_verified
    "not_latest" -> R.string.finance_reports_error_not_latest
    "signed_locked" -> R.string.finance_reports_error_signed_locked
    "presented_locked" -> R.string.finance_reports_error_presented_locked
    "already_signed" -> R.string.finance_reports_error_already_signed
    "already_verified" -> R.string.finance_reports_error_already_verified
    else -> R.string.finance_reports_error_failed
}

/**
 * Turns a status key into a label. Unknown keys and "draft" both give the draft label.
 */
fun statusLabel(key: String): Int =
    when (key) {
        "presented" -> R.string.finance_reports_status_presented
        "signed" -> R.string.finance_reports_status_signed
        "verified" -> R.string.finance_reports_status_verified
        "superseded" -> R.string.finance_reports_status_superseded
        else -> R.string.finance_reports_status_draft
    }

/** Opens, shares or prints the exported PDF; opening falls back to sharing when no viewer exists. */
fun openReportFile(context: Context, file: File, action: PdfAction) {
    // The authority is the package name plus ".files". getUriForFile throws
    // IllegalArgumentException when that provider's paths do not cover the file.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
    when (action) {
        PdfAction.OPEN -> {
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the content URI without
            // any other access to the app's cache.
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // With no PDF viewer installed, it retries as SHARE. The share branch uses a
                // chooser, so it does not come back here.
                openReportFile(context, file, PdfAction.SHARE)
            }
        }

        PdfAction.SHARE -> {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser lets the user pick a target, and its title comes from a string resource.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.txt_open_report_file)))
        }

        PdfAction.PRINT -> {
            // The print job name is the file name without its last extension; for example,
            // "r1.pdf" becomes "r1". A4 is requested as the media size.
            val manager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            manager.print(
                file.name.substringBeforeLast("."),
                FilePrintAdapter(file),
                PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build(),
            )
        }
    }
}

/**
 * Only an APIResult.Error carries codes for FinanceReportRules to turn into a key. Any other
 * non-success becomes "failed".
 */
fun errorKey(result: APIResult<*>): String {
    if (result is APIResult.Error) {
        return FinanceReportRules.errorKey(result.errorCode, result.code)
    }
    return "failed"
}

/**
 * YEAR_END gets its own label; every other type shares the other one.
 */
@Composable
fun reportTypeLabel(type: FinanceReportType): String =
    stringResource(if (type == FinanceReportType.YEAR_END) R.string.txt_report_type_label_2 else R.string.txt_report_type_label)

/** The page the meeting reports screen shows: the list, the create form or one report. */
sealed interface ReportsPage {
    // A single instance, so == checks against List work across recompositions.
    data object List : ReportsPage
    data object Create : ReportsPage
    // Equality compares id, so two Detail pages for the same report are equal.
    data class Detail(val id: String) : ReportsPage
}

/** How an exported report PDF is handed on. */
enum class PdfAction { OPEN, SHARE, PRINT }

/**
 * Loads the meetings a report can be linked to and the church's fiscal-year start month, kept
 * between 1 and 12. A failed call leaves the state it would have set unchanged.
 */
suspend fun loadReportOptions(
    repository: FinanceApi,
    meetings: MutableState<List<FinanceReportMeeting>>,
    fiscalYear: MutableIntState,
) {
    (repository.getMeetings() as? APIResult.Success)?.data?.let { meetings.value = it.meetings }
    (repository.getFinanceSettings() as? APIResult.Success)?.data?.let {
        // The clamp keeps the value a valid month: 0 becomes 1 and 13 becomes 12.
        fiscalYear.intValue = it.fiscalYearStartMonth.coerceIn(1, 12)
    }
}

/**
 * TopAppBar is an experimental Material 3 API, so it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportsTopBar(onBack: () -> Unit, page: MutableState<ReportsPage>) {
    TopAppBar(
        title = { Text(stringResource(R.string.fin_meeting_reports_title)) },
        navigationIcon = {
            // Like the system back, the arrow returns to the list before it leaves the screen.
            IconButton({ if (page.value == ReportsPage.List) onBack() else page.value = ReportsPage.List }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"))
            }
        },
    )
}

@Composable
fun ReportsContent(
    padding: PaddingValues,
    wide: Boolean,
    repository: FinanceApi,
    scope: CoroutineScope,
    page: MutableState<ReportsPage>,
    response: MutableState<FinanceReportListResponse>,
    meetings: MutableState<List<FinanceReportMeeting>>,
    loading: MutableState<Boolean>,
    offline: MutableState<Boolean>,
    fiscalYear: MutableIntState,
) {
    // Creating a report, opening another version and leaving a report reload the list, so it
    // shows the statuses and versions the server now holds.
    val reload = { scope.launch { loadReports(repository, loading, response, offline) }; Unit }
    // The Scaffold padding keeps the pages below the top bar.
    Box(Modifier.fillMaxSize().padding(padding)) {
        // Binding current gives a smart cast, so the Detail branch can read its id.
        when (val current = page.value) {
            ReportsPage.List -> ReportList(
                response.value, meetings.value, loading.value, offline.value, wide,
                { page.value = ReportsPage.Create },
                { summary -> page.value = ReportsPage.Detail(summary.id) },
            )
            // A created report opens at once, and the list reloads in the background to include
            // it.
            ReportsPage.Create -> CreateReportScreen(repository, meetings.value, fiscalYear.intValue, wide) { id ->
                page.value = ReportsPage.Detail(id)
                reload()
            }
            is ReportsPage.Detail -> ReportDetailScreen(
                repository, current.id, "RM", meetings.value, fiscalYear.intValue, wide,
                { id ->
                    page.value = ReportsPage.Detail(id)
                    // Opening another version, such as a revision's new id, moves to it and
                    // refreshes the list statuses.
                    reload()
                },
                {
                    // Leaving a report returns to the list and reloads it.
                    page.value = ReportsPage.List
                    reload()
                },
            )
        }
    }
}

/** The report's opening and closing balances (when a statement covers them), income and expenses. */
@Composable
fun ReportFigures(summary: FinanceReportFigures, wide: Boolean, detail: FinanceReportDetail, currency: String) {
    // Opening and closing balances are dropped when null, so there are two to four figures.
    val rows = listOfNotNull(
        summary.openingBalance?.let { tr("Opening balance") to it },
        tr("Total income") to summary.totalIncome,
        tr("Total expenses") to summary.totalExpenses,
        summary.closingBalance?.let { tr("Closing balance") to it },
    )
    // Destructures each label and amount pair; the modifier decides weight or full width.
    val figure: @Composable (Modifier, Pair<String, Double>) -> Unit = { modifier, (label, amount) ->
        Column(modifier) {
            Text(label, color = mutedColor(), style = CaptionStyle)
            // Locale.US with "%,.2f" gives the same separators on every device. For example,
            // 1234.5 prints as "1,234.50" and -20 as "-20.00", after the currency and a space.
            Text("$currency ${String.format(Locale.US, "%,.2f", amount)}", color = titleColor(), style = BodyStyle.copy(fontWeight = FontWeight.SemiBold))
        }
    }
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Wide screens set the figures side by side; narrow ones stack them.
        if (wide) {
            // Each figure gets an equal weight, so four figures take a quarter of the row each.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) { rows.forEach { figure(Modifier.weight(1f), it) } }
        } else {
            rows.forEach { figure(Modifier.fillMaxWidth(), it) }
        }
        // The generation time is shown as the server sent it.
        detail.model.generatedAt?.let { Text(it, color = mutedColor(), style = CaptionStyle) }
    }
}

/** The actions [can] allows: save the edits, sign, verify, present, revise with a reason, delete. */
@Composable
fun ReportActionButtons(
    can: FinanceReportCan,
    edit: FinanceReportForm?,
    error: MutableState<String?>,
    message: MutableState<Int?>,
    done: MutableState<Boolean>,
    scope: CoroutineScope,
    onOpen: (String) -> Unit,
    id: String,
    repository: FinanceApi,
    detail: MutableState<FinanceReportDetail?>,
    form: MutableState<FinanceReportForm?>,
    confirmed: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    dialog: MutableState<String?>,
    prompt: MutableState<String?>,
) {
    // Every button here is disabled while any request runs.
    val enabled = !busy.value
    // Save sends the current edit form. performAction then reloads the report or opens the version
    // the server returns.
    if (can.edit && edit != null) {
        Button(
            { runAction(scope, busy, error, message, done, onOpen, id, repository, detail, form, confirmed) { FinanceReportSubmit(repository, id, edit)() as APIResult<*> } },
            enabled = enabled,
            colors = primaryButtonColors(),
        ) { Text(tr("Save changes")) }
    }
    // Signing waits for the checklist: a draft with warnings is signed only once they were reviewed.
    if (can.sign) OutlinedButton({ prompt.value = "sign" }, enabled = enabled && confirmed.value, colors = secondaryButtonColors()) { Text(tr("Sign")) }
    // Removing a signature, verifying and removing verification each open the prompt dialog first
    // and send nothing until confirmed.
    if (can.unsign) OutlinedButton({ prompt.value = "unsign" }, enabled = enabled, colors = secondaryButtonColors()) { Text(tr("Remove signature")) }
    if (can.verify) OutlinedButton({ prompt.value = "verify" }, enabled = enabled, colors = secondaryButtonColors()) { Text(tr("Verify")) }
    if (can.unverify) OutlinedButton({ prompt.value = "unverify" }, enabled = enabled, colors = secondaryButtonColors()) { Text(tr("Remove verification")) }
    // Presenting uses the separate dialog state and its own confirm button.
    if (can.present) Button({ dialog.value = "present" }, enabled = enabled, colors = primaryButtonColors()) { Text(tr("Present")) }
    // The reason field exists only while revising is allowed.
    if (can.revise) {
        // Keyed on id, so the typed reason resets when another report or version opens.
        var reason by remember(id) { mutableStateOf("") }
        OutlinedTextField(reason, { reason = it }, label = { Text(tr("Reason for the revision")) })
        // Disabled until FinanceReportRules.revisionReasonIsValid accepts the reason. A successful
        // revision that returns a new id opens that report.
        TextButton(
            { runAction(scope, busy, error, message, done, onOpen, id, repository, detail, form, confirmed) { ReviseRequestLambda(repository, id, reason)() } },
            enabled = enabled && FinanceReportRules.revisionReasonIsValid(reason),
        ) { Text(tr("Revise")) }
    }
    // Delete also asks first, through the "delete" dialog.
    if (can.delete) TextButton({ dialog.value = "delete" }, enabled = enabled) { Text(tr("Delete"), color = errorColor()) }
}

/**
 * Runs one report action. A result that is another report (a revision is a new version) opens
 * it; any other success reloads this report and marks the action done. A failure shows its key.
 */
suspend fun performAction(
    action: suspend () -> APIResult<*>,
    onOpen: (String) -> Unit,
    id: String,
    done: MutableState<Boolean>,
    repository: FinanceApi,
    detail: MutableState<FinanceReportDetail?>,
    form: MutableState<FinanceReportForm?>,
    confirmed: MutableState<Boolean>,
    error: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    // Runs in the screen's scope; the result decides whether to navigate, reload or show an error.
    val result = action()
    if (result is APIResult.Success) {
        // Only a FinanceReportEnvelope result carries a report id; any other data type takes the
        // reload path.
        val newId = (result.data as? FinanceReportEnvelope)?.report?.id
        // For example, a save that returns id "a" for report "a" reloads in place, while a revise
        // returning "b" opens "b".
        if (newId != null && newId != id) {
            onOpen(newId)
        } else {
            loadReport(repository, id, detail, form, confirmed, error)
            done.value = true
        }
    } else {
        error.value = errorKey(result)
    }
    // busy is cleared only after the reload finishes, so the buttons stay disabled until fresh
    // data is in.
    setFlag(busy, false)
}

/**
 * Confirms presenting by sending the "present" action with an empty third argument.
 */
@Composable
fun PresentConfirmButton(
    onOpen: (String) -> Unit,
    repository: FinanceApi,
    scope: CoroutineScope,
    id: String,
    error: MutableState<String?>,
    message: MutableState<Int?>,
    done: MutableState<Boolean>,
    detail: MutableState<FinanceReportDetail?>,
    form: MutableState<FinanceReportForm?>,
    confirmed: MutableState<Boolean>,
    dialog: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    TextButton({
        // Closes the dialog before the request, so it cannot be confirmed twice.
        dialog.value = null
        runAction(scope, busy, error, message, done, onOpen, id, repository, detail, form, confirmed) { repository.postMeetingReportAction(id, "present", "") }
    }) { Text(tr("Present")) }
}

@Composable
fun DeleteConfirmButton(
    scope: CoroutineScope,
    repository: FinanceApi,
    id: String,
    onBack: () -> Unit,
    error: MutableState<String?>,
    dialog: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    // Deletes the report. Unlike the other actions it does not go through runAction, so it leaves
    // message and done as they were.
    TextButton({
        dialog.value = null
        setFlag(busy, true)
        scope.launch {
            val result = repository.deleteMeetingReport(id)
            // busy is lowered before onBack, which switches to the list and reloads it.
            setFlag(busy, false)
            // A deleted report leaves the screen; a refusal stays with its message.
            if (result is APIResult.Success) onBack() else error.value = errorKey(result)
        }
    }) { Text(tr("Delete"), color = errorColor()) }
}

/**
 * Confirms whichever action the prompt holds and sends its name with an empty third argument.
 */
@Composable
fun PromptConfirmButton(
    onOpen: (String) -> Unit,
    repository: FinanceApi,
    scope: CoroutineScope,
    action: String,
    id: String,
    error: MutableState<String?>,
    message: MutableState<Int?>,
    done: MutableState<Boolean>,
    detail: MutableState<FinanceReportDetail?>,
    form: MutableState<FinanceReportForm?>,
    confirmed: MutableState<Boolean>,
    prompt: MutableState<String?>,
    busy: MutableState<Boolean>,
) {
    TextButton({
        // Clearing the prompt first closes the dialog before the request starts.
        prompt.value = null
        runAction(scope, busy, error, message, done, onOpen, id, repository, detail, form, confirmed) { repository.postMeetingReportAction(id, action, "") }
    }) { Text(stringResource(android.R.string.ok)) }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun PromptTitle(action: String, prompt: MutableState<String?>) {
    // "sign", "unsign" and "verify" get their own titles; any other action gets the
    // remove-verification title.
    Text(
        when (action) {
            "sign" -> tr("Sign this report?")
            "unsign" -> tr("Remove your signature?")
            "verify" -> tr("Verify this report?")
            else -> tr("Remove the verification?")
        },
    )
}

/**
 * Downloads the report's PDF into the cache (named by [FinanceReportRules.pdfFileName], so a later
 * export of the same version replaces it) and hands it on; a failed download or write shows the
 * could-not-open message.
 */
suspend fun exportPdf(
    repository: FinanceApi,
    report: FinanceReportSummary,
    context: Context,
    action: PdfAction,
    busy: MutableState<Boolean>,
    message: MutableState<Int?>,
) {
    // The id is URL-encoded so characters such as "/" stay inside one path segment.
    val result = repository.apiClient.downloadBytes("/api/finance/meeting-reports/${URLEncoder.encode(report.id, "UTF-8")}/pdf")
    val file = if (result is APIResult.Success) {
        // The file write runs on the IO dispatcher. runCatching turns any write failure into a
        // null file.
        withContext(Dispatchers.IO) {
            runCatching {
                // mkdirs is harmless when the folder already exists; the name comes from
                // FinanceReportRules.pdfFileName.
                File(File(context.cacheDir, "reports").apply { mkdirs() }, FinanceReportRules.pdfFileName(report))
                    .apply { writeBytes(result.data) }
            }.getOrNull()
        }
    } else {
        null
    }
    // busy is lowered before the file is handed on, whether or not the export worked.
    setFlag(busy, false)
    if (file == null) message.value = R.string.report_Couldn_t_open_PDF else openReportFile(context, file, action)
}

/** Type, period, meeting and language of the report; the type is fixed once the report exists. */
@Composable
fun ReportPeriodFields(
    value: FinanceReportForm,
    creating: Boolean,
    onChange: (FinanceReportForm) -> Unit,
    fiscalYear: Int,
    meetings: List<FinanceReportMeeting>,
) {
    // The fields are read-only for an existing report, and changes come back as a
    // FinanceReportForm.
    FinanceReportContent(value, !creating, { onChange(it as FinanceReportForm) }, fiscalYear, meetings)()
}

/** The sections the exported report includes. */
@Composable
fun ReportFigureFields(onChange: (FinanceReportForm) -> Unit, value: FinanceReportForm) =
    FinanceReportFormContent(1, value, onChange)

/** The report's narrative texts. */
@Composable
fun ReportNoteFields(onChange: (FinanceReportForm) -> Unit, value: FinanceReportForm) =
    FinanceReportFormContent(3, value, onChange)

/**
 * Posts the new report's payload. On success it calls onCreated with the returned id; on failure
 * it shows the error key.
 */
fun createReport(
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
    repository: FinanceApi,
    onCreated: (String) -> Unit,
    form: MutableState<FinanceReportForm>,
) {
    setFlag(saving, true)
    error.value = null
    scope.launch {
        // Reads form.value inside the coroutine, so the payload reflects the form when the request
        // is built.
        val result = repository.createFinanceReport(form.value.payload())
        setFlag(saving, false)
        // Saving is lowered before navigating or showing the error.
        if (result is APIResult.Success) onCreated(result.data.report.id) else error.value = errorKey(result)
    }
}

/**
 * Shows one list card: the type, period, status badge and, when found, the linked meeting.
 */
@Composable
fun ReportListItem(summary: FinanceReportSummary, meetings: List<FinanceReportMeeting>) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(reportTypeLabel(summary.type).uppercase(Locale.ROOT), color = accentColor(), style = EyebrowStyle)
        Text(FinanceReportRules.period(summary), color = titleColor(), style = BodyStyle.copy(fontWeight = FontWeight.SemiBold))
        StatusBadge(stringResource(statusLabel(summary.statusKey)))
        // The meeting line appears only when a loaded meeting's id matches the report's meetingId.
        meetings.firstOrNull { it.id == summary.meetingId }?.let { Text(it.label, color = mutedColor(), style = CaptionStyle) }
    }
}

/** The report's warnings; when there are any, a box confirms they were reviewed before signing. */
@Composable
fun ReportChecklistContent(detail: FinanceReportDetail, confirmed: Boolean, onConfirmedChange: (Boolean) -> Unit) {
    // Warnings come from the report model; an empty list draws only the card padding.
    val warnings = detail.model.warnings
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each warning code picks a message template, and unknown codes use a generic one.
        // FinanceReportRules.fill puts in the warning's count and months.
        warnings.forEach { warning ->
            val template = stringResource(
                when (warning.code) {
                    "approved_unpaid_claims" -> R.string.txt_approved_unpaid_claims
                    "balance_check" -> R.string.txt_balance_check
                    "missing_statements" -> R.string.txt_missing_statements
                    "no_budget" -> R.string.txt_no_budget
                    "no_statements" -> R.string.txt_no_statements
                    "review" -> R.string.txt_review
                    "uncategorised" -> R.string.txt_uncategorised
                    "unlinked_statements" -> R.string.txt_unlinked_statements
                    "unreconciled" -> R.string.txt_unreconciled
                    else -> R.string.txt_warning_description
                },
            )
            Text(FinanceReportRules.fill(template, warning.count, warning.months), color = titleColor(), style = BodyStyle)
        }
        // The reviewed box appears only when there are warnings. Without them, loadReport has
        // already set confirmed to true.
        if (warnings.isNotEmpty()) {
            FieldRow(tr("I have reviewed these warnings"), confirmed, true, onConfirmedChange)
        }
    }
}

/** A [ReportRuleSelector] over labelled values: picking a label hands its value to [onChange]. */
@Composable
fun <T> ReportPanel(title: String, value: String, options: List<Pair<T, String>>, readOnly: Boolean, onChange: (T) -> Unit) =
    ReportRuleSelector(title, value, options.map { it.second }, !readOnly) { label ->
        options.firstOrNull { it.second == label }?.let { onChange(it.first) }
    }
