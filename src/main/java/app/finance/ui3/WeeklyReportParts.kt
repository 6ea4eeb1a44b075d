/*
 * Builds the weekly finance report screens: the report list, a selected report's read-only detail,
 * the edit form with its cash count, foreign currency and signature slots, and the printable page.
 * The form keeps one WeeklyReportRow in state and replaces it with a modified copy on every edit,
 * so the figures shown always come from that single value. On save, the row, each slot's state,
 * its drawn strokes and its picked signer id go together to SaveWeeklyReportJob. A saved report
 * returned by the server is merged into the list by withSaved. cashTotal and
 * DailyReportCashCountUtils compute the same cash figures for the form and the detail view, and
 * loadEditorContent fills the HTML that ReportEditorBody shows in a WebView and prints.
 */
package app.finance.ui3

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.finance.api.FinanceApi
import app.report.CorrectionGroup
import app.report.Language
import app.report.WeeklyReportFormatter
import app.ui.SectionCard
import app.ui.formatCurrency
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.SignatureMethod
import com.melvaza.churchos.finance.model.WeeklyCashCheck
import com.melvaza.churchos.finance.model.WeeklyQrInReview
import com.melvaza.churchos.finance.model.WeeklyForeignCurrencyLine
import com.melvaza.churchos.finance.model.WeeklyReportFormSettings
import com.melvaza.churchos.finance.model.WeeklyReportListResponse
import com.melvaza.churchos.finance.model.WeeklyReportRow
import com.melvaza.churchos.finance.model.WeeklyReportSaveResponse
import com.melvaza.churchos.finance.model.WeeklySignerRow
import com.melvaza.churchos.finance.model.WeeklyVerifierSigner
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import kotlinx.coroutines.launch

/** The report list's warnings (QR lines in review by day, cash checks by report) and the review they open. */
class WeeklyWarningData(
    val qrInReview: Map<String, WeeklyQrInReview>,
    val cashCheck: Map<String, WeeklyCashCheck>,
    val onOpen: () -> Unit,
)

/** The special offering destinations the last loaded report list offered. */
val DestinationOptions = mutableStateOf<List<String>>(emptyList())

/** The list with the report that a save or a signature clear returned in place of its old row. */
fun WeeklyReportListResponse?.withSaved(result: Any?): WeeklyReportListResponse? {
    /**
     * Any result that is not a save response, or one without a report, returns the list unchanged.
     * This covers errors and null.
     */
    val saved = (result as? WeeklyReportSaveResponse)?.report ?: return this
    /**
     * Rows are matched by id and keep their order. A saved report whose id is not in the list is
     * not added, and a null list stays null.
     */
    return this?.copy(weeklyReports = weeklyReports.map { if (it.id == saved.id) saved else it })
}

/** Cash counted: each denomination's count times its face value; blank or unreadable counts are zero. */
fun cashTotal(counts: Map<String, String>): Double =
    WeeklyReportFormatter.denominations.sumOf { DailyReportCashCountUtils.denominationRowTotal(counts[it].orEmpty(), it) }

