/*
 * Compose screens for petty cash requests: a filterable list, a detail view whose actions depend
 * on status and capabilities, a create/edit form, and dialogs for paying, rejecting, returning a
 * balance and removing an attachment. The screens read StateFlows from one shared
 * PettyCashViewModel and change data only by calling its methods, so results appear when those
 * flows change, not when a button callback returns. PettyCashScreen shows the detail view whenever
 * the view model holds a detail, and shows the fund or report screen through local flags. Each of
 * these returns early, so only one of them is composed at a time. Dialogs keep their input in
 * remember state and pass values back through callbacks; callers hide them by clearing a flag.
 */
@file:JvmName("PettyCashScreens")

package app.finance.ui4

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.PettyCashAccountsSummary
import com.melvaza.churchos.finance.model.PettyCashApprovalData
import com.melvaza.churchos.finance.model.PettyCashAttachment
import com.melvaza.churchos.finance.model.PettyCashCapabilitiesResponse
import com.melvaza.churchos.finance.model.PettyCashDetailData
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashPayTo
import com.melvaza.churchos.finance.model.PettyCashRequestRow
import com.melvaza.churchos.finance.model.moneyListUnits
import com.melvaza.churchos.finance.model.pettyCashFileableUnits
import com.melvaza.churchos.finance.model.pettyCashOwnDefaultUnitId
import app.ui.FeatureLockedBadge as FeatureLockedNotice
import app.ui.SectionCard
import app.ui.isFeatureLocked
import app.ui.secondaryButtonColors
import app.ui.StringResourceIds2.translatedLabel
import finance.ReceiptViewer
import kotlinx.coroutines.delay
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.finance.viewmodel.PettyCashViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

var cachedImageVector: ImageVector? = null

// Top bar row: back button followed by the translated title.
@Composable
internal fun LabelRow(text: String, onClick: () -> Unit) {
    // The background is applied before statusBarsPadding, so the bar colour also fills the status
    // bar area while the content sits below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.topBarBackground)
            .statusBarsPadding()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        // The title is passed through translatedLabel before display; weight(1f) gives it all the
        // width left after the back button.
        Text(
            text = translatedLabel(text),
            modifier = Modifier.weight(1f),
            style = TextStyles.title.copy(fontWeight = FontWeight.Medium),
        )
    }
}

// Dialog for returning the unspent balance of a paid request.
@Composable
internal fun ReturnBalanceDialog(
    balance: Double,
    busy: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onSubmit: (Double, String, String) -> Unit,
) {
    // Defaults to today as yyyy-MM-dd in Locale.US and is remembered once, so it does not move on
    // recomposition. The user can type any text here; the only check is the blank test on confirm.
    val returnDate = remember { mutableStateOf(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())) }
    val note = remember { mutableStateOf("") }
    val amountText = remember { mutableStateOf("") }
    val validationError = remember { mutableStateOf<String?>(null) }
    // Text that does not parse, including an empty field, counts as 0.0, which keeps Return
    // disabled. Unlike the request form, commas are not converted: "12,5" parses to null and gives
    // 0.0.
    val amount = amountText.value.toDoubleOrNull() ?: 0.0
    // Returning exactly the balance is allowed; with a balance of 50.00, an amount of 50.01
    // exceeds it and disables Return.
    val exceedsBalance = amount > balance
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !busy && amount > 0.0 && !exceedsBalance,
                onClick = {
                    if (returnDate.value.isBlank()) {
                        // This is the only check made at click time; amount rules are enforced
                        // earlier through the button's enabled flag.
                        validationError.value = "Date is required"
                    } else {
                        validationError.value = null
                        // The dialog does not close itself here; the caller hides it after passing
                        // the values on.
                        onSubmit(amount, returnDate.value.trim(), note.value.trim())
                    }
                },
            ) { Text("Return") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !busy) { Text("Cancel") }
        },
        title = { Text("Return balance") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Balance is shown with two decimals in Locale.US, prefixed with RM.
                LabelValueRow("Balance", String.format(Locale.US, "RM %.2f", balance))
                OutlinedTextField(
                    value = amountText.value,
                    onValueChange = { amountText.value = it },
                    label = { Text("Amount returned") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Only a warning: the button is already disabled in this case.
                if (exceedsBalance) {
                    Text("Amount is more than the balance", color = ColorTokens.error, style = TextStyles.labelSmall)
                }
                OutlinedTextField(
                    value = returnDate.value,
                    onValueChange = { returnDate.value = it },
                    label = { Text("Date") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    label = { Text("Note") },
                    modifier = Modifier.fillMaxWidth(),
                )
                (validationError.value ?: error)?.let {
                    // A local validation message takes precedence over the error passed in from
                    // the caller.
                    Text(it, color = ColorTokens.error, style = TextStyles.labelSmall)
                }
            }
        },
    )
}

