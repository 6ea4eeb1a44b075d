/*
 * Renders the wrong-transfer refund screens in Compose: a list, a detail view with workflow
 * actions, a create and edit form, plus a shared header, a field row and a cached icon.
 * RefundListScreen keeps its own selection and "creating" flags and replaces itself with the
 * detail or form screen. RefundDetailScreen in turn replaces itself with the form or the payment
 * voucher screen. Changes flow back up through onDone and onChanged callbacks, which bump
 * reloadKey counters; each bump re-runs a LaunchedEffect fetch. The refund status string decides
 * both the label shown and which actions are offered. Amounts travel as integer cents and are
 * shown with two decimals.
 */
@file:JvmName("RefundScreens")

package app.finance.ui4

import com.melvaza.churchos.R

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui.AttendanceStatus
import app.finance.ui3.PaymentVoucherDetailScreen
import app.finance.ui3.WrongTransferAction
import app.finance.ui3.WrongTransferDetailResponse
import app.finance.ui3.WrongTransferListResponse
import app.finance.ui3.WrongTransferRefund
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Status -> human label. */
@Composable
fun statusText(status: String): String = stringResource(
    when (status) {
        "SUBMITTED" -> R.string.refunds_status_submitted
        "APPROVED" -> R.string.refunds_status_approved
        "PAID" -> R.string.refunds_status_paid
        "REJECTED" -> R.string.refunds_status_rejected
        "RETURNED" -> R.string.refunds_status_returned
        "COMPLETED" -> R.string.refunds_status_completed
        else -> R.string.refunds_status_draft
    }
)

/** Status -> pill tone. */
fun statusCategory(status: String): AttendanceStatus = when (status) {
    "PAID", "COMPLETED", "APPROVED" -> AttendanceStatus.Approved
    "SUBMITTED" -> AttendanceStatus.Pending
    "REJECTED", "RETURNED" -> AttendanceStatus.Overdue
    else -> AttendanceStatus.Neutral
}

// ========================================================================
// LIST
// ========================================================================