/** The year's weekly reports: the new-report button, any error, then one card per report. */
@Composable
internal fun SplitDraftContent(
    padding: PaddingValues,
    mode: Int,
    reportRow: MutableState<WeeklyReportRow?>,
    showForm: MutableState<Boolean>,
    errorState: MutableState<String?>,
    reportResponse: MutableState<WeeklyReportListResponse?>,
    showHints: Boolean,
) {
    // One lazy list holds the heading, the create button, the error, and then a spinner, the empty
    // message or the cards.
    LazyColumn(
        Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The mode number is printed after the heading text, for example the heading text followed
        // by " 2" when mode is 2.
        item { Text("${stringResource(R.string.txt_weekly_reports)} $mode", style = TextStyles.title) }
        // The create button appears only when showHints is true.
        if (showHints) {
            item {
                // Clearing the selected row while raising showForm means no earlier picked report
                // stays selected when the form opens.
                Button(onClick = { reportRow.value = null; showForm.value = true }) {
                    Text(stringResource(R.string.txt_create_weekly_report))
                }
            }
        }
        // An error is shown above the list and does not hide reports that were already loaded.
        errorState.value?.let { message -> item { Text(message, color = ColorTokens.error) } }
        // A null list means nothing has loaded yet. An empty list means the year has no reports.
        val reports = reportResponse.value?.weeklyReports
        when {
            // The spinner shows only while nothing has loaded and no error is set. An error with
            // no list falls to the next branch, which shows the empty message under the error.
            reports == null && errorState.value == null -> item { CircularProgressIndicator() }
            // A list that loaded but is empty also lands here. In the else branch the list is
            // known to be non-null and non-empty.
            reports.isNullOrEmpty() -> item { Text(stringResource(R.string.alert_no_weekly_reports)) }
            else -> items(reports, key = { it.id }) { row ->
                SectionCard(Modifier.fillMaxWidth(), onClick = { reportRow.value = row }) {
                    // A card is titled by its week label, or by its date when the label is blank.
                    Text(row.weekLabel.ifBlank { row.date }, style = TextStyles.title)
                    // The card total is the row's stored offeringTotal, not a sum computed here.
                    LabeledRow(stringResource(R.string.weekly_total_label), formatCurrency(row.offeringTotal))
                    // The signed mark depends only on what hasAnySignature returns for the row.
                    if (hasAnySignature(row)) Text(stringResource(R.string.weekly_signed_label), color = ColorTokens.labelColor)
                    // The QR warning is looked up by the report's date and the cash check by its
                    // id. These are the keys of the two warning maps.
                    QrInReviewWarning(row.date)
                    CashCheckWarning(row.id)
                }
            }
        }
    }
}

/** The signature slots of a report: the two counters and the treasurer who verifies. */
private val slotLabels = linkedMapOf(
    "prepared" to R.string.weekly_prepared_by_label,
    "prepared2" to R.string.weekly_counted_by_label,
    "verified" to R.string.weekly_verified_by_label,
)

/**
 * Maps a slot key to its signature field. Any key other than the two prepared keys, including
 * "verified", reads the verified signature.
 */
private fun WeeklyReportRow.signature(slot: String) = when (slot) {
    "prepared" -> preparedSignature
    "prepared2" -> preparedSignature2
    else -> verifiedSignature
}

/**
 * Uses the same key mapping as signature, with a null name read as an empty string.
 */
private fun WeeklyReportRow.signerName(slot: String) = when (slot) {
    "prepared" -> preparedBy
    "prepared2" -> preparedBy2
    else -> verifiedBy
}.orEmpty()

/**
 * Writes the name into the same field that signerName reads for that key, so the two stay paired.
 */
private fun WeeklyReportRow.withSignerName(slot: String, name: String) = when (slot) {
    "prepared" -> copy(preparedBy = name)
    "prepared2" -> copy(preparedBy2 = name)
    else -> copy(verifiedBy = name)
}

/**
 * A slot's signer name. Typing a name leaves the slot without a named member; two or more letters
 * offer the matching members, and picking one names them.
 */
@Composable
fun SignerNameField(api: FinanceApi, label: String, name: String, onPick: (String, String?) -> Unit) {
    // Suggestions survive recomposition and are replaced only by a search or a pick.
    val suggestions = remember { mutableStateOf(emptyList<WeeklySignerRow>()) }
    // The flag separates names the user typed from names set by a pick or passed in by the caller.
    // Only typed names trigger a search.
    val typed = remember { mutableStateOf(false) }
    val focus = LocalFocusManager.current
    // The effect restarts on every change of name, which cancels a search still in flight. A pick
    // sets the flag false before it changes the name, so the restart clears the suggestions
    // instead of searching the picked name.
    LaunchedEffect(name) { suggestions.value = if (typed.value) api.searchSigners(name) else emptyList() }
    // Each keystroke reports the text with a null id, which drops any member picked before.
    EditableField(stringResource(R.string.weekly_signer_name_label, label), name) { typed.value = true; onPick(it, null) }
    suggestions.value.forEach { signer ->
        TextButton(onClick = { focus.clearFocus(); typed.value = false; suggestions.value = emptyList(); onPick(signer.name, signer.id) }) { Text(signer.name) }
    }
}

