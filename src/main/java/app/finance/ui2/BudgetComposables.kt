/*
 * Builds three Compose pieces for the finance screens: a giving-receipt card with an action menu
 * and a download button, a submit button for a claim attachment, and a budget cycle header
 * followed by one summary card per step. Callers own the MutableState holders. Click handlers pass
 * those same holders to helper functions, and the UI reads them back during composition, so any
 * change a helper makes redraws the matching part. The only state remembered locally is the card's
 * menu-open flag and a cached reload callback.
 */
package app.finance.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.management.model.Bajet2027Rules
import com.melvaza.churchos.management.model.BjBoard
import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient
import app.finance.api.ClaimsApi
import app.finance.receiptactions.ReceiptMenuItems
import app.finance.receipts.ReceiptMenuAnchor
import app.finance.receipts.downloadReceipt
import app.finance.ui3.ClaimAttachmentButtonLabel
import app.finance.ui3.selectBudgetStep
import app.finance.ui3.submitClaimAttachment
import app.management.budget.BudgetCycleHeader
import app.management.budget.BudgetStepCard
import app.management.budget.bucketLabel
import app.management.budget.formatBudgetNote
import app.management.budget.statusLabel
import app.management.cycle.reloadBudgetCycle
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import app.ui.common.ReceiptRow
import app.ui.common.accentTextButtonColors
import app.ui.common.parseReceiptDate
import app.ui.common.primaryButtonColors

/**
 * Draws one receipt: a header row with a menu, the formatted date, the total, one row per line
 * item, an optional details block, and a download button. The caller owns downloading and
 * downloadFailed, which downloadReceipt updates and this card only reads.
 */
@Composable
internal fun GivingReceiptCard(
    receipt: GivingReceipt,
    scope: CoroutineScope,
    client: APIClient,
    openAfterDownload: Boolean,
    context: Context,
    menuSelection: MutableState<Boolean>,
    locale: Locale,
    titheLabel: String,
    offeringLabel: String,
    otherLabel: String,
    downloading: MutableState<Boolean>,
    downloadFailed: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(ThemeSpacing.md),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each card remembers its own flag. The anchor button sets it to true and dismissing the
        // menu sets it to false. ReceiptMenuItems gets it together with the caller's
        // menuSelection.
        val menuOpen = remember { mutableStateOf(false) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the heading fill the spare width, which pushes the menu button to
            // the row's end. Uppercasing with Locale.ROOT keeps the result the same whatever the
            // device language is.
            Text(
                stringResource(2131690484).uppercase(Locale.ROOT),
                modifier = Modifier.weight(1f),
                color = ColorTokens.onSurfaceVariant(),
                style = TextStyles.label.copy(fontSize = 11.sp),
            )
            Box {
                TextButton(onClick = { menuOpen.value = true }) { ReceiptMenuAnchor(receipt) }
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    ReceiptMenuItems(receipt, menuOpen, menuSelection)
                }
            }
        }
        // Falls back to the raw date text when it cannot be parsed.
        val formattedDate = parseReceiptDate(receipt.date)
            ?.let { SimpleDateFormat("d MMM yyyy", locale).format(it) }
            ?: receipt.date
        Text(
            stringResource(2131690481, formattedDate),
            color = ColorTokens.onSurfaceVariant(),
            style = TextStyles.caption,
        )
        ReceiptRow(stringResource(2131690483), receipt.total, true)
        // Only the exact strings "tithe" and "offering" get their own labels. Any other category,
        // including "Tithe" or an empty string, shows otherLabel.
        receipt.lines.forEach { line ->
            val label = when (line.category) {
                "tithe" -> titheLabel
                "offering" -> offeringLabel
                else -> otherLabel
            }
            ReceiptRow(label, line.amount)
        }
        val details = receipt.details
        // An empty details list draws neither the divider nor the heading.
        if (details.isNotEmpty()) {
            HorizontalDivider(color = ColorTokens.outlineVariant())
            Text(
                stringResource(2131690457).uppercase(Locale.ROOT),
                color = ColorTokens.onSurfaceVariant(),
                style = TextStyles.label.copy(fontSize = 11.sp),
            )
            details.forEach { detail -> ReceiptRow(detail.label, detail.value) }
        }
        val colors = primaryButtonColors()
        // The button stays disabled while downloading is true, so a second download cannot start
        // until the helper clears that flag.
        Button(
            onClick = {
                downloadReceipt(receipt, scope, client, openAfterDownload, downloading, downloadFailed, context)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !downloading.value,
            colors = colors,
        ) { DownloadReceiptButtonLabel() }
        // Nothing in this card resets downloadFailed, so the error line stays visible until the
        // helper or the caller sets it back to false.
        if (downloadFailed.value) {
            Text(
                stringResource(2131690475),
                color = ColorTokens.error(),
                style = TextStyles.caption,
            )
        }
    }
}