/**
 * Create and edit form for a request: editData null means a new request; otherwise its fields seed
 * the inputs and the same submit call receives it. The unit, month and budget line choices feed
 * the budget line loading effect, and submission goes to the view model together with the
 * collected receipts.
 */
@Composable
internal fun PettyCashRequestForm(
    viewModel: PettyCashViewModel,
    editData: PettyCashDetailData? = null,
    onDismiss: () -> Unit,
) {
    val orgUnits = viewModel.pubOrgUnits.collectAsState()
    val busy = viewModel.functionBusy.collectAsState()
    val functionError = viewModel.functionError.collectAsState()
    val budgetLines = viewModel.budgetLines.collectAsState()
    val budgetLinesLoading = viewModel.budgetLinesLoading.collectAsState()
    val budgetLinesError = viewModel.budgetLinesError.collectAsState()
    val claimableUnits = viewModel.pubClaimable.collectAsState()

    // Only units with a parent go through moneyListUnits; if that yields nothing, all loaded units
    // are used, so the default lookup still has candidates.
    val moneyUnits = moneyListUnits(orgUnits.value.filter { it.parentUnitId != null }).ifEmpty { orgUnits.value }
    val defaultUnitId = pettyCashOwnDefaultUnitId(moneyUnits.map { it.id }, claimableUnits.value)
    // Unlike moneyUnits, this call also receives the edited request's unit id and has no fallback
    // of its own; the fallback is applied on the next line instead.
    val scopedUnits = moneyListUnits(orgUnits.value.filter { it.parentUnitId != null }, editData?.organizationUnitId)
    val fileableUnits = pettyCashFileableUnits(
        if (scopedUnits.isEmpty()) orgUnits.value else scopedUnits,
        claimableUnits.value,
        editData?.organizationUnitId,
    )

    // Keyed on the unit lists and the default. When any of them reloads, the state is recreated
    // and a user's pick resets to the edited unit, then the default, then the first fileable unit.
    // An empty string blocks both submit and budget line loading.
    val selectedUnitId = remember(orgUnits.value, defaultUnitId, claimableUnits.value) {
        mutableStateOf(editData?.organizationUnitId ?: defaultUnitId ?: fileableUnits.firstOrNull()?.id ?: "")
    }
    val purpose = remember { mutableStateOf(editData?.purpose ?: "") }
    // An edited amount is shown with two decimals, such as 25.0 as "25.00"; a new request starts
    // empty.
    val amountText = remember {
        mutableStateOf(editData?.let { String.format(Locale.US, "%.2f", it.amount) } ?: "")
    }
    val payoutMethod = remember {
        // A stored payout method always wins. A new request defaults to transfer, and an edited
        // request without a method is treated as cash when it has no bank account.
        mutableStateOf(
            editData?.payoutMethod ?: when {
                editData == null -> "transfer"
                editData.bankAccount.isNullOrBlank() -> "cash"
                else -> "transfer"
            }
        )
    }
    val bankName = remember { mutableStateOf(editData?.bankName ?: "") }
    val bankAccount = remember { mutableStateOf(editData?.bankAccount ?: "") }
    val bankAccountName = remember { mutableStateOf(editData?.bankAccountName ?: "") }

    // Runs once when the form enters composition and only fills a blank holder name, so a name
    // already stored on an edited request is kept. A null result leaves the field empty.
    LaunchedEffect(Unit) {
        if (bankAccountName.value.isBlank()) {
            bankAccountName.value = viewModel.defaultBankAccountName() ?: ""
        }
    }

    val budgetLineId = remember { mutableStateOf(editData?.budgetLineId) }
    // Bumped to reload the budget lines after an error
    val refreshKey = remember { mutableIntStateOf(0) }
    // Receipts picked in this form are collected here and handed to submitRequest as a whole on
    // submit.
    val receipts = rememberReceiptAttachments(viewModel.repository)
    val formError = remember { mutableStateOf<String?>(null) }
    // Fixed for the form's lifetime: an edited request keeps its non-blank month, and a new one
    // uses the current month as yyyy-MM. No field changes it; it is only displayed.
    val month = remember {
        editData?.month?.takeIf { it.isNotBlank() } ?: SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
    }

    // Commas become dots, so "12,50" gives 12.5, but "1,234.50" becomes "1.234.50", fails to parse
    // and counts as 0.0.
    val amount = amountText.value.replace(",", ".").toDoubleOrNull() ?: 0.0
    val isTransfer = payoutMethod.value == "transfer"
    // && binds tighter than ||, so a transfer needs both a bank name and an account number; the
    // account holder name is never required.
    val canSubmit = selectedUnitId.value.isNotBlank() && amount > 0.0 &&
        (!isTransfer || bankName.value.isNotBlank() && bankAccount.value.isNotBlank())

    LaunchedEffect(Unit) { viewModel.loadFormOptions() }
    // Reloads when the selected unit or refreshKey changes. The month is also a key, but it never
    // changes after the form opens.
    LaunchedEffect(selectedUnitId.value, month, refreshKey.intValue) {
        if (selectedUnitId.value.isNotBlank()) {
            viewModel.loadBudgetLines(selectedUnitId.value, month)
        }
    }

    AlertDialog(
        onDismissRequest = { if (!busy.value) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !busy.value,
                onClick = {
                    if (!canSubmit) {
                        // One message covers every missing field.
                        formError.value = "Fill in the unit, amount and bank details"
                    } else {
                        formError.value = null
                        // For cash, the bank fields are sent as null even if text was typed before
                        // switching. The form is not closed here; onDismiss is passed to
                        // submitRequest instead.
                        viewModel.submitRequest(
                            editData,
                            selectedUnitId.value,
                            month,
                            purpose.value.trim(),
                            amount,
                            payoutMethod.value,
                            if (isTransfer) bankName.value.trim() else null,
                            if (isTransfer) bankAccount.value.trim() else null,
                            if (isTransfer) bankAccountName.value.trim() else null,
                            budgetLineId.value,
                            receipts,
                            onDismiss,
                        )
                    }
                },
            ) { Text(if (editData != null) "Save" else "Submit") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !busy.value) { Text("Cancel") }
        },
        title = { Text(if (editData != null) "Edit request" else "New request") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text("Unit", style = TextStyles.labelSmall, color = ColorTokens.onSurfaceVariant)
                // Choosing a unit clears the budget line, so a line chosen under another unit is
                // not sent with the new one.
                fileableUnits.forEach { unit ->
                    FilterChip(
                        selected = selectedUnitId.value == unit.id,
                        onClick = {
                            selectedUnitId.value = unit.id
                            budgetLineId.value = null
                        },
                        label = { Text(unit.name) },
                    )
                }
                LabelValueRow("Month", month)
                OutlinedTextField(
                    value = purpose.value,
                    onValueChange = { purpose.value = it },
                    label = { Text("Purpose") },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = amountText.value,
                    onValueChange = { amountText.value = it },
                    label = { Text("Amount (RM)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Budget lines of the selected unit and month
                if (budgetLinesLoading.value) {
                    // While lines load, only a spinner shows and no line chips can be chosen.
                    CircularProgressIndicator(modifier = Modifier.size(20.dp))
                } else {
                    // Tapping a line selects it; tapping it again does not deselect it, so a
                    // budget line can only be switched, not removed.
                    budgetLines.value.forEach { line ->
                        FilterChip(
                            selected = budgetLineId.value == line.budgetLineId,
                            onClick = { budgetLineId.value = line.budgetLineId },
                            label = { Text(line.name) },
                        )
                    }
                }
                // Shown alongside the chips, not instead of them.
                budgetLinesError.value?.let { message ->
                    Text(message, color = ColorTokens.error, style = TextStyles.labelSmall)
                    // Incrementing refreshKey restarts the loading effect above for the same unit
                    // and month.
                    TextButton(onClick = { refreshKey.intValue++ }) { Text("Retry") }
                }
                // The two chips share one value, so exactly one of them is selected at a time.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(
                        selected = !isTransfer,
                        onClick = { payoutMethod.value = "cash" },
                        label = { Text("Cash") },
                    )
                    FilterChip(
                        selected = isTransfer,
                        onClick = { payoutMethod.value = "transfer" },
                        label = { Text("Bank transfer") },
                    )
                }
                // The bank fields are hidden for cash, but their text stays in state and returns
                // if the user switches back to transfer.
                if (isTransfer) {
                    OutlinedTextField(
                        value = bankName.value,
                        onValueChange = { bankName.value = it },
                        label = { Text("Bank") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = bankAccount.value,
                        onValueChange = { bankAccount.value = it },
                        label = { Text("Account number") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = bankAccountName.value,
                        onValueChange = { bankAccountName.value = it },
                        label = { Text("Account holder") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Each picked file is added to the receipt list; picking is disabled while a call
                // is busy.
                ReceiptPickerButton("Attach receipt", busy.value) { bytes, name, type ->
                    receipts.add(bytes, name, type)
                }
                (formError.value ?: functionError.value)?.let {
                    // The local form error takes precedence over the view model's error.
                    Text(it, color = ColorTokens.error, style = TextStyles.labelSmall)
                }
            }
        },
    )
}

/**
 * The label sits on the left and the value is aligned to the end. The 12dp spacer keeps a gap
 * between them when both texts are long.
 */
@Composable
internal fun LabelValueRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = ColorTokens.onSurfaceVariant, style = TextStyles.bodyMedium)
        Spacer(Modifier.width(12.dp))
        Text(
            value,
            color = ColorTokens.onSurface,
            textAlign = TextAlign.End,
            style = TextStyles.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

// Detail view for a petty cash request; shows loading or error until the detail arrives.
@Composable
internal fun PettyCashDetailScreen(viewModel: PettyCashViewModel, requestId: String, onBack: () -> Unit) {
    val detail by viewModel.dispDetail.collectAsState()
    val capabilities by viewModel.pubCaps.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val functionError = viewModel.functionError.collectAsState()

    // Keyed on requestId, so opening a different id loads that request again.
    LaunchedEffect(requestId) { viewModel.loadDetail(requestId) }
    // The actions offered follow the capabilities, which a request opened from a link has not
    // loaded yet.
    LaunchedEffect(Unit) { viewModel.loadCapabilities() }

    // Detail wins over the loading flag, so a reload keeps showing the last detail. The shared view
    // model may still hold another request's detail, which is not shown here. The error text
    // appears only when there is neither a detail nor a load in progress.
    if (detail != null && detail!!.request.id == requestId) {
        PettyCashDetailContentFn(detail!!, capabilities, viewModel, onBack)
    } else if (loading) {
        Scaffold(topBar = { LabelRow("Petty Cash Request", onBack) }) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    } else {
        // Shown when nothing is loading and there is no matching detail. Without an error message,
        // a fixed text is shown.
        Scaffold(topBar = { LabelRow("Petty Cash Request", onBack) }) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text(
                    functionError.value ?: "Failed to load request.",
                    color = ColorTokens.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )
            }
        }
    }
}

/**
 * Full detail view for one loaded request. It shows the amounts, payee, approvals and attachments,
 * then the actions allowed for the current status. Each dialog is driven by its own remembered
 * flag or value and calls the matching view model method.
 */
@Composable
internal fun PettyCashDetailContentFn(
    response: PettyCashDetailResponse,
    capabilities: PettyCashCapabilitiesResponse,
    viewModel: PettyCashViewModel,
    onBack: () -> Unit,
) {
    // Back is routed to onBack here so the caller decides what closing means; PettyCashScreen
    // passes clearDetail.
    BackHandler { onBack() }
    val busy by viewModel.functionBusy.collectAsState()
    val functionError = viewModel.functionError.collectAsState()
    val approvalComment = remember { mutableStateOf("") }
    val showPayDialog = remember { mutableStateOf(false) }
    val showReturnBalance = remember { mutableStateOf(false) }
    val showRejectDialog = remember { mutableStateOf(false) }
    val showEditForm = remember { mutableStateOf(false) }
    val showCancelConfirm = remember { mutableStateOf(false) }
    val removingAttachment = remember { mutableStateOf<PettyCashAttachment?>(null) }
    val removalReason = remember { mutableStateOf("") }
    // Cleared each time the return dialog opens and passed along with the returned amount.
    val returnReceiptIds = remember { mutableStateOf(emptySet<String>()) }
    val viewingReceiptPath = remember { mutableStateOf<String?>(null) }

    val receiptPath = viewingReceiptPath.value
    // This returns before the Scaffold and before every dialog below, so none of them is composed
    // while a receipt is open. The last callback reloads this request's detail.
    if (receiptPath != null) {
        // The receipt viewer replaces the detail while open
        ReceiptViewer(
            viewModel.repository,
            receiptPath,
            { viewingReceiptPath.value = null },
            { viewModel.loadDetail(response.request.id) },
        )
        return
    }

    // The title is the request's purpose, or a fixed title when the purpose is null.
    Scaffold(
        topBar = { LabelRow(response.request.purpose ?: "Petty Cash Request", onBack) },
    ) { padding ->
        val request = response.request
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            StatusChip(request.status)
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Amount and balance are both shown with two decimals in Locale.US; the month
                    // row only appears when the request has one.
                    LabelValueRow("Amount", String.format(Locale.US, "RM %.2f", request.amount))
                    LabelValueRow("Balance", String.format(Locale.US, "RM %.2f", response.balance))
                    request.month?.let { LabelValueRow("Month", it) }
                }
            }
            PayToCard(request, response.payTo)
            // Only the first rejected approval's note is shown as the reason; a rejection without
            // a note shows nothing here.
            response.approvals.firstOrNull { it.status == "rejected" }?.note?.let { TitledMessage("Reason", it) }
            response.approvals.forEach { ApprovalCard(it) }
            // Remove first resets the reason, so text from an earlier removal is not reused, and
            // then opens the removal dialog below.
            response.attachments.forEach { attachment ->
                AttachmentCard(
                    attachment = attachment,
                    onRemove = {
                        removalReason.value = ""
                        removingAttachment.value = attachment
                    },
                    onOpen = { context -> viewModel.downloadAttachment(context, attachment) },
                )
            }
            // Uses the url of the first attachment of kind "receipt" as the viewer path; the
            // button is absent when there is none or its url is null.
            response.attachments.firstOrNull { it.kind == "receipt" }?.url?.let { path ->
                TextButton(onClick = { viewingReceiptPath.value = path }) { Text("View receipt") }
            }
            // A picked file is uploaded straight away, with no confirmation step.
            ReceiptPickerButton("Add receipt", busy) { bytes, name, type ->
                viewModel.uploadAttachment(request.id, bytes, name, type)
            }
            functionError.value?.let { Text(it, color = ColorTokens.error, style = TextStyles.labelSmall) }
            // Status is matched in lower case; any status other than these three shows no action
            // buttons.
            when (request.status.lowercase()) {
                "pending" -> {
                    // Approving and rejecting need the approver right; editing and cancelling are
                    // the requester's.
                    if (capabilities.approver) {
                        OutlinedTextField(
                            value = approvalComment.value,
                            onValueChange = { approvalComment.value = it },
                            label = { Text("Comment") },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(
                                enabled = !busy,
                                onClick = { viewModel.approveRequest(request.id, approvalComment.value.trim()) },
                            ) { Text("Approve") }
                            OutlinedButton(enabled = !busy, onClick = { showRejectDialog.value = true }) { Text("Reject") }
                        }
                    }
                    // Edit and Cancel request are shown on every pending request; no capability
                    // flag is checked for them here.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(enabled = !busy, onClick = { showEditForm.value = true }) { Text("Edit") }
                        TextButton(enabled = !busy, onClick = { showCancelConfirm.value = true }) { Text("Cancel request") }
                    }
                }
                "approved" -> {
                    // Paying out needs the release right.
                    if (capabilities.canRelease) {
                        Button(enabled = !busy, onClick = { showPayDialog.value = true }) { Text("Pay") }
                    }
                }
                "paid" -> {
                    // Offered only while some balance remains; a balance of 0.0 hides it.
                    if (response.balance > 0.0) {
                        OutlinedButton(
                            enabled = !busy,
                            onClick = {
                                returnReceiptIds.value = emptySet()
                                showReturnBalance.value = true
                            },
                        ) { Text("Return balance") }
                    }
                }
            }
        }
    }

    // Dialogs are composed after the Scaffold, so they appear over the detail content.
    if (showPayDialog.value) {
        // payRequest is called and the dialog is hidden at once, without waiting for the result.
        PayoutDialog(
            response,
            busy,
            functionError.value,
            onDismiss = { showPayDialog.value = false },
            onConfirm = { payload ->
                viewModel.payRequest(response.request.id, payload)
                showPayDialog.value = false
            },
        )
    }
    if (showRejectDialog.value) {
        RejectDialog(
            busy,
            functionError.value,
            onDismiss = { showRejectDialog.value = false },
            onConfirm = { reason ->
                viewModel.rejectRequest(response.request.id, reason)
                showRejectDialog.value = false
            },
        )
    }
    if (showEditForm.value) {
        // Reuses the request form in edit mode, with this request as its editData.
        PettyCashRequestForm(viewModel, response.request, onDismiss = { showEditForm.value = false })
    }
    // A non-null attachment shows the removal dialog; the reason may be left empty and is trimmed
    // before deleteAttachment.
    removingAttachment.value?.let { attachment ->
        AlertDialog(
            onDismissRequest = { removingAttachment.value = null },
            confirmButton = {
                TextButton(
                    enabled = !busy,
                    onClick = {
                        viewModel.deleteAttachment(response.request.id, attachment, removalReason.value.trim())
                        removingAttachment.value = null
                    },
                ) { Text("Remove") }
            },
            dismissButton = {
                TextButton(onClick = { removingAttachment.value = null }) { Text("Cancel") }
            },
            title = { Text("Remove attachment") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(attachment.fileName, style = TextStyles.bodyMedium)
                    OutlinedTextField(
                        value = removalReason.value,
                        onValueChange = { removalReason.value = it },
                        label = { Text("Reason") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
        )
    }
    if (showCancelConfirm.value) {
        // Unlike the other dialogs, this confirm button is not disabled while busy.
        AlertDialog(
            onDismissRequest = { showCancelConfirm.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.cancelRequest(response.request.id)
                        showCancelConfirm.value = false
                    },
                ) { Text("Cancel request") }
            },
            dismissButton = {
                TextButton(onClick = { showCancelConfirm.value = false }) { Text("Keep") }
            },
            text = { Text("Cancel this petty cash request?") },
        )
    }
    // The dialog is hidden as soon as returnBalance is called.
    if (showReturnBalance.value) {
        ReturnBalanceDialog(
            response.balance,
            busy,
            functionError.value,
            onDismiss = { showReturnBalance.value = false },
            onSubmit = { amount, date, note ->
                viewModel.returnBalance(response.request.id, amount, date, note, returnReceiptIds.value)
                showReturnBalance.value = false
            },
        )
    }
}