/** A pad to sign on with a finger: each drag is one stroke, kept as an SVG path in whole pixels. */
@Composable
fun SignaturePad(strokes: MutableState<List<String>>, modifier: Modifier) {
    // The pad is 120dp tall with a border. The gesture detector is keyed on the strokes state, so
    // passing a different state object restarts it.
    Canvas(
        modifier.fillMaxWidth().height(120.dp).border(1.dp, ColorTokens.labelColor).pointerInput(strokes) {
            // Starting a drag appends "M x y". Each move replaces the last stroke with itself plus
            // " L x y", with coordinates truncated toward zero. For example, a start at (10.7,
            // 20.2) and a move to (15, 22) give "M10 20 L15 22".
            detectDragGestures(
                onDragStart = { strokes.value = strokes.value + "M${it.x.toInt()} ${it.y.toInt()}" },
                onDrag = { change, _ -> strokes.value = strokes.value.dropLast(1) + (strokes.value.last() + " L${change.position.x.toInt()} ${change.position.y.toInt()}") },
            )
        },
    ) {
        // Drawing parses every stroke string back into points. Integers, with an optional minus
        // sign, are read in pairs, and an odd trailing number is dropped.
        strokes.value.forEach { stroke ->
            val points = Regex("-?[0-9]+").findAll(stroke).map { it.value.toFloat() }.chunked(2).filter { it.size == 2 }.map { Offset(it[0], it[1]) }.toList()
            // Consecutive points are joined with 3px black lines, so a stroke with a single point
            // draws nothing.
            points.zipWithNext { from, to -> drawLine(Color.Black, from, to, 3f) }
        }
    }
    // The clear button appears only when at least one stroke exists. Clearing empties every stroke
    // of this slot.
    if (strokes.value.isNotEmpty()) TextButton(onClick = { strokes.value = emptyList() }) { Text(stringResource(R.string.weekly_clear_drawing_action)) }
}

/**
 * The foreign currency counted: currency, quantity and amount of each line. An empty list shows
 * one blank line; the last line can't be removed.
 */