/**
 * The button's enabled rule works like this. If noteRequired is true and the note is "  ", the
 * button is disabled because isBlank treats whitespace as empty. If noteRequired is false, the
 * note is ignored and only submitting blocks the button. The click forwards every holder to
 * submitClaimAttachment, which takes them in its own argument order.
 */
@Composable
internal fun ClaimAttachmentSubmitButton(
    onDone: () -> Unit,
    claims: ClaimsApi,
    scope: CoroutineScope,
    attachment: ClaimAttachment,
    claimId: String,
    note: MutableState<String>,
    submitting: MutableState<Boolean>,
    submitError: MutableState<String?>,
    uploadState: MutableState<String?>,
    resultState: MutableState<String?>,
    messageState: MutableState<String?>,
    noteRequired: Boolean,
) {
    val colors = accentTextButtonColors()
    // A note is only demanded when the caller requires one.
    val enabled = !submitting.value && (!noteRequired || !note.value.isBlank())
    TextButton(
        onClick = {
            submitClaimAttachment(
                onDone, claims, scope, attachment, claimId, submitting, note,
                submitError, uploadState, resultState, messageState, noteRequired,
            )
        },
        enabled = enabled,
        colors = colors,
    ) { ClaimAttachmentButtonLabel() }
}

/**
 * Draws the cycle header, then one card per entry of steps, in list order. Each card's summary
 * comes from the current board, master budget and note states.
 */
@Composable
internal fun BudgetCycleSteps(
    client: APIClient,
    cycle: BjCycle,
    steps: List<Int>,
    pageState: MutableIntState,
    reloadCounter: MutableIntState,
    editable: Boolean,
    activeStep: MutableIntState,
    expandedState: MutableState<Boolean>,
    selectionState: MutableState<Int?>,
    boardState: MutableState<BjBoard?>,
    masterState: MutableState<BjMasterBudget?>,
    noteState: MutableState<String?>,
) {
    // The lambda is remembered without keys. It keeps the pageState and reloadCounter holders from
    // the first composition, and BudgetCycleHeader gets the same callback instance on every
    // recomposition.
    val onCycleUpdated: () -> Unit = remember { { reloadBudgetCycle(pageState, reloadCounter) } }
    BudgetCycleHeader(client, cycle, onCycleUpdated)
    for (step in steps) {
        // A card is highlighted only in edit mode. For example, with activeStep 3 and editable
        // false, no card is highlighted.
        val highlighted = editable && step == activeStep.intValue
        val board = boardState.value
        val master = masterState.value
        val note = noteState.value
        // When board is null, steps 1 to 3 show an empty summary. Any step number other than 1 to
        // 4, such as 5, 0 or -1, falls through to the note branch.
        val summary = when (step) {
            // Submitted, accepted and total row counts.
            1 -> board?.let {
                // Missing keys count as 0, and the total falls back to the row count. For example,
                // totals {"SUBMITTED": 4} with 10 rows gives 4, 0 and 10. The total key is the
                // lowercase "total".
                val submitted = it.totals["SUBMITTED"] ?: 0
                val accepted = it.totals["ACCEPTED"] ?: 0
                stringResource(2131689950, submitted, accepted, it.totals["total"] ?: it.rows.size)
            } ?: ""
            // Rows of the review queue still waiting in the submitted bucket.
            2 -> board?.let {
                // Only rows that reviewQueue returns and whose bucket is exactly "SUBMITTED" are
                // counted. A count of 0 switches to the alternative string.
                val pending = Bajet2027Rules.reviewQueue(it.rows).count { row -> row.bucket == "SUBMITTED" }
                if (pending > 0) {
                    stringResource(2131689951, pending)
                } else {
                    stringResource(2131689952)
                }
            } ?: ""
            // Uses the first row of kind "church". With no such row, the summary is empty.
            3 -> board?.rows?.firstOrNull { it.kind == "church" }?.let { bucketLabel(it.bucket) } ?: ""
            // When the master budget is null, a fixed string is shown. Otherwise the status label
            // and a formatted revision number go into one combined string.
            4 -> master?.let {
                stringResource(
                    2131689953,
                    statusLabel(it.status),
                    stringResource(2131690233, it.currentRevisionNumber),
                )
            } ?: stringResource(2131689954)
            else -> note?.let { stringResource(2131689956, formatBudgetNote(it)) } ?: stringResource(2131689955)
        }
        // Clicking passes this step and the shared selection holders to selectBudgetStep, which
        // updates them.
        BudgetStepCard(
            step = step,
            onClick = { selectBudgetStep(step, activeStep, expandedState, selectionState, reloadCounter) },
            summary = summary,
            highlighted = highlighted,
        )
    }
}