@Composable
internal fun PayToCard(request: PettyCashDetailData, payTo: PettyCashPayTo?) {
    val clipboard = LocalClipboardManager.current
    val copied = remember { mutableStateOf(false) }
    // Clears the "copied" hint shortly after copying
    LaunchedEffect(copied.value) {
        if (copied.value) {
            // Because the effect is keyed on copied.value, another tap while it is already true
            // does not restart the timer; the hint clears 2000 ms after the first tap.
            delay(2000)
            copied.value = false
        }
    }
    // The server-side payTo method wins. Without it, the request's own method is used, and a
    // request with no method counts as a transfer only when it has a bank account.
    val isTransfer = if (payTo != null) {
        payTo.method == "transfer"
    } else {
        (request.payoutMethod ?: if (!request.bankAccount.isNullOrBlank()) "transfer" else "cash") == "transfer"
    }
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Pay to", style = TextStyles.title, color = ColorTokens.onSurface)
            LabelValueRow("Method", if (isTransfer) "Bank transfer" else "Cash")
            if (isTransfer) {
                // Bank details come from the request, not from payTo; missing values are shown as
                // empty text.
                val account = request.bankAccount ?: ""
                LabelValueRow("Bank", request.bankName ?: "")
                LabelValueRow("Account", account)
                LabelValueRow("Name", request.bankAccountName ?: "")
                // Copies the account number to the clipboard even when it is empty.
                TextButton(
                    onClick = {
                        clipboard.setText(AnnotatedString(account))
                        copied.value = true
                    },
                ) { Text(if (copied.value) "Copied" else "Copy account number") }
            }
        }
    }
}