@Composable
fun ForeignCurrencyLines(row: WeeklyReportRow, onEdit: (WeeklyReportRow) -> Unit) {
    // The blank line shown for an empty list becomes a real entry on the first edit, because edits
    // map over this list and not over the row's own list.
    val lines = row.foreignCurrency.ifEmpty { listOf(WeeklyForeignCurrencyLine("", "", "")) }
    // An edit rebuilds the whole list with only the given index changed and hands the new row to
    // onEdit. No line state is kept here.
    fun edit(index: Int, change: (WeeklyForeignCurrencyLine) -> WeeklyForeignCurrencyLine) =
        onEdit(row.copy(foreignCurrency = lines.mapIndexed { i, line -> if (i == index) change(line) else line }))
    // The section label appears even when the row has no foreign currency, because the blank line
    // is still shown.
    Text(stringResource(R.string.foreign_currency), color = ColorTokens.labelColor, style = TextStyles.labelStyle)
    // Index-based editing means each field writes back to the position it was drawn at.
    lines.forEachIndexed { index, line ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Currency is free text. Quantity and amount below get number and decimal keyboards,
            // and amount gets a slightly wider column.
            OutlinedTextField(line.currency, { value -> edit(index) { it.copy(currency = value) } }, Modifier.weight(1f), label = { Text(stringResource(R.string.weekly_currency_label)) }, singleLine = true)
            OutlinedTextField(line.quantity, { value -> edit(index) { it.copy(quantity = value) } }, Modifier.weight(1f), label = { Text(stringResource(R.string.weekly_quantity_label)) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            OutlinedTextField(line.amount, { value -> edit(index) { it.copy(amount = value) } }, Modifier.weight(1.2f), label = { Text(stringResource(R.string.weekly_foreign_amount_label)) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
            // The remove button appears only when there is more than one line, so removing from
            // two lines leaves one and the last line can't go.
            if (lines.size > 1) TextButton(onClick = { onEdit(row.copy(foreignCurrency = lines.filterIndexed { i, _ -> i != index })) }) { Text("×") }
        }
    }
    // Adding to a row with no lines stores two lines: the blank one shown and the new one.
    TextButton(onClick = { onEdit(row.copy(foreignCurrency = lines + WeeklyForeignCurrencyLine("", "", ""))) }) { Text(stringResource(R.string.add_foreign_currency)) }
}

/** A selected report, read only: its figures and signatures, with the actions the caller allows. */
@Composable
internal fun ReportContent(
    api: FinanceApi,
    reportRow: WeeklyReportRow,
    showActions: Boolean,
    onEdit: () -> Unit,
    onOpenDetails: () -> Unit,
    onEditRestart: () -> Unit,
    onReturnToTreasurer: () -> Unit,
    readOnly: Boolean,
    onDelete: () -> Unit,
) {
    // The arguments are passed by position, in an order that differs from this function's own
    // parameters. A change to either signature must keep them matched.
    WeeklyReportDetail(api, reportRow, showActions, onEdit, onEditRestart, onOpenDetails, onDelete, readOnly, onReturnToTreasurer)
}

/**
 * The top bar is titled like the list card: the week label, or the date when the label is blank.
 */
@Composable
fun ReportDetailTopBar(row: WeeklyReportRow, onBack: () -> Unit) = TopBar(row.weekLabel.ifBlank { row.date }, onBack)

/**
 * The report's figures and signatures. A signed report is no longer edited: it is corrected
 * (onActions) or its signatures are cleared (onCorrect), each with a reason.
 */
@Composable
fun ReportDetailBody(
    padding: PaddingValues,
    row: WeeklyReportRow,
    canEdit: Boolean,
    onEdit: () -> Unit,
    onActions: () -> Unit,
    canCorrect: Boolean,
    onCorrect: () -> Unit,
    repository: FinanceApi,
    onChanged: () -> Unit,
) {
    // The detail scrolls as one column: figures, signers, foreign report, corrections, then the
    // actions.
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Figures appear as stored strings. Only the cash total and the overall total are
        // formatted as currency.
        Section {
            LabeledRow(stringResource(R.string.weekly_date_label), row.date)
            LabeledRow(stringResource(R.string.weekly_attendance_label), row.attendance)
            LabeledRow(stringResource(R.string.weekly_tithe_label), row.tithe)
            LabeledRow(stringResource(R.string.weekly_offering_label), row.offering)
            row.specialOfferings.forEach { LabeledRow(it.destination, it.amount) }
            LabeledRow(stringResource(R.string.weekly_envelopes_label), row.envelopeCount)
            // The cash total is recomputed from the stored counts, while the total below is the
            // row's stored offeringTotal. The two can differ.
            LabeledRow(stringResource(R.string.weekly_cash_total_label), formatCurrency(cashTotal(row.cashCounts)))
            LabeledRow(stringResource(R.string.weekly_total_label), formatCurrency(row.offeringTotal))
            // Each foreign line reads as "currency × quantity" with its amount.
            row.foreignCurrency.forEach { LabeledRow("${it.currency} × ${it.quantity}", it.amount) }
            QrInReviewWarning(row.date)
            CashCheckWarning(row.id)
        }
        Section {
            // The name shown is the server's signer name if set. Otherwise it is the typed name,
            // but only when the slot holds a signature. A typed name on an unsigned slot shows as
            // empty.
            LabeledRow(stringResource(R.string.weekly_prepared_by_label), row.preparedSignatureSignerName ?: row.preparedBy.orEmpty().takeIf { row.preparedSignature != null }.orEmpty())
            LabeledRow(stringResource(R.string.weekly_counted_by_label), row.preparedSignatureSignerName2 ?: row.preparedBy2.orEmpty().takeIf { row.preparedSignature2 != null }.orEmpty())
            LabeledRow(stringResource(R.string.weekly_verified_by_label), row.verifiedSignatureSignerName ?: row.verifiedBy.orEmpty().takeIf { row.verifiedSignature != null }.orEmpty())
        }
        showWeeklyForeignReport(repository, row.id, row.foreignCurrency)
        showCorrections(row)
        // signed is used only by the correction actions below.
        val signed = hasAnySignature(row)
        // Signatures are added through the form until the treasurer has verified the report.
        if (canEdit && row.verifiedSignature == null) Button(onClick = onEdit) { Text(stringResource(R.string.weekly_edit_action)) }
        // Both the correct action and the clear action need canCorrect and at least one signature
        // on the report.
        if (canCorrect && signed) {
            Button(onClick = onActions) { Text(stringResource(R.string.weekly_correct_action)) }
            Button(onClick = onCorrect) { Text(stringResource(R.string.weekly_clear_signatures_action)) }
        }
        // This button is always shown and only calls onChanged.
        Button(onClick = onChanged) { Text(stringResource(R.string.weekly_view_report_action)) }
    }
}

/**
 * The form of a new report, or of the selected unsigned one: the cash count by denomination, the
 * offerings and the attendance. A new report takes today's date.
 */
@Composable
internal fun WeeklyReportAmendSheet(
    api: FinanceApi,
    existing: WeeklyReportRow?,
    onDismiss: () -> Unit,
    onSaved: (WeeklyReportRow) -> Unit,
    onBehalfUploads: Boolean,
    settings: WeeklyReportFormSettings?,
    verifierSigners: List<WeeklyVerifierSigner>?,
) {
    // The form state is keyed on existing, so opening a different report resets it. A new report
    // has an empty id and today's date in ISO form, for example "2024-03-05" style year-month-day.
    val row = remember(existing) { mutableStateOf(existing ?: WeeklyReportRow(id = "", date = LocalDate.now().toString())) }
    // saving is set when a save starts and disables the save button until something sets it false
    // again.
    val saving = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Slot states are also keyed on existing, so switching reports discards attached images and
    // cleared marks.
    val slots = remember(existing) { slotLabels.keys.associateWith { mutableStateOf(SignatureSlotState()) } }
    // Each slot's strokes drawn in the app, and the member picked as its named signer.
    val strokes = remember(existing) { slotLabels.keys.associateWith { mutableStateOf(emptyList<String>()) } }
    val signerIds = remember(existing) { slotLabels.keys.associateWith { mutableStateOf<String?>(null) } }
    // The picker callback receives only the uri, so the slot that launched the picker is
    // remembered here.
    val pickFor = remember { mutableStateOf<String?>(null) }
    // GetContent returns null when the pick is cancelled.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val slot = slots[pickFor.value] ?: return@rememberLauncherForActivityResult
        // The chosen image is read fully into memory. A null uri or an unopenable stream gives
        // null bytes.
        val bytes = uri?.let { context.contentResolver.openInputStream(it)?.use { input -> input.readBytes() } }
        // A successful read switches the slot to an uploaded signature with pending bytes. A
        // cancelled or failed read leaves the slot unchanged.
        if (bytes != null) slot.value = slot.value.copy(mode = "upload", method = SignatureMethod.UPLOADED_SIGNATURE, pendingBytes = bytes)
    }
    // The back button only dismisses and saves nothing.
    Scaffold(topBar = { TopBar(stringResource(R.string.weekly_finance_report), onDismiss) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The date is free text and is not checked here.
            EditableField(stringResource(R.string.weekly_date_label), row.value.date) { row.value = row.value.copy(date = it) }
            Section {
                // One row per denomination. Each count is stored as typed, in cashCounts keyed by
                // the denomination string.
                WeeklyReportFormatter.denominations.forEach { denomination ->
                    val count = row.value.cashCounts[denomination].orEmpty()
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Each keystroke adds or replaces that denomination's entry and keeps the
                        // others.
                        OutlinedTextField(
                            count,
                            { row.value = row.value.copy(cashCounts = row.value.cashCounts + (denomination to it)) },
                            Modifier.weight(1f),
                            label = { Text("RM $denomination") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                        // The row total updates live. For example, a count "3" for denomination
                        // "50" shows 150.0, and a blank count shows zero.
                        Text(formatCurrency(DailyReportCashCountUtils.denominationRowTotal(count, denomination)), Modifier.padding(start = 8.dp))
                    }
                }
                // The sum is recomputed from the same map on every recomposition.
                LabeledRow(stringResource(R.string.weekly_cash_total_label), formatCurrency(cashTotal(row.value.cashCounts)))
            }
            // The remaining offering fields edit the row through the same copy-and-replace
            // pattern.
            WeeklyReportRowContent(row.value) { row.value = it }
            ForeignCurrencyLines(row.value) { row.value = it }
            EditableField(stringResource(R.string.weekly_attendance_label), row.value.attendance) { row.value = row.value.copy(attendance = it) }
            EditableField(stringResource(R.string.weekly_children_label), row.value.childrenAttendance) { row.value = row.value.copy(childrenAttendance = it) }
            EditableField(stringResource(R.string.weekly_visitors_label), row.value.visitors) { row.value = row.value.copy(visitors = it) }
            EditableField(stringResource(R.string.weekly_envelopes_label), row.value.envelopeCount) { row.value = row.value.copy(envelopeCount = it) }
            // A saved report takes the signatures: each empty slot can have a signature image
            // attached, uploaded when the report is saved.
            if (row.value.id.isNotBlank()) {
                // Slots are iterated in slotLabels order (prepared, prepared2, verified), because
                // associateWith keeps the key order.
                slots.forEach { (slot, state) ->
                    val label = stringResource(slotLabels.getValue(slot))
                    when {
                        // A slot shows as signed only while the row holds a signature and the slot
                        // was not cleared in this form. After a clear, the row still holds the old
                        // signature, but the editing controls return.
                        row.value.signature(slot) != null && !state.value.cleared -> Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(Modifier.weight(1f)) { LabeledRow(label, stringResource(R.string.weekly_signed_label)) }
                            // Takes one's own signature off the slot; the save then keeps it empty.
                            TextButton(onClick = {
                                scope.launch {
                                    // The slot key is sent as the slot name. Success replaces the
                                    // whole slot state, which also drops any pending image.
                                    when (val result = api.deleteWeeklyReportSignature(row.value.id, slot)) {
                                        is APIResult.Success -> state.value = SignatureSlotState(cleared = true)
                                        is APIResult.Error -> error.value = errorMessage(context, result)
                                        else -> error.value = context.getString(R.string.txt_error_message_2)
                                    }
                                }
                            }) { Text(stringResource(R.string.weekly_remove_signature_action)) }
                        }
                        else -> {
                            // A typed name sets the id to null, and a picked member sets both name
                            // and id.
                            SignerNameField(api, label, row.value.signerName(slot)) { name, id ->
                                row.value = row.value.withSignerName(slot, name)
                                signerIds.getValue(slot).value = id
                            }
                            // Once an image is attached, the pad and the attach button are hidden
                            // for that slot.
                            if (state.value.pendingBytes != null) {
                                LabeledRow(label, stringResource(R.string.weekly_signature_attached))
                            } else {
                                // Each pad gets a test tag built from its slot key.
                                SignaturePad(strokes.getValue(slot), Modifier.testTag("weekly-signature-pad-$slot"))
                                // The slot is recorded before launching, so the callback knows
                                // which slot to fill.
                                Button(onClick = { pickFor.value = slot; picker.launch("image/*") }) {
                                    Text(stringResource(R.string.weekly_attach_signature_action, label))
                                }
                            }
                        }
                    }
                }
            }
            // The error covers both failed signature removals and failed saves.
            error.value?.let { Text(it, color = ColorTokens.error) }
            // Starting a save sets saving and clears the old error, so the disabled button blocks
            // a second job. This sheet itself never resets saving.
            Button(
                onClick = {
                    saving.value = true
                    error.value = null
                    val job = SaveWeeklyReportJob(
                        context, row.value.id, true, api, onSaved, slots.getValue("prepared"), slots.getValue("prepared2"), slots.getValue("verified"),
                        error, saving, strokes.getValue("prepared"), strokes.getValue("prepared2"), strokes.getValue("verified"), row,
                        signerIds.getValue("prepared"), signerIds.getValue("prepared2"), signerIds.getValue("verified"), mutableStateOf(null),
                    )
                    scope.launch { job(this) }
                },
                enabled = !saving.value,
            ) { Text(stringResource(R.string.txt_save_weekly_report)) }
        }
    }
}

/**
 * A full-width, single-line amount field with a label and a decimal keyboard.
 */
@Composable
fun LabeledAmountField(label: String, value: String, onValue: (String) -> Unit) {
    OutlinedTextField(
        value, onValue, Modifier.fillMaxWidth(), label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true,
    )
}

/**
 * The same decimal field without a label, using the caller's modifier and enabled flag.
 */
@Composable
fun AmountTextField(value: String, modifier: Modifier, enabled: Boolean, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value, onValueChange, modifier, enabled = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true,
    )
}

