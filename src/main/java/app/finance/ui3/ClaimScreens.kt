/*
 * Composables for reviewing and resubmitting expense claims and for re-routing approval requests.
 * showClaimDetail keeps every editable field and dialog flag of a claim in remembered state. It
 * passes each value with its setter to ClaimSaveLambda, which therefore holds no state of its own,
 * and sends submissions back through resubmitClaim. The write result goes to
 * handleClaimWriteResult, whose callbacks open the duplicate, refusal or error displays.
 * showReroute loads a preview for the given id and shows ReroutePanel only while that preview
 * allows a pending re-route. The smaller helpers render duplicates, history, returned-claim
 * changes and flow steps, or turn result codes into messages.
 */
package app.finance.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui2.ClaimFormContent
import app.finance.ui4.handleBackPress
import app.report.Language
import app.ui.ArrowUpSurface
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.tr
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimDuplicates
import com.melvaza.churchos.finance.model.ClaimReturnedInfo
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.ReroutePreview
import com.melvaza.churchos.finance.model.RerouteStep
import com.melvaza.churchos.network.APIResult
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Warns that a claim may repeat existing entries, with one summary row per suspected duplicate
 * under a fixed heading and hint.
 */
@Composable
fun showDuplicates(duplicates: ClaimDuplicates) {
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            Column(Modifier.padding(14.dp)) {
                Text(tr("Possible duplicate"), style = TextStyles.title2Style, color = ColorTokens.getAccentAction())
                Spacer(Modifier.height(4.dp))
                Text(
                    tr("Your team may already have entered this — check before saving."),
                    style = TextStyles.footnoteStyle, color = ColorTokens.getInkSoft(),
                )
                // A null items list renders only the heading and hint, with no rows.
                duplicates.items?.forEach { d ->
                    Spacer(Modifier.height(8.dp))
                    // A row shows the amount to two decimals and the date. If the reason is
                    // "same_challan_no" it adds the challan number, and for any other reason the
                    // supplier, so an amount of 5 becomes "RM5.00" followed by the date.
                    Text(
                        "RM${"%.2f".format(d.amount)} · ${d.date}" +
                                if (d.reason == "same_challan_no") {
                                    " · ${tr("same challan no")} ${d.challanNo}"
                                } else {
                                    " · ${d.supplier}"
                                },
                        style = TextStyles.bodyEmphasizedStyle,
                    )
                    // The status line appears only when the duplicate carries a status.
                    d.status?.let {
                        Text(
                            tr("status") + ": " + claimStatusLabel(it),
                            style = TextStyles.counterStyle,
                            color = ColorTokens.getInkFaint(),
                        )
                    }
                }
            }
        },
    )
}

/**
 * Edit screen for an existing claim; saving sends a resubmission and calls onSaved only through
 * the success path of the result handler.
 */