/**
 * The float row appears only when a summary is given; each account unit is listed by name only.
 */
@Composable
internal fun PettyCashSummaryCard(summary: PettyCashAccountsSummary?, accounts: List<FinanceOrgUnit>) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("Petty Cash", style = TextStyles.title, color = ColorTokens.onSurface)
            if (summary != null) {
                LabelValueRow("Float balance", String.format(Locale.US, "RM %.2f", summary.floatClosingBalance))
            }
            accounts.forEach { unit ->
                Text(unit.name, style = TextStyles.bodyMedium, color = ColorTokens.onSurfaceVariant)
            }
        }
    }
}

@Composable
internal fun RequestRowItem(row: PettyCashRequestRow, onClick: () -> Unit) {
    SectionCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Avatar
            Box(modifier = Modifier.size(32.dp).clip(CircleShape).background(ColorTokens.topBarBackground).wrapContentSize(Alignment.Center)) {
                // The first character of the purpose, in upper case, or "?" when the purpose is
                // null. An empty purpose gives an empty avatar, not "?".
                Text(row.purpose?.take(1)?.uppercase() ?: "?", style = TextStyles.labelSmall.copy(fontWeight = FontWeight.Bold), color = ColorTokens.onSurface)
            }
            Spacer(Modifier.width(8.dp))
            // Request number + status
            Column(modifier = Modifier.weight(1f)) {
                // Falls back to the request id when there is no purpose.
                Text(row.purpose ?: row.id, style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
                StatusChip(row.status)
            }
            // Amount
            Text(String.format(Locale.US, "RM %.2f", row.amount), style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
        }
    }
}

