/*
 * Renders budget documents and summaries as Compose cards and lets a user sign a master budget.
 * Every caption is looked up in a server-supplied JsonObject through BajetDoc.label, and
 * buildColumnHeads turns that into the four column heads that FigureTable and BudgetSummary share.
 * MgSummaryCard fetches its own summary in a LaunchedEffect keyed on cycleId, while
 * CycleSummaryCard and MasterBudgetCard take an already loaded BdDocument. Signing runs from a
 * dialog's confirm button into submitSignature. That function launches on a composition-bound
 * scope and drives three MutableState holders: one that closes the dialog after success, a busy
 * flag and an error text.
 */
package app.management.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.components.SectionCard
import app.components.prefersLocalLanguage
import app.theme.BodyText
import app.theme.TitleText
import app.theme.inkColor
import app.theme.mutedColor
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdDocument
import com.melvaza.churchos.management.model.BdMajlis
import com.melvaza.churchos.management.model.BdMgSummary
import com.melvaza.churchos.management.model.BdSummary
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Upper bound on the dialog surface width; it takes effect because SummaryDialog turns off the
 * platform default dialog width.
 */
val ContentWidth = 600.dp

/** Overall total of a budget document, followed by its draft notice. */
@Composable
fun DocumentOverview(document: BdDocument) {
    val labels = document.labels
    // The same four heads are passed to the table. previousYear may be null and is handed to the
    // label lookup unchanged.
    val heads = buildColumnHeads(labels, document.year, document.previousYear)
    SectionCard(Modifier.fillMaxWidth()) {
        // The table gets exactly one row, the total built by totalRow from the document summary.
        FigureTable(BajetDoc.label(labels, "total"), heads, listOf(totalRow(labels, document.summary)))
    }
    SectionCard(Modifier.fillMaxWidth()) {
        DraftNotice(labels, document.draft)
    }
}

/** Shows the server's "draft" label as a warning, but only for drafts and only when the label is not blank. */
@Composable
fun DraftNotice(labels: JsonObject, draft: Boolean) {
    val text = BajetDoc.label(labels, "draft")
    // Both conditions must hold, so a draft whose label resolves to a blank string shows no
    // banner.
    if (draft && text.isNotBlank()) {
        NoticeBanner(text, "warn")
    }
}

/**
 * Each row is laid out as four stacked label/value lines (previous, proposed, difference,
 * percent), not as columns. Each value is the raw number via toString, so a proposedCents of
 * 125000 shows as "125000". Only the proposed line turns bold, and only when the row is
 * emphasised.
 */
@Composable
fun FigureTable(nameHead: String, heads: ColumnHeads, rows: List<FigureRow>?) {
    Box(Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SectionTitle(nameHead)
            // A null row list becomes empty, so only the title is drawn.
            rows.orEmpty().forEach { row ->
                LabeledValueRow(heads.previous, row.previousCents.toString())
                LabeledValueRow(heads.proposed, row.proposedCents.toString(), bold = row.emphasised)
                LabeledValueRow(heads.difference, row.differenceCents.toString())
                LabeledValueRow(heads.percent, row.percent.toString())
            }
        }
    }
}

/** One card per budget group, in server order. */
@Composable
fun DocumentGroups(document: BdDocument) {
    val labels = document.labels
    val heads = buildColumnHeads(labels, document.year, document.previousYear)
    // Each group card passes null rows, so it shows only the group name under the shared heads.
    for (group in document.groups) {
        SectionCard(Modifier.fillMaxWidth()) {
            FigureTable(group.name, heads, null)
        }
    }
}

@Composable
fun SectionTitle(text: String) {
    Text(text, color = inkColor(), style = TitleText)
}

/** Label on the left; value (plus an optional non-blank secondary text) right-aligned. */
@Composable
fun LabeledValueRow(
    label: String,
    value: String,
    bold: Boolean = false,
    secondary: String? = null,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // weight(1f) lets the label take the leftover width, which pushes the value text to the
        // right edge.
        Text(label, Modifier.weight(1f), color = mutedColor(), style = BodyText)
        Text(
            listOfNotNull(value, if (secondary != null && secondary.isNotBlank()) secondary else null)
                .joinToString("  "),
            textAlign = TextAlign.End,
            style = BodyText.copy(fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Medium),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LanguagePicker(lang: String, onChange: (String) -> Unit) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The two chips hold the codes that BajetDoc.language gives for false and then true. A
        // chip shows as selected only when its code equals lang, so the caller must feed the
        // picked code back as lang for the selection to move.
        listOf(false, true).map { BajetDoc.language(it) }.forEach { code ->
            FilterChip(selected = code == lang, onClick = { onChange(code) }, label = { Text(code) })
        }
    }
}