@Composable
fun showClaimDetail(
    repository: FinanceApi,
    response: ClaimDetailResponse,
    onBack: () -> Unit,
    onSaved: () -> Unit,
) {
    handleBackPress(onBack = onBack)
    val claim = response.claim
    // Only the exact status "returned" counts; the flag changes both the top bar and the form
    // content.
    val isReturned = (claim.status) == "returned"
    val scope = rememberCoroutineScope()

    // remember has no keys here, so the fields are seeded from the first response only and a later
    // response does not overwrite what the user typed.
    var note by remember { mutableStateOf(claim.note ?: "") }
    var bankName by remember { mutableStateOf(claim.bankName ?: "") }
    var bankAccountName by remember { mutableStateOf(claim.bankAccountName ?: "") }
    var bankAccountNumber by remember { mutableStateOf(claim.bankAccountNumber ?: "") }
    var paymentInstructionNote by remember { mutableStateOf(claim.paymentInstructionNote ?: "") }
    // Server lines become editable drafts. A blank type becomes "misc", the date keeps its first
    // 10 characters, amounts use Locale.US so the separator is always a dot, and null km or rate
    // become empty text. A claim with no lines still gets one blank row.
    var lineItems by remember {
        mutableStateOf(
            response.items
                .map { item ->
                    DraftClaimLine(
                        type = item.itemType.ifBlank { "misc" },
                        date = item.date.take(10),
                        description = item.description,
                        amount = "%.2f".format(Locale.US, item.amount),
                        km = item.km?.toString() ?: "",
                        rate = item.rate?.toString() ?: "",
                    )
                }
                .ifEmpty { listOf(DraftClaimLine()) }
        )
    }
    // Each nullable holder below doubles as a visibility flag: null hides the matching dialog,
    // warning or message.
    var submitting by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var duplicateWarning by remember { mutableStateOf<ClaimDuplicates?>(null) }
    var eventRefusal by remember { mutableStateOf<EventCreationRefusedContent?>(null) }
    var showConfirm by remember { mutableStateOf<ClaimSubmitPayload?>(null) }
    var duplicateRefusal by remember { mutableStateOf<DuplicateRefusal?>(null) }

    // Both dialogs are composed on every pass and render their content only when non-null;
    // dismissing sets the value back to null.
    DuplicateRefusalDialog(duplicateRefusal, onDismissRequest = { duplicateRefusal = null })
    showRefusalDialog(eventRefusal, onDismissRequest = { eventRefusal = null })

    // Rounds the sum to cents, e.g. line amounts 3.333 and 1.111 give 4.444, times 100 is 444.4,
    // rounded to 444, giving 4.44.
    val total = Math.round(lineItems.sumOf { it.computeAmount() } * 100) / 100.0

    // Runs again whenever the total or any line date changes, so a duplicate warning from an
    // earlier submit disappears once the values it was about are edited.
    LaunchedEffect(total, lineItems.map { it.date }) {
        duplicateWarning = null
    }

    // These texts are resolved here through tr and passed down as plain strings for the form's
    // validation.
    val missingBankDetails = tr("Bank name, account holder name, and account number are required so the Treasurer can pay you.")
    val invalidLinesMessage = tr("Every line needs a description and a positive amount.")
    val clientTooOldMessage = tr("Please update the app to change this claim.")

    // submitting is cleared before the result is handled, so the form becomes usable again on
    // success, refusal and error alike. The coroutine lives in the composition scope and is
    // cancelled if this screen leaves composition.
    fun resubmitClaim(payload: ClaimSubmitPayload) {
        submitting = true
        errorMessage = null
        scope.launch {
            val result = repository.resubmitClaim(payload)
            submitting = false
            handleClaimWriteResult(
                result = result,
                onSuccess = onSaved,
                onDuplicates = { duplicateWarning = it },
                onDuplicateRefused = { duplicateRefusal = it },
                onRefused = { eventRefusal = it },
                onError = { errorMessage = it },
            )
        }
    }

    // The top bar gets only navigation and the returned flag; every piece of form state goes to
    // the content as a value with its change callback.
    Scaffold(
        topBar = {
            FinanceActionsContent(
                onBack = onBack,
                isReturned = isReturned,
            )
        },
        content = { padding ->
            ClaimSaveLambda(
                padding = padding,
                isReturned = isReturned,
                response = response,
                total = total,
                invalidLinesMessage = invalidLinesMessage,
                missingBankDetails = missingBankDetails,
                claim = claim,
                clientTooOldMessage = clientTooOldMessage,
                note = note,
                onNoteChange = { note = it },
                bankName = bankName,
                onBankNameChange = { bankName = it },
                bankAccountName = bankAccountName,
                onBankAccountNameChange = { bankAccountName = it },
                bankAccountNumber = bankAccountNumber,
                onBankAccountNumberChange = { bankAccountNumber = it },
                paymentInstructionNote = paymentInstructionNote,
                onPaymentInstructionNoteChange = { paymentInstructionNote = it },
                lineItems = lineItems,
                onLineItemsChange = { lineItems = it },
                showConfirm = showConfirm,
                onShowConfirmChange = { showConfirm = it },
                errorMessage = errorMessage,
                onErrorMessageChange = { errorMessage = it },
                duplicateWarning = duplicateWarning,
                submitting = submitting,
                onSubmit = { payload -> resubmitClaim(payload) },
            )
        },
    )
}

/**
 * Collapsible history card; the expanded flag starts false and is owned here, not by
 * ClaimFormContent.
 */
@Composable
fun showHistory(history: List<Any?>) {
    var expanded by remember { mutableStateOf(false) }
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            ClaimFormContent(
                history = history,
                expanded = expanded,
                onExpandedChange = { expanded = it },
            )
        },
    )
}

/**
 * Re-route card for one request, identified by id and loaded with progressToken.
 */