/**
 * List screen and router for petty cash. A loaded detail, the fund screen and the report dialog
 * each replace the list through an early return, in that order of priority. Otherwise the requests
 * are shown, filtered by status, with buttons to create, record funds and report.
 */
@Composable
internal fun PettyCashScreen(
    viewModel: PettyCashViewModel,
    summary: PettyCashAccountsSummary? = null,
    accounts: List<FinanceOrgUnit> = emptyList(),
    initialFilter: String = "All",
    showFundFormInitially: Boolean = false,
    onBack: () -> Unit,
) {
    val requests = viewModel.requests.collectAsState()
    val detail by viewModel.dispDetail.collectAsState()
    val capabilities = viewModel.pubCaps.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val functionError = viewModel.functionError.collectAsState()
    val savedMsg = viewModel.savedMsg.collectAsState()
    val statusFilter = remember { mutableStateOf(initialFilter) }
    val showNewRequest = remember { mutableStateOf(false) }
    val showFundForm = remember { mutableStateOf(showFundFormInitially) }
    val showReport = remember { mutableStateOf(false) }

    // Loads once when the screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadAll() }

    // Back closes an open request detail first
    BackHandler(enabled = detail != null) { viewModel.clearDetail() }
    // Any detail held by the view model takes over the screen, including one loaded elsewhere, and
    // both system back and the top bar back clear it instead of leaving this screen.
    if (detail != null) {
        PettyCashDetailContentFn(detail!!, capabilities.value, viewModel, onBack = { viewModel.clearDetail() })
        return
    }
    if (showFundForm.value) {
        // The screen can start here through showFundFormInitially even without the capability, so
        // the flag is passed on to the fund screen.
        val canRecordFund = capabilities.value.canRecordFund
        PettyCashFundScreen(viewModel, canRecordFund, onBack = { showFundForm.value = false })
        return
    }
    // The report dialog replaces the whole list while open; choosing an entry applies a report
    // filter through the view model.
    if (showReport.value) {
        PettyCashReportDialog(
            repository = viewModel.repository,
            onSelect = { viewModel.applyReportFilter(it) },
            onDismiss = { showReport.value = false },
        )
        return
    }

    // Statuses are compared ignoring case, so the filter "paid" matches "Paid".
    val visibleRequests = if (statusFilter.value == "All") {
        requests.value
    } else {
        requests.value.filter { it.status.equals(statusFilter.value, ignoreCase = true) }
    }

    Scaffold(topBar = { LabelRow("Petty Cash", onBack) }) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item { PettyCashSummaryCard(summary, accounts) }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { showNewRequest.value = true }) { Text("New Request") }
                    if (capabilities.value.canRecordFund) {
                        OutlinedButton(onClick = { showFundForm.value = true }) { Text("Record Fund") }
                    }
                    OutlinedButton(onClick = { showReport.value = true }) { Text("Report") }
                }
            }
            item {
                // Chips are "All" plus each distinct status in the loaded rows. distinct() is case
                // sensitive, so "Paid" and "paid" give two chips that both select. A chosen status
                // that vanishes from the rows stays selected and shows an empty list.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    (listOf("All") + requests.value.map { it.status }.distinct()).forEach { status ->
                        FilterChip(
                            selected = statusFilter.value.equals(status, ignoreCase = true),
                            onClick = { statusFilter.value = status },
                            label = { Text(status) },
                        )
                    }
                }
            }
            savedMsg.value?.let { message ->
                item { Text(message, color = ColorTokens.onSurfaceVariant, style = TextStyles.bodyMedium) }
            }
            functionError.value?.let { message ->
                item { Text(message, color = ColorTokens.error, style = TextStyles.bodyMedium) }
            }
            // The spinner sits above the rows, which stay visible while loading.
            if (loading.value) {
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            // Tapping a row only starts loadDetail; the view switches once the detail flow becomes
            // non-null.
            items(visibleRequests) { row ->
                RequestRowItem(row) { viewModel.loadDetail(row.id) }
            }
        }
    }

    // Composed after the Scaffold, so the form appears over the list. It is not reached while a
    // detail, the fund screen or the report is showing.
    if (showNewRequest.value) {
        PettyCashRequestForm(viewModel, null, onDismiss = { showNewRequest.value = false })
    }
}