/**
 * The date shown read-only under the date label.
 */
@Composable
fun ReportDateField(date: String) = LabeledRow(stringResource(R.string.weekly_date_label), date)

/**
 * The amount is formatted as currency, read-only.
 */
@Composable
fun ReadOnlyAmountField(label: String, amount: Double) = LabeledRow(label, formatCurrency(amount))

@Composable
fun ReportIdField(id: String) {
    // A new report has a blank id, so no id is shown for it.
    if (id.isNotBlank()) Text(id, color = ColorTokens.labelColor, style = TextStyles.labelStyle)
}

/**
 * The top bar carries the report title and a back action.
 */
@Composable
fun ReportEditorTopBar(onBack: () -> Unit) = TopBar(stringResource(R.string.weekly_finance_report), onBack)

/** The printed report's cash rows. */
object DailyReportCashCountUtils {
    /** A denomination's count times its face value; a blank or unreadable count is zero. */
    fun denominationRowTotal(count: String, denomination: String): Double =
        (count.trim().toDoubleOrNull() ?: 0.0) * (denomination.toDoubleOrNull() ?: 0.0)

    /** The face value as printed after "RM": "100", "0.50". */
    fun formatRm(denomination: String): String = denomination
}

/** The printed report's corrections: one paragraph per corrected figure, then the reason. */
object WeeklyCorrectionDetailHtml {
    /**
     * Each corrected line and the reason are HTML-escaped. Each line becomes its own paragraph and
     * the reason an italic paragraph, every paragraph starting on a new indented line. For
     * example, lines "a" and "b" give three paragraphs.
     */
    fun appendCorrectionGroupHtmlTs(group: CorrectionGroup): String =
        group.lines.joinToString("") { "\n            <p>" + WeeklyReportFormatter.escapeHtml(it) + "</p>" } +
            "\n            <p><em>" + WeeklyReportFormatter.escapeHtml(group.reason) + "</em></p>"
}