@Composable
fun showReroute(
    repository: FinanceApi,
    progressToken: String?,
    id: String,
    onDone: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Keyed on id, so switching to another request drops the old preview; the other fields below
    // are not keyed and keep their values across ids.
    var preview by remember(id) { mutableStateOf<ReroutePreview?>(null) }
    var expanded by remember { mutableStateOf(false) }
    var reason by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var resultCode by remember { mutableStateOf<String?>(null) }
    var resultStepName by remember { mutableStateOf<String?>(null) }
    var confirmOpen by remember { mutableStateOf(false) }
    // Fetches only when id changes; a new progressToken alone does not trigger a reload.
    LaunchedEffect(id) {
        preview = repository.previewReroute(progressToken, id)
    }

    val current = preview
    // Until the preview arrives, and whenever it forbids re-routing or pending is not exactly true
    // (null included), only a message set earlier by the panel is shown.
    if (current == null || !current.canReroute || current.pending != true) {
        errorMessage?.let {
            Text(it, color = ColorTokens.getSuccess(), style = TextStyles.counterStyle)
        }
        return
    }

    // The panel receives the scope, repository and token to submit itself. onPreviewChange can
    // replace the preview, and a preview that is no longer pending hides the panel through the
    // guard above.
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            ReroutePanel(
                preview = current,
                expanded = expanded,
                onExpandedChange = { expanded = it },
                reason = reason,
                onReasonChange = { reason = it },
                resultCode = resultCode,
                onResultCodeChange = { resultCode = it },
                resultStepName = resultStepName,
                onResultStepNameChange = { resultStepName = it },
                submitting = submitting,
                onSubmittingChange = { submitting = it },
                confirmOpen = confirmOpen,
                onConfirmOpenChange = { confirmOpen = it },
                scope = scope,
                repository = repository,
                progressToken = progressToken,
                id = id,
                onPreviewChange = { preview = it },
                onDone = onDone,
                onErrorMessageChange = { errorMessage = it },
            )
        },
    )
}

/**
 * Card listing what changed on a returned claim; compact defaults to false.
 */
@Composable
fun showReturnedInfo(
    info: ClaimReturnedInfo,
    highlightChanges: Boolean,
    compact: Boolean = false,
) {
    // The first configured locale picks the report language: "ms" gives Language.MS, and any other
    // language gives EN.
    val language = if (LocalConfiguration.current.locales[0].language == "ms") Language.MS else Language.EN

    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            ReturnedChangesView(
                info = info,
                highlightChanges = highlightChanges,
                compact = compact,
                language = language,
            )
        },
    )
}

/**
 * Maps a re-route result code to user text; any unlisted code falls back to a generic failure
 * message.
 */
@Composable
fun rerouteResultMessage(code: String, stepName: String?): String = when (code) {
    "changed" -> tr("The request changed while re-routing. Please try again.")
    "own_request" -> tr("You can't re-route your own request. Ask another officer.")
    "not_pending" -> tr("This request is not waiting for approval.")
    "vote_open" -> tr("A vote is open on this request. Wait for it to close first.")
    "poll_first" -> tr("The next step of the current flow is a vote; re-routing to a vote isn't supported. Edit the flow first.")
    "no_remaining_step" -> tr("The current flow has no step left after the approved ones. Edit the flow first — a re-route never approves a request by itself.")
    "unchanged" -> tr("This request already follows the current flow.")
    "no_eligible_approver" -> tr("No one other than the requester can decide the step “%s” in the current flow. Appoint someone to that position first.").format(stepName ?: "")
    "reason_required" -> tr("Give the reason for the re-route (at least 5 characters).")
    else -> tr("Couldn't re-route this request.")
}

/**
 * Lists the steps of a flow under a bold label, one line per step.
 */
@Composable
fun showFlowSteps(label: String, steps: List<RerouteStep>) {
    // "approved", "rejected" and "skipped" are shown as given, and any other status becomes
    // "waiting" before translation.
    Text(label, style = TextStyles.footnoteStyle.copy(fontWeight = FontWeight.SemiBold))
    steps.forEach { step ->
        val statusText = when (step.status) {
            "approved", "rejected", "skipped" -> step.status
            else -> "waiting"
        }
        val status = tr(statusText)
        // Example: stepOrder 2, stepName "Review", blank positionName and status "pending" render
        // as "2. Review — waiting".
        val pos = if (step.positionName.isBlank()) "" else " · ${step.positionName}"
        Text(
            text = "${step.stepOrder}. ${step.stepName}$pos — $status",
            color = ColorTokens.getInkSoft(),
            style = TextStyles.counterStyle,
        )
    }
}

/**
 * Error uses the server's message, and NetworkError and Unauthorized get fixed English texts not
 * passed through tr. Every other result type, success included, returns the fallback.
 */
fun errorMessage(it: APIResult<*>, fallback: String): String {
    return when (it) {
        is APIResult.Error -> it.message
        is APIResult.NetworkError -> "Network unavailable"
        is APIResult.Unauthorized -> "You don't have permission to view this workspace."
        else -> fallback
    }
}