@Composable
internal fun TitledMessage(title: String, message: String) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, style = TextStyles.labelSmall, color = ColorTokens.onSurfaceVariant)
            Text(message, style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
        }
    }
}

@Composable
internal fun ApprovalCard(data: PettyCashApprovalData) {
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // A missing decider name shows as empty text; the note line appears only when
                // there is a note.
                Text(data.decidedByName ?: "", style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
                data.note?.let { Text(it, style = TextStyles.labelSmall, color = ColorTokens.onSurfaceVariant) }
            }
            StatusChip(data.status)
        }
    }
}

/**
 * One attachment row with View and Remove actions. View calls onOpen with the current Context and
 * shows the returned file in a preview until it is dismissed.
 */
@Composable
internal fun AttachmentCard(
    attachment: PettyCashAttachment,
    onRemove: () -> Unit,
    onOpen: (Context) -> File?,
) {
    val context = LocalContext.current
    val previewFile = remember { mutableStateOf<File?>(null) }
    val file = previewFile.value
    // The preview is composed before the card and is shown as long as a file is held.
    if (file != null) {
        AttachmentPreview(file, attachment.contentType, attachment.fileName, onDismiss = { previewFile.value = null })
    }
    SectionCard(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(attachment.fileName, style = TextStyles.bodyMedium, color = ColorTokens.onSurface)
                // A missing content type shows as empty text.
                Text(attachment.contentType ?: "", style = TextStyles.labelSmall, color = ColorTokens.onSurfaceVariant)
            }
            // onOpen runs directly in the click handler; a null result leaves the preview closed.
            TextButton(onClick = { previewFile.value = onOpen(context) }) { Text("View") }
            TextButton(onClick = onRemove) { Text("Remove") }
        }
    }
}