/** Renders the printable A4 page of the report into [report]. */
suspend fun loadEditorContent(repository: FinanceApi, row: WeeklyReportRow, settings: WeeklyReportFormSettings, language: Language, report: MutableState<String?>) {
    // The renderer writes into a local state, so report changes only once.
    val page = mutableStateOf("")
    WeeklyA4HtmlRenderer(repository).render(row, settings, language, page)
    // The page is published only after render returns. Until then, report keeps its old value, and
    // a null report makes the editor show a spinner.
    report.value = page.value
}

/** The printable page, with a button that sends it to the system print service. */
@Composable
fun ReportEditorBody(
    padding: PaddingValues,
    context: Context,
    row: WeeklyReportRow,
    dirty: MutableState<Boolean>,
    report: MutableState<String?>,
    message: MutableState<String?>,
) {
    val html = report.value
    // The WebView created by the factory below is kept here for the print button.
    val webView = remember { mutableStateOf<WebView?>(null) }
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // While the page is null, only the spinner shows. The return skips the print button and
        // the view.
        if (html == null) {
            CircularProgressIndicator()
            return@Column
        }
        // Printing needs both the WebView and the print service. Without either, a generic error
        // message is set.
        Button(
            onClick = {
                val view = webView.value
                val manager = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager
                if (view == null || manager == null) {
                    message.value = context.getString(R.string.txt_error_message_2)
                } else {
                    // The print job is named by the report title and date.
                    val name = "${context.getString(R.string.weekly_finance_report)} ${row.date}"
                    // Default print attributes are used, so page size and margins are left to the
                    // print dialog.
                    manager.print(name, view.createPrintDocumentAdapter(name), PrintAttributes.Builder().build())
                    // dirty is set once the job is handed to the print service, not when printing
                    // finishes.
                    dirty.value = true
                }
            },
        ) { Text(stringResource(R.string.weekly_print_action)) }
        // The message shows under the print button and stays until something clears it.
        message.value?.let { Text(it, color = ColorTokens.error) }
        // The factory runs once per view and records it for printing. The view takes all the
        // remaining height.
        AndroidView({ WebView(it).also { view -> webView.value = view } }, Modifier.fillMaxWidth().weight(1f)) {
            // The update block reloads the HTML each time it runs. With a null base URL, relative
            // links and images in the page have nothing to resolve against.
            it.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }
}