/** Loads the management summary for a cycle; nothing is shown until it has arrived. */
@Composable
fun MgSummaryCard(api: APIClient, cycleId: String?) {
    // Both states are keyed on cycleId. Switching cycles resets the summary to null and closes the
    // dialog, so a previous cycle's figures are never shown while the new ones load.
    var summary by remember(cycleId) { mutableStateOf<BdMgSummary?>(null) }
    var showSummary by remember(cycleId) { mutableStateOf(false) }
    // The effect restarts when cycleId changes, which cancels any fetch still running for the old
    // cycle.
    LaunchedEffect(cycleId) {
        summary = api.bdMgSummary(cycleId)
    }
    // Returning early from the composable renders nothing at all until the summary has arrived.
    val value = summary ?: return
    SectionCard(Modifier.fillMaxWidth()) {
        DraftNotice(value.labels, value.draft)
        // The button is disabled when the summary is not available. The check at 168 repeats this,
        // so a dialog that is already open also disappears if availability turns false.
        Button(onClick = { showSummary = true }, enabled = value.available) {
            Text(value.versionLabel)
        }
    }
    if (showSummary && value.available) {
        // The true passed as mgSummaryAvailable makes the dialog show its note field.
        SummaryDialog(
            value.let { api },
            cycleId!!,
            value.summary,
            value.year,
            value.previousYear,
            value.versionLabel,
            value.draft,
            value.preparedAt,
            value.majlis,
            value.labels,
            true,
            onDismiss = { showSummary = false },
        )
    }
}

@Composable
fun SummaryDialog(
    api: APIClient,
    cycleId: String,
    summary: BdSummary,
    year: Int,
    previousYear: Int?,
    versionLabel: String,
    draft: Boolean,
    preparedAt: String?,
    majlis: BdMajlis?,
    labels: JsonObject,
    mgSummaryAvailable: Boolean,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // rememberSaveable keeps the typed note across configuration changes. busy and error use plain
    // remember and start fresh.
    var note by rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val savedMessage = stringResource(R.string.saved)
    // Turning off the platform default width lets the Surface's widthIn cap at ContentWidth decide
    // the dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.widthIn(max = ContentWidth)) {
            // The summary stack can be taller than the screen, so the column scrolls.
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                BudgetSummary(summary, year, previousYear, versionLabel, draft, preparedAt, majlis, labels)
                // The note field appears only when the caller reports the summary as available. It
                // is disabled while busy is true.
                if (mgSummaryAvailable) {
                    OutlinedTextField(value = note, onValueChange = { note = it }, enabled = !busy.value)
                }
                error.value?.let { Text(it, color = mutedColor(), style = BodyText) }
            }
        }
    }
}

@Composable
fun CycleSummaryCard(api: APIClient, cycleId: String, cycleStatus: String, document: BdDocument) {
    // Keyed on cycleId, so a dialog left open is closed when a different cycle is shown.
    var showSummary by remember(cycleId) { mutableStateOf(false) }
    SectionCard(Modifier.fillMaxWidth()) {
        Text(cycleStatus, color = mutedColor(), style = BodyText)
        DraftNotice(document.labels, document.draft)
        Button(onClick = { showSummary = true }) {
            Text(document.versionLabel)
        }
    }
    if (showSummary) {
        SummaryDialog(
            api,
            cycleId,
            document.summary,
            document.year,
            document.previousYear,
            document.versionLabel,
            document.draft,
            document.preparedAt,
            document.approval.majlis,
            document.labels,
            BajetDoc.mgSummaryAvailable(cycleStatus, document.summary.lineCount),
            onDismiss = { showSummary = false },
        )
    }
}

@Composable
fun MasterBudgetCard(api: APIClient, masterBudgetId: String, document: BdDocument) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The open state of the sign dialog survives configuration changes. busy and error reset, so a
    // restored dialog starts idle.
    val showSign = rememberSaveable { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Resolved during composition because stringResource is composable and cannot be called from
    // inside the launched coroutine.
    val savedMessage = stringResource(R.string.saved)
    SectionCard(Modifier.fillMaxWidth()) {
        DocumentOverview(document)
        // Disabled while a submission is running, so a second one cannot start from this card.
        Button(onClick = { showSign.value = true }, enabled = !busy.value) {
            Icon(Icons.Default.Check, contentDescription = null)
        }
        if (showSign.value) {
            // The same busy value is passed twice: as is for the progress bar, and negated as the
            // permission to sign.
            SignDialog(
                api,
                masterBudgetId,
                document,
                busy.value,
                !busy.value,
                onDismiss = { showSign.value = false },
                onSign = {
                    submitSignature(
                        scope, api, context, masterBudgetId, document, savedMessage, showSign, busy, error,
                        BajetDoc.language(prefersLocalLanguage()), true,
                    )
                },
            )
        }
    }
}