// Picks a receipt file and hands its bytes, name and type to onPicked.
@Composable
internal fun ReceiptPickerButton(
    label: String,
    busy: Boolean,
    onPicked: (ByteArray, String, String) -> Unit,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val resolver = context.contentResolver
            // Reads the whole file into memory inside the result callback; if the stream cannot be
            // opened, nothing is passed on.
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            if (bytes != null) {
                // Unknown content types fall back to application/octet-stream.
                val type = resolver.getType(uri) ?: "application/octet-stream"
                // The name is the URI's last path segment, or "receipt" when it has none.
                onPicked(bytes, uri.lastPathSegment ?: "receipt", type)
            }
        }
    }
    // A locked feature disables the button and shows the locked notice below it.
    val locked = isFeatureLocked("finance.receipts")
    val colors = secondaryButtonColors()
    OutlinedButton(
        onClick = { launcher.launch("*/*") },
        enabled = !busy && !locked,
        colors = colors,
    ) {
        Text(label)
    }
    if (locked) {
        FeatureLockedNotice(null)
    }
}

/**
 * Payout dialog for an approved request. It offers cash or transfer, a paid date and, for
 * transfers, a reference, and passes them to onConfirm as a map with the keys method, paidDate and
 * reference. Reference is empty for cash, and the dialog never closes itself.
 */