@Composable
fun RefundListScreen(
    repository: FinanceApi,
    onBack: () -> Unit
) {
    // Holds the last fetched list response. Nothing ever resets it to null, so during a reload the
    // previous rows stay on screen until the new response replaces them.
    val list = remember { mutableStateOf<WrongTransferListResponse?>(null) }
    // Message from the last failed fetch, or null. It is cleared at the start of every fetch.
    val error = remember { mutableStateOf<String?>(null) }
    // Routing flag for the form. It is only consulted when no refund is selected, because the
    // selectedId check comes first.
    val creating = remember { mutableStateOf(false) }
    // Routing flag for the detail screen. A non-null id replaces the whole list with that refund's
    // detail.
    val selectedId = remember { mutableStateOf<String?>(null) }
    // Bumped to re-read the list
    var reloadKey by remember { mutableIntStateOf(0) }

    // Resolved during composition because the catch block runs inside a coroutine, where
    // stringResource cannot be called.
    val fetchFailed = stringResource(R.string.refunds_error_fetch)

    // Keyed on reloadKey. The first composition fetches once, and each later increment cancels any
    // fetch still running before it starts a new one.
    LaunchedEffect(reloadKey) {
        error.value = null
        try {
            list.value = repository.listWrongTransferRefunds()
        } catch (e: Exception) {
            // Catching Exception would also catch coroutine cancellation, which happens when the
            // key changes or the screen leaves composition. Rethrowing lets a superseded fetch end
            // quietly instead of showing up as an error message.
            if (e is CancellationException) throw e
            error.value = e.message ?: fetchFailed
        }
    }

    // False while the list is still loading or when the response says no decisions are allowed. It
    // is passed down so the form can hide its linked-credit controls.
    val canManage = list.value?.canDecide == true

    val selected = selectedId.value
    // The detail route. Its back action clears the selection and reloads the list, while onChanged
    // only reloads and keeps the detail open.
    if (selected != null) {
        RefundDetailScreen(
            repository,
            selected,
            canManage,
            onBack = {
                selectedId.value = null
                reloadKey++
            },
            onChanged = { reloadKey++ }
        )
        // The early return stops the list from composing, so its BackHandler is not registered and
        // the child screen's handler receives system back.
        return
    }
    if (creating.value) {
        // The form route. On save it turns creating off, selects the returned id and reloads. For
        // example, saving a new refund that comes back as "r1" makes the next composition show
        // r1's detail rather than the list.
        RefundFormScreen(
            repository,
            canManage,
            onBack = { creating.value = false },
            onDone = { id ->
                creating.value = false
                selectedId.value = id
                reloadKey++
            }
        )
        return
    }

    // Registered only while the list itself is shown, after both child routes have returned early.
    BackHandler { onBack() }

    Scaffold(
        topBar = {
            RefundHeader(
                title = stringResource(R.string.refunds_list_title),
                onBack = onBack
            ) {
                // Opening the form only sets the flag; the next composition takes the creating
                // branch above.
                IconButton(onClick = { creating.value = true }) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
    ) { pad ->
        val current = list.value
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
        ) {
            // The branch order matters. The spinner shows only while nothing has loaded and no
            // error exists, and error text shows only while no list exists. As a result, a failed
            // reload of an already loaded list keeps the old rows and shows no message.
            when {
                current == null && error.value == null -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                // Reached only with a non-null error, since the first branch caught the case where
                // both are null.
                current == null -> {
                    Text(
                        text = error.value.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }
                // A response with zero items gets its own message instead of an empty scrolling
                // column.
                current.items.isEmpty() -> {
                    Text(
                        text = stringResource(R.string.refunds_list_empty),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp),
                        style = TextStyles.captionStyle,
                        color = ColorTokens.getInkMuted()
                    )
                }
                else -> {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Tapping a row only stores the id. The next composition routes to
                        // RefundDetailScreen through the selectedId check.
                        items(current.items) { refund ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { selectedId.value = refund.id }
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = refund.requesterName,
                                        style = TextStyles.bodyStyle,
                                        color = ColorTokens.getInk()
                                    )
                                    // Converts cents to a two-decimal amount, for example 12345
                                    // becomes "123.45". Locale.US keeps the dot as the decimal
                                    // separator whatever the device language is.
                                    Text(
                                        text = "%.2f".format(Locale.US, refund.amountCents / 100.0),
                                        style = TextStyles.captionStyle,
                                        color = ColorTokens.getInkMuted()
                                    )
                                }
                                // Any status that statusText does not list falls back to the draft
                                // label.
                                Text(
                                    text = statusText(refund.status),
                                    style = TextStyles.captionStyle
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// ========================================================================
// DETAIL
// ========================================================================

@Composable
fun RefundDetailScreen(
    repository: FinanceApi,
    refundId: String,
    canManage: Boolean = false,
    onBack: () -> Unit,
    onChanged: () -> Unit
) {
    // The last loaded detail. LaunchedEffect fetches replace it, and so does the response returned
    // by runRefundAction.
    val detail = remember { mutableStateOf<WrongTransferDetailResponse?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // Text of the remark field. REJECT and COMPLETE send it trimmed, and runRefundAction empties
    // it only after a successful request.
    val remark = remember { mutableStateOf("") }
    // True while an action request is in flight. It disables the action and confirm buttons.
    val busy = remember { mutableStateOf(false) }
    // While true and the detail is loaded, the form replaces this screen in edit mode.
    val editing = remember { mutableStateOf(false) }
    // Controls the reject dialog, which collects no text of its own.
    val showRemarkDialog = remember { mutableStateOf(false) }
    // Only honoured when the loaded refund has a voucher id.
    val showVoucher = remember { mutableStateOf(false) }
    // Bumped to re-read the detail
    var reloadKey by remember { mutableIntStateOf(0) }
    // Pairs an action code with its confirmation message for the APPROVE and PAY confirmation
    // dialog; null means no dialog is shown.
    val pendingAction = remember { mutableStateOf<Pair<String, String>?>(null) }
    // Tied to this composition, so leaving the screen cancels any action request still running.
    val scope = rememberCoroutineScope()

    // Resolved here so coroutines and click lambdas can use it as the fallback error text.
    val fetchFailed = stringResource(R.string.refunds_error_fetch)

    // Keyed on both the id and reloadKey, so showing another refund or bumping the counter
    // refetches.
    LaunchedEffect(refundId, reloadKey) {
        error.value = null
        try {
            // Only this assignment sets detail during a fetch. A failure keeps any earlier detail,
            // which lets the error show inline below the fields.
            detail.value = repository.getWrongTransferRefund(refundId)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            error.value = e.message ?: fetchFailed
        }
    }

    val current = detail.value
    // Editing needs loaded data to prefill the form. On save, the detail reloads and the parent is
    // told so that the list refreshes as well.
    if (editing.value && current != null) {
        RefundFormScreen(
            repository,
            canManage,
            current.item,
            onBack = { editing.value = false },
            onDone = {
                editing.value = false
                reloadKey++
                onChanged()
            }
        )
        return
    }

    // When the refund has no voucher, showVoucher stays without effect and the normal detail is
    // rendered.
    val voucherId = current?.item?.voucher?.id
    // The voucher screen's onChanged closes it, reloads this refund and notifies the parent.
    if (showVoucher.value && voucherId != null) {
        // Delegate to the voucher view; its back returns to the refund.
        PaymentVoucherDetailScreen(
            repository,
            voucherId,
            onBack = { showVoucher.value = false },
            onChanged = {
                showVoucher.value = false
                reloadKey++
                onChanged()
            }
        )
        return
    }

    // Registered only when neither the form nor the voucher screen has taken over.
    BackHandler { onBack() }

    // Snapshot of the pending pair. The confirm lambda captures it even though it clears the state
    // before launching.
    val pending = pendingAction.value
    if (pending != null) {
        // Confirmation dialog for APPROVE and PAY. The dialog closes at once and busy is set
        // before the request starts.
        AlertDialog(
            onDismissRequest = { pendingAction.value = null },
            confirmButton = {
                TextButton(
                    enabled = !busy.value,
                    onClick = {
                        pendingAction.value = null
                        busy.value = true
                        scope.launch {
                            // Unlike runRefundAction, this path discards the action's response and
                            // bumps reloadKey to refetch the detail. onChanged then lets the
                            // parent reload its list.
                            try {
                                // APPROVE and PAY send no remark, so the second argument is null.
                                repository.actOnWrongTransferRefund(
                                    refundId,
                                    WrongTransferAction(pending.first, null)
                                )
                                reloadKey++
                                onChanged()
                            } catch (e: Exception) {
                                // Rethrows cancellation so that leaving the screen mid-request
                                // does not write an error.
                                if (e is CancellationException) throw e
                                error.value = e.message ?: fetchFailed
                            } finally {
                                // Clears busy whether the request succeeded or failed.
                                busy.value = false
                            }
                        }
                    }
                ) {
                    Text(stringResource(R.string.common_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingAction.value = null }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            title = { Text(stringResource(R.string.refunds_confirm_title)) },
            text = { Text(pending.second) }
        )
    }

    // The reject dialog has only a title and buttons. The remark it sends is read from the field
    // on the detail screen and trimmed when Confirm is pressed.
    if (showRemarkDialog.value) {
        AlertDialog(
            onDismissRequest = { showRemarkDialog.value = false },
            confirmButton = {
                TextButton(
                    enabled = !busy.value,
                    onClick = {
                        showRemarkDialog.value = false
                        runRefundAction(
                            scope,
                            busy,
                            repository,
                            refundId,
                            onChanged,
                            fetchFailed,
                            detail,
                            error,
                            remark,
                            WrongTransferAction("REJECT", remark.value.trim())
                        )
                    }
                ) {
                    Text(stringResource(R.string.common_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { showRemarkDialog.value = false }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            title = { Text(stringResource(R.string.refunds_reject_title)) }
        )
    }

    // The header has no trailing actions on this screen.
    Scaffold(
        topBar = {
            RefundHeader(
                title = stringResource(R.string.refunds_detail_title),
                onBack = onBack
            )
        }
    ) { pad ->
        val refund = current?.item
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
        ) {
            // The same loading, error and content order as the list screen: a spinner only while
            // nothing is loaded and no error exists.
            when {
                refund == null && error.value == null -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                refund == null -> {
                    Text(
                        text = error.value.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }
                else -> {
                    // Resolved during composition because onClick lambdas cannot call
                    // stringResource. The strings are then stored in pendingAction as dialog text.
                    val approveMessage = stringResource(R.string.refunds_confirm_approve)
                    val payMessage = stringResource(R.string.refunds_confirm_pay)
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Each row goes through RefundField, which shows a dash for blank values.
                        // Nullable account fields become empty strings first, so missing data
                        // shows the dash too.
                        RefundField(R.string.refunds_field_status, statusText(refund.status))
                        RefundField(R.string.refunds_field_payer, refund.requesterName)
                        RefundField(
                            R.string.refunds_field_amount,
                            "%.2f".format(Locale.US, refund.amountCents / 100.0)
                        )
                        RefundField(R.string.refunds_field_transfer_date, refund.transferredOn)
                        RefundField(R.string.refunds_field_bank, refund.senderBankName)
                        RefundField(R.string.refunds_field_account_number, refund.refundAccountNumber.orEmpty())
                        RefundField(R.string.refunds_field_account_name, refund.refundAccountName.orEmpty())
                        RefundField(R.string.refunds_field_note, refund.reason)

                        // Shows errors while a refund is on screen, meaning failed actions and
                        // failed reloads of a refund that had already loaded.
                        error.value?.let {
                            Text(text = it, color = MaterialTheme.colorScheme.error)
                        }

                        if (refund.voucher != null) {
                            TextButton(onClick = { showVoucher.value = true }) {
                                Text(stringResource(R.string.label_view_voucher))
                            }
                        }

                        // The remark field appears only for the statuses whose actions send a
                        // remark, which are REJECT from SUBMITTED and COMPLETE from PAID.
                        if (refund.status == "SUBMITTED" || refund.status == "PAID") {
                            OutlinedTextField(
                                value = remark.value,
                                onValueChange = { remark.value = it },
                                label = { Text(stringResource(R.string.refunds_field_remark)) },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Status decides the buttons. SUBMITTED offers approve, which asks for
                            // confirmation, and reject, which opens the remark dialog. APPROVED
                            // offers payment with confirmation. PAID offers completion, which runs
                            // at once. Other statuses get no action button.
                            when (refund.status) {
                                "SUBMITTED" -> {
                                    Button(
                                        enabled = !busy.value,
                                        onClick = {
                                            pendingAction.value =
                                                "APPROVE" to approveMessage
                                        }
                                    ) {
                                        Text(stringResource(R.string.refunds_action_approve))
                                    }
                                    OutlinedButton(
                                        enabled = !busy.value,
                                        onClick = { showRemarkDialog.value = true }
                                    ) {
                                        Text(stringResource(R.string.refunds_action_reject))
                                    }
                                }
                                "APPROVED" -> {
                                    Button(
                                        enabled = !busy.value,
                                        onClick = {
                                            pendingAction.value = "PAY" to payMessage
                                        }
                                    ) {
                                        Text(stringResource(R.string.label_record_payment))
                                    }
                                }
                                "PAID" -> {
                                    // COMPLETE goes straight to runRefundAction without a
                                    // confirmation dialog.
                                    Button(
                                        enabled = !busy.value,
                                        onClick = {
                                            runRefundAction(
                                                scope,
                                                busy,
                                                repository,
                                                refundId,
                                                onChanged,
                                                fetchFailed,
                                                detail,
                                                error,
                                                remark,
                                                WrongTransferAction("COMPLETE", remark.value.trim())
                                            )
                                        }
                                    ) {
                                        Text(stringResource(R.string.refunds_action_complete))
                                    }
                                }
                            }
                            // Editing is offered only for SUBMITTED and RETURNED refunds,
                            // alongside any action buttons in the same row.
                            if (refund.status == "SUBMITTED" || refund.status == "RETURNED") {
                                TextButton(onClick = { editing.value = true }) {
                                    Text(stringResource(R.string.refunds_action_edit))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Marks [busy] and runs [request] against the refund, refreshing [detail] on success. */
fun runRefundAction(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    repository: FinanceApi,
    refundId: String,
    onChanged: () -> Unit,
    errorText: String,
    detail: MutableState<WrongTransferDetailResponse?>,
    error: MutableState<String?>,
    remark: MutableState<String>,
    request: WrongTransferAction
) {
    // Set before launching, so the buttons disable on the next frame even before the request
    // starts.
    busy.value = true
    scope.launch {
        try {
            // The response replaces the detail directly, with no refetch. The remark and error are
            // cleared only after success, so a failed attempt keeps the typed remark for a retry.
            detail.value = repository.actOnWrongTransferRefund(refundId, request)
            remark.value = ""
            error.value = null
            // Lets the parent list reload; the detail itself is already up to date from the
            // response.
            onChanged()
        } catch (e: Exception) {
            // Rethrowing cancellation keeps a cancelled request from showing up as an error
            // message.
            if (e is CancellationException) throw e
            error.value = e.message ?: errorText
        } finally {
            // Runs on success, failure and cancellation, so the buttons never stay disabled after
            // the coroutine ends.
            busy.value = false
        }
    }
}

// ========================================================================
// FORM
// ========================================================================

@Composable
fun RefundFormScreen(
    repository: FinanceApi,
    canManage: Boolean = false,
    initial: WrongTransferRefund? = null,
    onBack: () -> Unit,
    onDone: (String) -> Unit
) {
    // Registered first, so back from the form always returns to whichever screen opened it.
    BackHandler { onBack() }

    // Its only use here is the upload call made at submit time.
    val uploadQueue = uploadQueue(repository)
    val scope = rememberCoroutineScope()

    // Starts ticked when the refund being edited already carries a credit.
    val isLinked = remember { mutableStateOf(initial?.credit != null) }
    val linkedRef = remember {
        // Joins the credit's two ids with a colon, for example statement "S1" and transaction "T9"
        // give "S1:T9". A new refund starts with an empty string.
        mutableStateOf(initial?.credit?.let { it.statementId + ":" + it.transactionId } ?: "")
    }
    val payerName = remember { mutableStateOf(initial?.requesterName ?: "") }
    // Existing cents are shown back as a decimal string, for example 500 becomes "5.00". A new
    // refund starts with an empty field.
    val amount = remember {
        mutableStateOf(
            if (initial != null) "%.2f".format(Locale.US, initial.amountCents / 100.0) else ""
        )
    }
    // A missing or blank stored date falls back to today's date in the Asia/Kuala_Lumpur zone, in
    // LocalDate's ISO yyyy-MM-dd text form.
    val transferDate = remember {
        mutableStateOf(
            initial?.transferredOn?.ifBlank { null }
                ?: LocalDate.now(ZoneId.of("Asia/Kuala_Lumpur")).toString()
        )
    }
    val bankName = remember { mutableStateOf(initial?.senderBankName ?: "") }
    val accountNumber = remember { mutableStateOf(initial?.refundAccountNumber ?: "") }
    val accountName = remember { mutableStateOf(initial?.refundAccountName ?: "") }
    val note = remember { mutableStateOf(initial?.reason ?: "") }
    // An empty string means no error is shown.
    val formError = remember { mutableStateOf("") }
    // Disables the submit button while a save is in flight.
    val submitting = remember { mutableStateOf(false) }
    // Null until a file is picked. A cancelled pick also sets it back to null.
    val attachment = remember { mutableStateOf<Uri?>(null) }

    // Resolved during composition for use inside the submit click handler and its coroutine.
    val requiredText = stringResource(R.string.refunds_form_required)
    val fetchFailed = stringResource(R.string.refunds_error_fetch)

    Scaffold(
        topBar = {
            RefundHeader(
                title = stringResource(
                    if (initial == null) R.string.refunds_form_title else R.string.refunds_form_edit_title
                ),
                onBack = onBack
            )
        }
    ) { pad ->
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            attachment.value = uri
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(
                value = payerName.value,
                onValueChange = { payerName.value = it },
                label = { Text(stringResource(R.string.refunds_field_payer)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                label = { Text(stringResource(R.string.refunds_field_amount)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = transferDate.value,
                onValueChange = { transferDate.value = it },
                label = { Text(stringResource(R.string.refunds_field_transfer_date)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = bankName.value,
                onValueChange = { bankName.value = it },
                label = { Text(stringResource(R.string.refunds_field_bank)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = accountNumber.value,
                onValueChange = { accountNumber.value = it },
                label = { Text(stringResource(R.string.refunds_field_account_number)) },
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = accountName.value,
                onValueChange = { accountName.value = it },
                label = { Text(stringResource(R.string.refunds_field_account_name)) },
                modifier = Modifier.fillMaxWidth()
            )
            // Only managers see the link controls. Without them the checkbox is hidden, but
            // isLinked keeps its initial value, so an existing link is submitted again unchanged.
            if (canManage) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = isLinked.value,
                        onCheckedChange = { isLinked.value = it }
                    )
                    Text(stringResource(R.string.refunds_field_linked))
                }
                // The reference field appears only while the box is ticked. Unticking keeps the
                // typed text, but it is not sent.
                if (isLinked.value) {
                    OutlinedTextField(
                        value = linkedRef.value,
                        onValueChange = { linkedRef.value = it },
                        label = { Text(stringResource(R.string.refunds_field_linked_ref)) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            OutlinedTextField(
                value = note.value,
                onValueChange = { note.value = it },
                label = { Text(stringResource(R.string.refunds_field_note)) },
                modifier = Modifier.fillMaxWidth()
            )
            TextButton(onClick = { picker.launch("*/*") }) {
                // Shows the picked URI's last path segment, or the generic document label when
                // nothing is picked.
                Text(attachment.value?.lastPathSegment ?: stringResource(R.string.label_document))
            }
            if (formError.value.isNotEmpty()) {
                Text(text = formError.value, color = MaterialTheme.colorScheme.error)
            }
            // Only the payer and the amount are validated. The payer must be non-blank and the
            // amount must parse as a number greater than zero, so "0", "-5" and "abc" all show the
            // required message.
            Button(
                enabled = !submitting.value,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    val parsed = amount.value.trim().toDoubleOrNull()
                    if (payerName.value.isBlank() || parsed == null || parsed <= 0.0) {
                        formError.value = requiredText
                    } else {
                        // Rounds instead of truncating to absorb floating-point error. For
                        // example, "0.29" times 100 is 28.999999999999996, which rounds to 29
                        // cents where truncation would give 28.
                        val cents = Math.round(parsed * 100)
                        formError.value = ""
                        submitting.value = true
                        scope.launch {
                            try {
                                // The upload runs first, inside the same try. If it throws, the
                                // save is skipped and the message appears under the form. With no
                                // file chosen, attachmentId is null.
                                val attachmentId = attachment.value?.let { uploadQueue.upload(it) }
                                // A null id creates a new refund, while an existing id updates it.
                                // Every text field is trimmed, and linkedRef is sent only while
                                // the box is ticked.
                                val id = repository.saveWrongTransferRefund(
                                    id = initial?.id,
                                    payerName = payerName.value.trim(),
                                    amountCents = cents,
                                    transferDate = transferDate.value.trim(),
                                    bankName = bankName.value.trim(),
                                    accountNumber = accountNumber.value.trim(),
                                    accountName = accountName.value.trim(),
                                    note = note.value.trim(),
                                    linkedRef = if (isLinked.value) linkedRef.value.trim() else null,
                                    attachmentId = attachmentId
                                )
                                // Passes the saved id up. The list opens that refund's detail,
                                // while the detail screen closes the form and reloads.
                                onDone(id)
                            } catch (e: Exception) {
                                if (e is CancellationException) throw e
                                // Save and upload failures show in the form and keep every typed
                                // value for a retry.
                                formError.value = e.message ?: fetchFailed
                            } finally {
                                // Re-enables submit after success, failure or cancellation.
                                submitting.value = false
                            }
                        }
                    }
                }
            ) {
                Text(stringResource(R.string.refunds_form_submit))
            }
        }
    }
}

// ========================================================================
// SHARED PIECES
// ========================================================================

/** Upper-cased caption over a value; blank values show an em dash. */
@Composable
fun RefundField(label: Int, value: String) {
    // label is a string resource id, resolved inside the composable.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // Locale.ROOT keeps the upper-casing the same whatever the device language is, so
        // language-specific casing rules do not change the caption.
        Text(
            text = stringResource(label).uppercase(Locale.ROOT),
            color = ColorTokens.getInkMuted(),
            style = TextStyles.captionStyle.copy(fontWeight = FontWeight.SemiBold)
        )
        Text(
            text = if (value.isBlank()) "\u2014" else value,
            color = ColorTokens.getInk(),
            style = TextStyles.bodyStyle
        )
    }
}

/** Back button, title and optional trailing actions on a surface-coloured bar. */
@Composable
fun RefundHeader(
    title: String,
    onBack: () -> Unit,
    actions: (@Composable () -> Unit)? = null
) {
    // The header is drawn as a plain Row inside Scaffold's topBar slot, not as a Material top app
    // bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // weight(1f) lets the title take all the remaining width, which pushes any actions to the
        // right edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = TextStyles.titleStyle
        )
        // With no actions the row ends after the title.
        actions?.invoke()
    }
}

/**
 * Cache for tuneIcon. It is null until the getter is first read.
 */
private var tune: ImageVector? = null

/** Filled "Tune" icon, built once and cached. */
val tuneIcon: ImageVector
    get() {
        // Later reads return the cached instance without rebuilding it.
        tune?.let { return it }
        // Built on first access, then stored into tune by the trailing also call, so every later
        // read shares one ImageVector.
        return ImageVector.Builder(
            name = "Filled.Tune",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Six subpaths, each opened by moveTo and ended by close, all filled with one solid
            // colour in the 24 by 24 viewport.
            path(fill = SolidColor(Color.Black)) {
                moveTo(3f, 17f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(6f)
                verticalLineToRelative(-2f)
                lineTo(3f, 17f)
                close()
                moveTo(3f, 5f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(10f)
                lineTo(13f, 5f)
                lineTo(3f, 5f)
                close()
                moveTo(13f, 21f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(8f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(-8f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(6f)
                horizontalLineToRelative(2f)
                close()
                moveTo(7f, 9f)
                verticalLineToRelative(2f)
                lineTo(3f, 11f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(4f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(2f)
                lineTo(9f, 9f)
                lineTo(7f, 9f)
                close()
                moveTo(21f, 13f)
                verticalLineToRelative(-2f)
                lineTo(11f, 11f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(10f)
                close()
                moveTo(15f, 9f)
                horizontalLineToRelative(2f)
                lineTo(17f, 7f)
                horizontalLineToRelative(4f)
                lineTo(21f, 5f)
                horizontalLineToRelative(-4f)
                lineTo(17f, 3f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(6f)
                close()
            }
        }.build().also { tune = it }
    }