@Composable
fun SignDialog(
    api: APIClient,
    masterBudgetId: String,
    document: BdDocument,
    busy: Boolean,
    canSign: Boolean,
    onDismiss: () -> Unit,
    onSign: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // signing is this dialog's own busy flag, and it is the one submitSignature toggles from the
    // confirm button.
    val signing = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // open starts true. submitSignature sets it to false only after a successful call, and the
    // effect keyed on it then calls onDismiss so the parent hides the dialog.
    val open = remember { mutableStateOf(true) }
    LaunchedEffect(open.value) { if (!open.value) onDismiss() }
    val savedMessage = stringResource(R.string.saved)
    // The language code sent with the signature depends on whether the local language is preferred
    // at composition time.
    val language = BajetDoc.language(prefersLocalLanguage())
    val majlis = document.approval.majlis
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    submitSignature(
                        scope, api, context, masterBudgetId, document, savedMessage, open, signing, error, language, true,
                    )
                },
                enabled = canSign && !signing.value,
            ) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        title = {
            if (busy || signing.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        },
        text = {
            Column(
                Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                BudgetSummary(
                    document.summary,
                    document.year,
                    document.previousYear,
                    document.versionLabel,
                    document.draft,
                    document.preparedAt,
                    majlis,
                    document.labels,
                )
                // A failed signing leaves the dialog open with the exception message shown here. A
                // null message shows nothing.
                error.value?.let { Text(it, color = mutedColor(), style = BodyText) }
            }
        },
    )
}

/** The budget summary as a stack of cards, every caption resolved from the server's labels. */
@Composable
fun BudgetSummary(
    summary: BdSummary,
    year: Int,
    previousYear: Int?,
    versionLabel: String,
    draft: Boolean,
    preparedAt: String?,
    majlis: BdMajlis?,
    labels: JsonObject,
) {
    val localLanguage = prefersLocalLanguage()
    val heads = buildColumnHeads(labels, year, previousYear)
    SectionCard(Modifier.fillMaxWidth()) {
        SectionTitle(label(labels, "proposed", "year" to year))
        LabeledValueRow(versionLabel, preparedAt.orEmpty())
        DraftNotice(labels, draft)
    }
    SectionCard(Modifier.fillMaxWidth()) {
        // The same emphasised total row as in DocumentOverview, followed by separate cards for the
        // previous total, the percent and the difference.
        FigureTable(BajetDoc.label(labels, "total"), heads, listOf(totalRow(labels, summary)))
    }
    SectionCard(Modifier.fillMaxWidth()) {
        LabeledValueRow(label(labels, "previousBudget", "year" to previousYear), summary.previousCents.toString())
    }
    SectionCard(Modifier.fillMaxWidth()) {
        LabeledValueRow(BajetDoc.label(labels, "percent"), summary.percent.toString())
    }
    SectionCard(Modifier.fillMaxWidth()) {
        LabeledValueRow(BajetDoc.label(labels, "difference"), summary.differenceCents.toString())
    }
}

/** Sends the signature in the background, tracking the busy and error state of the dialog. */
fun submitSignature(
    scope: CoroutineScope,
    api: APIClient,
    context: Context,
    masterBudgetId: String,
    document: BdDocument,
    savedMessage: String,
    showDialog: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    language: String,
    approve: Boolean,
) {
    scope.launch {
        // busy is raised and any old error cleared before the call, so the UI never shows a stale
        // message next to a running submission.
        busy.value = true
        error.value = null
        try {
            api.signBudget(masterBudgetId, document.versionLabel, language, approve)
            // The dialog closes and the toast appears only when signBudget returns without
            // throwing.
            showDialog.value = false
            Toast.makeText(context, savedMessage, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // The exception message becomes the error text. If it is null, callers that use
            // error.value?.let show nothing.
            error.value = e.message
        } finally {
            // Reset on both paths, so the controls re-enable after success or failure.
            busy.value = false
        }
    }
}

/**
 * Spreads the vararg pairs into a map for BajetDoc.label. With mapOf, a key given twice keeps its
 * last value.
 */
fun label(labels: JsonObject, key: String, vararg args: Pair<String, Any?>): String =
    BajetDoc.label(labels, key, mapOf(*args))

/**
 * Builds the single total row from the summary's cents and percent, captioned by the "total"
 * label.
 */
fun totalRow(labels: JsonObject, summary: BdSummary): FigureRow =
    FigureRow(
        BajetDoc.label(labels, "total"),
        null,
        summary.previousCents,
        summary.proposedCents,
        summary.differenceCents,
        summary.percent,
        true,
    )

/**
 * Only the previous and proposed heads get a "year" argument. With year Y and previousYear null,
 * the proposed lookup receives Y and the previous lookup receives a null year, while difference
 * and percent take no arguments.
 */
fun buildColumnHeads(labels: JsonObject, year: Int, previousYear: Int?): ColumnHeads {
    val doc = BajetDoc
    val previous = doc.label(labels, "previousBudget", mapOf("year" to previousYear))
    val proposed = doc.label(labels, "proposed", mapOf("year" to year))
    val difference = doc.label(labels, "difference")
    val percent = doc.label(labels, "percent")
    return ColumnHeads(previous, proposed, difference, percent)
}