@Composable
internal fun PayoutDialog(
    response: PettyCashDetailResponse,
    busy: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onConfirm: (Map<String, String>) -> Unit,
) {
    // Same fallback as the form: an explicit method, or else cash when there is no bank account.
    val payoutMethod = remember {
        mutableStateOf(
            response.request.payoutMethod
                ?: if (response.request.bankAccount.isNullOrBlank()) "cash" else "transfer"
        )
    }
    // Defaults to today as yyyy-MM-dd; the text is sent as typed, without trimming or validation.
    val paidDate = remember { mutableStateOf(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())) }
    val reference = remember { mutableStateOf("") }
    val floatBalance = response.floatBalance
    // Checked only when a float balance is known. For example, an amount of 120.00 against a float
    // of 100.00 is insufficient and disables Pay, while equal values are allowed.
    val insufficient = floatBalance != null && response.request.amount > floatBalance.toDouble()
    val isTransfer = payoutMethod.value == "transfer"
    // Pay also needs a non-blank reference when paying by transfer.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !busy && !insufficient && (!isTransfer || reference.value.isNotBlank()),
                onClick = {
                    onConfirm(
                        mapOf(
                            "method" to payoutMethod.value,
                            "paidDate" to paidDate.value,
                            "reference" to if (isTransfer) reference.value.trim() else "",
                        )
                    )
                },
            ) { Text("Pay") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !busy) { Text("Cancel") }
        },
        title = { Text("Pay request") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                LabelValueRow("Amount", String.format(Locale.US, "RM %.2f", response.request.amount))
                floatBalance?.let {
                    // Shown only when the response includes a float balance.
                    LabelValueRow("Float balance", String.format(Locale.US, "RM %.2f", it.toDouble()))
                }
                if (insufficient) {
                    Text("Insufficient float balance", color = ColorTokens.error, style = TextStyles.labelSmall)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(
                        selected = !isTransfer,
                        onClick = { payoutMethod.value = "cash" },
                        label = { Text("Cash from float") },
                    )
                    FilterChip(
                        selected = isTransfer,
                        onClick = { payoutMethod.value = "transfer" },
                        label = { Text("Bank transfer") },
                    )
                }
                OutlinedTextField(
                    value = paidDate.value,
                    onValueChange = { paidDate.value = it },
                    label = { Text("Paid on") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                if (isTransfer) {
                    OutlinedTextField(
                        value = reference.value,
                        onValueChange = { reference.value = it },
                        label = { Text("Transfer reference") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Shows the error passed in by the caller.
                error?.let { Text(it, color = ColorTokens.error, style = TextStyles.labelSmall) }
            }
        },
    )
}

/**
 * Rejection dialog: the reason must be non-blank to enable Reject and is trimmed before onConfirm.
 * The caller closes the dialog.
 */
@Composable
internal fun RejectDialog(
    busy: Boolean,
    error: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    val reason = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            TextButton(
                enabled = !busy && reason.value.isNotBlank(),
                onClick = { onConfirm(reason.value.trim()) },
            ) { Text("Reject") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !busy) { Text("Cancel") }
        },
        title = { Text("Reject request") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = reason.value,
                    onValueChange = { reason.value = it },
                    label = { Text("Reason") },
                    modifier = Modifier.fillMaxWidth(),
                )
                error?.let { Text(it, color = ColorTokens.error, style = TextStyles.labelSmall) }
            }
        },
    )
}

/**
 * Colour and label for a status, matched in lower case. Paid and approved use the success colour,
 * rejected uses the error colour, and all other statuses use neutral.
 */
@Composable
internal fun StatusChip(status: String) {
    val chipColor = when (status.lowercase()) {
        "paid", "approved" -> ColorTokens.success
        "rejected" -> ColorTokens.error
        else -> ColorTokens.neutral
    }
    // superseded and cancelled use fixed text, and the other known statuses use string resources.
    // An unknown status only has its first character capitalised, so "on_hold" shows as "On_hold".
    val chipLabel = when (status.lowercase()) {
        "superseded" -> "Not decided (returned)"
        "pending" -> stringResource(R.string.status_pending)
        "rejected" -> stringResource(R.string.status_rejected)
        "returned" -> stringResource(R.string.status_returned)
        "paid" -> stringResource(R.string.status_paid)
        "cancelled" -> "Cancelled"
        "approved" -> stringResource(R.string.status_approved)
        "skipped" -> stringResource(R.string.status_skipped)
        else -> status.replaceFirstChar { it.uppercase() }
    }
    // The text is drawn in the chip colour over a 12% alpha fill of the same colour, clipped to
    // rounded corners.
    Text(
        text = chipLabel,
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(chipColor.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = chipColor,
        style = TextStyles.labelSmall.copy(fontWeight = FontWeight.Medium),
    )
}
