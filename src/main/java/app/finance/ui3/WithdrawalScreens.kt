/*
 * Compose screens for department fund withdrawal requests: a list with scope tabs and status
 * filters, a detail view with per-request actions, and a create and edit form, plus label helpers
 * and FinanceApi extension wrappers. ShowList does not navigate. It swaps its own body for
 * ShowForm or ShowDetail based on remembered flags, and those screens report back through
 * onSubmitted or onChanged, which rerun the list's load. ShowDetail swaps itself the same way for
 * ShowForm in an edit mode or for PaymentVoucherDetailScreen. Each screen keeps its own remembered
 * state, and a busy or submitting flag disables buttons while a launched request runs. Each
 * successful change in the detail view reloads the detail first and then notifies the parent.
 */
@file:JvmName("WithdrawalScreensKt")

package app.finance.ui3

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.finance.api.FinanceApi
import app.finance.ui4.WithdrawalPayeeUi
import app.finance.ui.common.KetuaIsPayeeNotice
import app.finance.ui.common.PayeeConfirmationCard
import app.finance.ui.common.PayeePendingNotice
import app.finance.ui.common.rememberPendingAttachments
import app.finance.ui.documents.VoucherReceiptActions
import app.ui.FeatureLockedBadge
import app.ui.ScreenHeader
import app.ui.SectionCard as ContentCard
import app.ui.isFeatureLocked
import app.ui.primaryButtonColors
import app.ui.secondaryButtonColors
import app.ui.tr
import app.ui.theme.AppColors
import app.ui.theme.ThemeSpacing as AppSpacing
import app.ui.theme.AppTypography as AppType
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.finance.model.WITHDRAWAL_LIST_FILTERS
import com.melvaza.churchos.finance.model.WithdrawalApprovalData
import com.melvaza.churchos.finance.model.WithdrawalDetailData
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import com.melvaza.churchos.finance.model.WithdrawalListRow
import com.melvaza.churchos.finance.model.WithdrawalPayee
import com.melvaza.churchos.finance.model.WithdrawalPayeeForm
import com.melvaza.churchos.finance.model.WithdrawalSource
import com.melvaza.churchos.finance.model.WithdrawalSubmitPayload
import com.melvaza.churchos.finance.model.showsPossibleDuplicate
import com.melvaza.churchos.finance.model.withdrawalRowsForUnit
import com.melvaza.churchos.finance.model.withdrawalScopeTabs
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import android.provider.OpenableColumns
import app.ui.CurrencyFormatter
import com.melvaza.churchos.finance.model.ActionResponse
import com.melvaza.churchos.finance.model.PossibleDuplicateRef
import com.melvaza.churchos.finance.model.RequestBudgetLive
import com.melvaza.churchos.finance.model.SavedPayeeDetails
import com.melvaza.churchos.finance.model.WithdrawalDraftExpected
import com.melvaza.churchos.finance.model.WithdrawalDraftSubmitPayload
import com.melvaza.churchos.finance.model.WithdrawalListResponse
import com.melvaza.churchos.finance.model.WithdrawalPayeeOption
import app.finance.ui.documents.VoucherReceiptActions as ReceiptActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.coroutines.launch
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Picks the second string resource when WithdrawalSource.isDanaJabatan accepts the source and the
 * first one otherwise, so the form and the detail card label the same stored value the same way.
 */
@Composable
fun fundingSourceLabel(source: String?): String =
    stringResource(if (WithdrawalSource.isDanaJabatan(source)) R.string.txt_funding_source_label_2 else R.string.txt_funding_source_label)

/**
 * Labels approval-step statuses. Known values map to translated text, and "superseded" reads as
 * not decided. Any other non-empty status gets its first letter upper-cased with Locale.ROOT and
 * the rest kept as is, so "on_hold" becomes "On_hold" with its underscore. An empty status comes
 * back empty.
 */
@Composable
fun withdrawalStatusLabel(status: String): String = when (status) {
    "superseded" -> tr("Not decided (returned)")
    "pending" -> tr("Awaiting decision")
    "rejected" -> tr("Rejected")
    "returned" -> tr("Returned for changes")
    "cancelled" -> tr("Cancelled")
    "approved" -> tr("Approved")
    "skipped" -> tr("Skipped")
    else -> if (status.isNotEmpty()) status.substring(0, 1).uppercase(Locale.ROOT) + status.substring(1) else status
}

/**
 * Labels list statuses and the filter chips, and the detail card uses it for the request's own
 * status too. Known filter names map to string resources or tr.
 */
@Composable
fun listFilterLabel(status: String): String = when (status) {
    "approved_for_payment" -> stringResource(R.string.txt_approved_for_payment_2)
    "rejected" -> stringResource(R.string.txt_rejected_5)
    "payment_void" -> stringResource(R.string.txt_payment_void)
    "all" -> stringResource(R.string.txt_all_2)
    "paid" -> stringResource(R.string.txt_paid_2)
    "submitted" -> stringResource(R.string.txt_submitted_2)
    "approved" -> tr("Approved")
    else -> {
        // Unknown statuses are made readable here. For example "payment_pending" becomes "payment
        // pending" and then "Payment pending", and "draft" becomes "Draft".
        val spaced = status.replace('_', ' ')
        if (spaced.isNotEmpty()) spaced.substring(0, 1).uppercase(Locale.ROOT) + spaced.substring(1) else spaced
    }
}

@Composable
fun stageLabel(stage: String): String = when {
    // The colon form must be tested first. "Awaiting: Treasurer" also starts with "Awaiting ", and
    // the second branch would leave ": Treasurer" as the formatted argument.
    stage.startsWith("Awaiting: ") -> stringResource(R.string.txt_stage_label_1_s, stage.removePrefix("Awaiting: "))
    // "Awaiting Treasurer" passes "Treasurer" into the same format resource. Any stage without
    // either prefix goes whole through tr.
    stage.startsWith("Awaiting ") -> stringResource(R.string.txt_stage_label_1_s, stage.removePrefix("Awaiting "))
    else -> tr(stage)
}

// ── List ───────────────────────────────────────────────────────

@Composable
fun ShowList(
    repository: FinanceApi,
    showAll: Boolean,
    unitId: String? = null,
    unitName: String? = null,
    onBack: () -> Unit,
) {
    // Three lists, one per scope: the caller's own or church-wide requests, the requests awaiting
    // this user's decision, and the unit's department-wide requests. Drafts are a fourth list
    // below. All of them start empty and are filled only by load().
    var mine by remember { mutableStateOf<List<WithdrawalListRow>>(emptyList()) }
    var approvals by remember { mutableStateOf<List<WithdrawalListRow>>(emptyList()) }
    var department by remember { mutableStateOf<List<WithdrawalListRow>>(emptyList()) }
    // The stored tab may name a tab the current capabilities do not offer. The render step
    // resolves it against the offered tabs and falls back to "mine".
    var scopeTab by remember { mutableStateOf("mine") }
    var loading by remember { mutableStateOf(true) }
    var listError by remember { mutableStateOf<String?>(null) }
    // Applies only to the mine and department tabs. The approve and drafts tabs always show every
    // row they hold.
    var statusFilter by remember { mutableStateOf("all") }
    // While non-null, the whole list is replaced by ShowDetail for this id. Clearing it returns to
    // the list with the loaded rows still in memory.
    var openId by remember { mutableStateOf<String?>(null) }
    var showForm by remember { mutableStateOf(false) }
    // Default-constructed until the server answers. A failed capability request keeps a fresh
    // default instance, and the flags that gate the other requests come from that.
    var capabilities by remember { mutableStateOf(WithdrawalListCapabilities()) }
    var drafts by remember { mutableStateOf<List<WithdrawalListRow>>(emptyList()) }
    val scope = rememberCoroutineScope()

    // Capabilities are fetched first because every later request depends on their flags (monitor,
    // drafts, approver, departmentAll). Only a failed main list sets listError. Failed draft,
    // approval or department requests quietly become empty lists, so one broken scope does not
    // hide the others.
    suspend fun load() {
        loading = true
        listError = null
        // A non-success result, including an error, falls back to default capabilities with no
        // message shown.
        capabilities = (repository.getWithdrawalCapabilities(unitId) as? APIResult.Success)?.data
            ?: WithdrawalListCapabilities()
        // Church-wide rows are asked for only when the caller passed showAll and the monitor
        // capability is granted. The rows are then narrowed to the unit by withdrawalRowsForUnit
        // and sorted newest first by createdAt. Network and auth failures fall into the generic
        // message.
        when (val result = repository.getWithdrawals(showAll && capabilities.monitor)) {
            is APIResult.Success -> mine = withdrawalRowsForUnit(result.data.withdrawals, unitId)
                .sortedWith(compareByDescending { it.createdAt })
            is APIResult.Error -> listError = result.message
            else -> listError = "Unable to load withdrawal requests."
        }
        // Drafts are narrowed to the unit the same way but keep the server's order, unlike the
        // other lists.
        drafts = if (capabilities.drafts) {
            withdrawalRowsForUnit(
                (repository.getWithdrawalDrafts() as? APIResult.Success)?.data?.withdrawals ?: emptyList(),
                unitId,
            )
        } else {
            emptyList()
        }
        // Approvals are fetched only for approvers, narrowed to the unit and sorted newest first.
        approvals = if (capabilities.approver) {
            withdrawalRowsForUnit(
                (repository.getWithdrawalApprovals() as? APIResult.Success)?.data?.withdrawals ?: emptyList(),
                unitId,
            ).sortedWith(compareByDescending { it.createdAt })
        } else {
            emptyList()
        }
        // With no unit or without departmentAll, the department list is cleared and load ends
        // early. loading has to be reset on this path too, or the spinner logic would keep
        // treating the screen as loading.
        if (unitId.isNullOrBlank() || !capabilities.departmentAll) {
            department = emptyList()
            loading = false
            return
        }
        // The department request is already scoped by unitId, so these rows skip
        // withdrawalRowsForUnit and are only sorted.
        department = ((repository.getDepartmentWithdrawals(unitId) as? APIResult.Success)?.data?.withdrawals
            ?: emptyList()).sortedWith(compareByDescending { it.createdAt })
        loading = false
    }

    // Runs load once on first composition. Later reloads come from the form's onSubmitted, the
    // detail's onChanged and the Retry button, each through scope.launch.
    LaunchedEffect(Unit) { load() }

    // The form replaces the whole list rather than overlaying it. BackHandler closes the form
    // instead of leaving the screen, and the early return keeps the list from composing
    // underneath. onDraftSaved moves the list to the drafts tab, so the saved draft is in view
    // once the form's Done button reloads through onSubmitted.
    if (showForm) {
        BackHandler { showForm = false }
        ShowForm(
            repository = repository,
            unitId = unitId,
            onBack = { showForm = false },
            onSubmitted = {
                showForm = false
                scope.launch { load() }
            },
            onDraftSaved = { scopeTab = "drafts" },
            canSaveDraft = capabilities.drafts,
            deputyPreparer = capabilities.deputyPreparer,
        )
        // The return keeps the list below from being composed while the form is shown.
        return
    }

    // Copied to a local val so the delegated state smart-casts to non-null for the call below.
    val openWithdrawalId = openId
    if (openWithdrawalId != null) {
        // ShowDetail installs its own BackHandler that calls onBack, which clears openId and
        // brings the list back. onChanged reloads every list so changed statuses show on return.
        ShowDetail(
            repository = repository,
            withdrawalId = openWithdrawalId,
            onBack = { openId = null },
            onChanged = { scope.launch { load() } },
        )
        return
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = tr("Back"))
            }
        }
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.screenHorizontal),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.section),
        ) {
            val title = tr("Department Fund Withdrawal")
            // A named unit takes precedence over showAll when choosing the subtitle. A blank name
            // counts as no name.
            val subtitle = when {
                unitName != null && !unitName.isBlank() -> stringResource(R.string.txt_load_1_s, unitName)
                showAll -> tr("Church withdrawal requests visible under your Finance permissions.")
                else -> tr("Draw from your department's own active Budget Lines.")
            }
            PageHeader(title, "FINANCE", subtitle)
            Button(
                onClick = { showForm = true },
                modifier = Modifier.fillMaxWidth(),
                colors = primaryButtonColors(AppColors.primary),
            ) {
                Text(tr("New withdrawal request"))
            }

            // activeTab falls back to "mine" whenever the stored tab is not offered. For example,
            // if scopeTab is "drafts" and a reload returns capabilities without drafts, the mine
            // list shows and scopeTab itself is left unchanged.
            val tabs = withdrawalScopeTabs(capabilities, unitId)
            val activeTab = scopeTab.takeIf { it in tabs } ?: "mine"
            val approveTab = activeTab == "approve"
            val departmentTab = activeTab == "department"
            val draftsTab = activeTab == "drafts"

            // The tab row appears only when there is a real choice. With a single tab, the mine
            // view shows without tabs.
            if (tabs.size > 1) {
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    for (tab in tabs) {
                        val selected = tab == activeTab
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (selected) AppColors.text else AppColors.surfaceAlt)
                                .clickable { scopeTab = tab }
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                        ) {
                            // The drafts and approve tabs show their row counts, for example
                            // "(3)", and omit them when empty. Any tab name other than drafts,
                            // approve or department gets the first label when church-wide
                            // monitoring is active and the second otherwise.
                            val label = when {
                                tab == "drafts" -> stringResource(R.string.txt_drafts_3) +
                                    if (drafts.isNotEmpty()) " (${drafts.size})" else ""
                                tab == "approve" -> stringResource(R.string.txt_approve) +
                                    if (approvals.isNotEmpty()) " (${approvals.size})" else ""
                                tab == "department" -> stringResource(R.string.txt_department)
                                showAll && capabilities.monitor -> stringResource(R.string.txt_load)
                                else -> stringResource(R.string.txt_load_5)
                            }
                            Text(
                                label,
                                color = if (selected) AppColors.background else AppColors.text,
                                style = AppType.label.copy(fontWeight = FontWeight.Medium),
                            )
                        }
                    }
                }
            }

            // Status chips are hidden on the approve and drafts tabs because their rows are shown
            // unfiltered below.
            if (!approveTab && !draftsTab) {
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    for (filter in WITHDRAWAL_LIST_FILTERS) {
                        val selected = statusFilter == filter
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (selected) AppColors.primary else AppColors.background)
                                .clickable { statusFilter = filter }
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                        ) {
                            // The "all" chip takes a separate resource when a department tab
                            // exists. Every other chip uses listFilterLabel.
                            val label = if (filter == "all") {
                                if (tabs.contains("department")) stringResource(R.string.txt_load_2) else listFilterLabel(filter)
                            } else {
                                listFilterLabel(filter)
                            }
                            Text(
                                label,
                                color = if (selected) AppColors.onPrimary else AppColors.text,
                                style = AppType.label.copy(fontWeight = FontWeight.Medium),
                            )
                        }
                    }
                }
            }

            // Only the department and mine lists are filtered, by exact match on listStatus. The
            // "all" filter passes every row.
            val rows = when {
                approveTab -> approvals
                departmentTab -> department.filter { statusFilter == "all" || it.listStatus == statusFilter }
                draftsTab -> drafts
                else -> mine.filter { statusFilter == "all" || it.listStatus == statusFilter }
            }

            when {
                // The order of these branches sets what shows. The spinner appears only while
                // loading with nothing loaded, so a reload keeps old rows on screen. listError
                // then overrides every tab, although only the main list sets it.
                loading && mine.isEmpty() && approvals.isEmpty() && department.isEmpty() -> {
                    Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                listError != null -> {
                    Column {
                        Text(listError ?: "", color = AppColors.error, style = AppType.body)
                        TextButton(onClick = { scope.launch { load() } }) {
                            Text(tr("Retry"))
                        }
                    }
                }
                // The empty-tab messages check the unfiltered lists. "No requests match this
                // filter" is reached only when a tab holds rows but the chosen filter hides all of
                // them.
                approveTab && rows.isEmpty() ->
                    Text(stringResource(R.string.txt_load_3), color = AppColors.secondary, style = AppType.body)
                draftsTab && rows.isEmpty() ->
                    Text(stringResource(R.string.txt_load_6), color = AppColors.secondary, style = AppType.body)
                departmentTab && department.isEmpty() ->
                    Text(stringResource(R.string.txt_load_4), color = AppColors.secondary, style = AppType.body)
                // This branch is the mine tab, which is the only tab left once approve, drafts and
                // department are excluded.
                !approveTab && !draftsTab && !departmentTab && mine.isEmpty() ->
                    Text(
                        tr("No withdrawal requests yet. Requests you submit will show up here with their approval status."),
                        color = AppColors.secondary,
                        style = AppType.body,
                    )
                rows.isEmpty() ->
                    Text(tr("No requests match this filter."), color = AppColors.secondary, style = AppType.body)
                else -> {
                    for (row in rows) {
                        // Tapping a card opens its detail by setting openId, which the branch
                        // above turns into ShowDetail on the next composition.
                        ContentCard(Modifier.fillMaxWidth().clickable { openId = row.id }) {
                            Text(row.purpose, style = AppType.body)
                            ShowLabelValue("Status", listFilterLabel(row.listStatus))
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

// ── Detail ─────────────────────────────────────────────────────

@Composable
fun ShowDetail(
    repository: FinanceApi,
    withdrawalId: String,
    onBack: () -> Unit,
    onChanged: () -> Unit,
) {
    // Shows one request and its actions. It loads by withdrawalId into detail, and each action
    // sets busy, calls the API, reloads the detail on success and then calls onChanged so the list
    // reloads too. Later BackHandlers, such as the edit form's, take precedence over this one
    // while they are composed.
    BackHandler { onBack() }
    var detail by remember { mutableStateOf<WithdrawalDetailResponse?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var decisionNote by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    // When non-null, the removal dialog is shown for this attachment.
    var attachmentToRemove by remember { mutableStateOf<ClaimAttachment?>(null) }
    // Holds "draft", "resubmit" or "edit" while the form is open over this request. The value is
    // passed to ShowForm as its mode.
    var editMode by remember { mutableStateOf<String?>(null) }
    var confirmCancel by remember { mutableStateOf(false) }
    var result by remember { mutableStateOf<ResultMessage?>(null) }
    var followUpAction by remember { mutableStateOf<String?>(null) }
    // The prompt text is also the action name: submitReasonAction sends it as the last path part
    // of the POST, and the dialog shows it as its message.
    var reasonPrompt by remember { mutableStateOf<String?>(null) }
    var reasonText by remember { mutableStateOf("") }
    var followUpTarget by remember { mutableStateOf<String?>(null) }
    var followUpNote by remember { mutableStateOf<String?>(null) }
    var notice by remember { mutableStateOf<ActionNotice?>(null) }
    var openVoucherId by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()

    // A failed reload sets error but keeps the previous detail. With detail present, the message
    // is shown inline near the actions instead of the full-screen Retry state.
    suspend fun loadDetail() {
        loading = true
        error = null
        when (val response = repository.getWithdrawal(withdrawalId)) {
            is APIResult.Success -> detail = response.data
            is APIResult.Error -> error = response.message
            else -> error = "Unable to load this withdrawal request."
        }
        loading = false
    }

    // Returns at once if nothing is loaded. The reason is captured before launching, so typing
    // during the request does not change what was sent. On success it clears the prompt and
    // follow-up state, stores the success message, reloads and notifies the parent. A null error
    // message falls back to failureMessage.
    fun submitReasonAction(action: String, successMessage: String, failureMessage: String) {
        val withdrawal = detail?.withdrawal ?: return
        busy = true
        error = null
        val reason = reasonText
        scope.launch {
            when (val response = repository.withdrawalAction(withdrawal.id, action, reason)) {
                is APIResult.Success -> {
                    reasonPrompt = null
                    reasonText = ""
                    followUpAction = null
                    followUpTarget = null
                    followUpNote = successMessage
                    loadDetail()
                    onChanged()
                }
                is APIResult.Error -> error = response.message ?: failureMessage
                else -> error = failureMessage
            }
            busy = false
        }
    }

    // Keyed on the id, so passing a different withdrawalId loads that request afresh.
    LaunchedEffect(withdrawalId) { loadDetail() }

    ActionNoticeDialog(notice, onDismiss = { notice = null })

    // The removal reason is remembered per attachment id, so opening the dialog for another
    // attachment starts with an empty field.
    val removing = attachmentToRemove
    if (removing != null) {
        var removalReason by remember(removing.id) { mutableStateOf("") }
        // Only removals the server marks "treasurer" ask for a reason, and it is sent trimmed.
        // Other removable attachments send null.
        val treasurerRemoval = removing.removable == "treasurer"
        AlertDialog(
            onDismissRequest = { attachmentToRemove = null },
            confirmButton = {
                TextButton(
                    enabled = !busy,
                    onClick = {
                        busy = true
                        error = null
                        scope.launch {
                            // On success the dialog closes before the reload. Network and auth
                            // failures leave no message, and busy is still reset after either
                            // outcome.
                            when (val response = repository.deleteAttachment(
                                withdrawalId,
                                removing.id,
                                if (treasurerRemoval) removalReason.trim() else null,
                            )) {
                                is APIResult.Success -> {
                                    attachmentToRemove = null
                                    loadDetail()
                                    onChanged()
                                }
                                is APIResult.Error -> error = response.message
                                else -> {}
                            }
                            busy = false
                        }
                    },
                ) { Text(tr("Remove")) }
            },
            dismissButton = {
                TextButton(onClick = { attachmentToRemove = null }) { Text(tr("Keep")) }
            },
            title = { Text(tr("Remove attachment?")) },
            text = {
                if (treasurerRemoval) {
                    OutlinedTextField(
                        value = removalReason,
                        onValueChange = { removalReason = it },
                        label = { Text(tr("Reason")) },
                    )
                }
            },
        )
    }

    ResultDialog(result, onDismiss = { result = null })

    // The confirm button stays disabled until the reason has non-blank text and no call is
    // running. Both messages are built here during composition and handed to the click handler as
    // plain strings.
    val prompt = reasonPrompt
    if (prompt != null) {
        val successMessage = tr("Done")
        val failureMessage = tr("Unable to complete this action.")
        AlertDialog(
            onDismissRequest = { reasonPrompt = null },
            confirmButton = {
                Button(
                    enabled = !busy && reasonText.isNotBlank(),
                    onClick = { submitReasonAction(prompt, successMessage, failureMessage) },
                ) { Text(tr("Confirm")) }
            },
            dismissButton = {
                TextButton(onClick = { reasonPrompt = null }) { Text(tr("Cancel")) }
            },
            text = {
                Column {
                    Text(prompt, style = AppType.body)
                    OutlinedTextField(value = reasonText, onValueChange = { reasonText = it })
                }
            },
        )
    }

    // The voucher screen takes over the whole detail view. Its back action closes it and reloads,
    // while its onChanged reloads and also tells the list. This check comes before the edit form
    // and the cancel dialog, so an open voucher always wins.
    val voucherId = openVoucherId
    if (voucherId != null) {
        PaymentVoucherDetailScreen(
            repository,
            voucherId,
            onBack = {
                openVoucherId = null
                scope.launch { loadDetail() }
            },
            onChanged = {
                scope.launch { loadDetail() }
                onChanged()
            },
        )
        return
    }

    // The !! is covered by the null check in the condition. unitId is null because the form takes
    // the unit from data. editMode is not cleared on submit: the form's Done button calls
    // onSubmitted and then onBack, and onBack clears it.
    val mode = editMode
    if (mode != null && detail != null) {
        val withdrawal = detail!!.withdrawal
        val payee = detail!!.payee
        BackHandler { editMode = null }
        ShowForm(
            repository = repository,
            unitId = null,
            onBack = { editMode = null },
            onSubmitted = {
                scope.launch { loadDetail() }
                onChanged()
            },
            data = withdrawal,
            mode = mode,
            payee = payee,
        )
        return
    }

    // Drafts and submitted requests share cancelWithdrawal. isDraft only switches the dialog's
    // wording between discarding and cancelling.
    val isDraft = detail?.withdrawal?.status == "draft"
    if (confirmCancel) {
        AlertDialog(
            onDismissRequest = { confirmCancel = false },
            confirmButton = {
                TextButton(
                    enabled = !busy,
                    onClick = {
                        busy = true
                        error = null
                        scope.launch {
                            // On success the dialog closes, the request is reloaded with its new
                            // status, and the parent is told to reload its lists.
                            when (val response = repository.cancelWithdrawal(withdrawalId)) {
                                is APIResult.Success -> {
                                    confirmCancel = false
                                    loadDetail()
                                    onChanged()
                                }
                                is APIResult.Error -> error = response.message
                                else -> {}
                            }
                            busy = false
                        }
                    },
                ) { Text(if (isDraft) tr("Discard draft") else tr("Cancel request")) }
            },
            dismissButton = {
                TextButton(onClick = { confirmCancel = false }) { Text(tr("Keep")) }
            },
            text = {
                Text(if (isDraft) tr("Discard this draft?") else tr("Cancel this withdrawal request?"))
            },
        )
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = tr("Back"))
            }
        }
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.screenHorizontal),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.section),
        ) {
            // Three states: a spinner on the first load, a full-screen error with Retry when the
            // first load failed, and the request once any detail is held.
            if (loading && detail == null) {
                Box(Modifier.fillMaxWidth().padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (error != null && detail == null) {
                Column {
                    Text(error ?: "", color = AppColors.error, style = AppType.body)
                    TextButton(onClick = { scope.launch { loadDetail() } }) {
                        Text(tr("Retry"))
                    }
                }
            } else if (detail != null) {
                val response = detail!!
                val withdrawal = response.withdrawal
                // showsPossibleDuplicate decides from the match list and the acknowledgement
                // reason whether the warning card appears.
                if (showsPossibleDuplicate(response.possibleDuplicateOf, response.duplicateAckReason)) {
                    PossibleDuplicateWarning(response.possibleDuplicateOf, response.duplicateAckReason)
                }
                // The subtitle joins the member name (or a generic label) and the unit name (or
                // nothing) with a middle dot.
                val member = withdrawal.memberName ?: tr("Member")
                PageHeader(
                    withdrawal.purpose,
                    "DEPARTMENT FUND WITHDRAWAL",
                    member + " \u00b7 " + (withdrawal.unitName ?: ""),
                )
                ContentCard(Modifier.fillMaxWidth()) {
                    // The status goes through listFilterLabel, so an unlisted value such as
                    // "draft" displays as "Draft".
                    ShowLabelValue("Status", listFilterLabel(withdrawal.status))
                    ShowLabelValue("Funding source", fundingSourceLabel(withdrawal.fundingSource))
                }
                // The submitted-document panel appears only while the request's status is
                // "submitted".
                if (withdrawal.status == "submitted") {
                    SubmittedDocumentPanel(repository, "department_fund_withdrawal", withdrawalId) {
                        scope.launch { loadDetail() }
                        onChanged()
                    }
                }
                // A blank label counts as absent, so no empty notice is drawn.
                val ketuaIsPayeeLabel = response.ketuaIsPayeeLabel?.takeUnless { it.isBlank() }
                if (ketuaIsPayeeLabel != null) {
                    KetuaIsPayeeNotice(ketuaIsPayeeLabel)
                }
                val payee = response.payee
                if (payee != null) {
                    // The confirmation card appears when this user can confirm the payee and
                    // approving does not already confirm it. Otherwise a pending notice shows only
                    // on submitted requests awaiting confirmation that this user cannot confirm.
                    // The card shows error itself, which is why the general error text further
                    // down is suppressed under the same condition.
                    if (response.can.confirmPayee && !response.can.approveConfirmsPayee) {
                        PayeeConfirmationCard(
                            payee,
                            busy,
                            error,
                            onConfirm = {
                                busy = true
                                error = null
                                scope.launch {
                                    // Confirming sends no reason. Declining passes the reason the
                                    // card collected.
                                    when (val r = repository.confirmWithdrawalPayee(withdrawalId, true, null)) {
                                        is APIResult.Success -> {
                                            loadDetail()
                                            onChanged()
                                        }
                                        is APIResult.Error -> error = r.message
                                        else -> {}
                                    }
                                    busy = false
                                }
                            },
                            onDecline = { reason ->
                                busy = true
                                error = null
                                scope.launch {
                                    when (val r = repository.confirmWithdrawalPayee(withdrawalId, false, reason)) {
                                        is APIResult.Success -> {
                                            loadDetail()
                                            onChanged()
                                        }
                                        is APIResult.Error -> error = r.message
                                        else -> {}
                                    }
                                    busy = false
                                }
                            },
                        )
                    } else if (payee.confirmationPending && withdrawal.status == "submitted" &&
                        !response.can.confirmPayee
                    ) {
                        PayeePendingNotice(payee)
                    }
                }
                // Only the presence of returned is used here. The card shows the fixed
                // returned-status label and none of the object's contents.
                val returned = response.returned
                if (returned != null) {
                    ContentCard(Modifier.fillMaxWidth()) {
                        Text(withdrawalStatusLabel("returned"), style = AppType.body)
                    }
                }
                // Drafts get their own actions (submit, edit draft, discard). Any other status
                // gets the resubmit, edit and cancel row, and only the actions the server's can
                // flags allow are shown.
                if (withdrawal.status == "draft") {
                    ContentCard(Modifier.fillMaxWidth()) {
                        Text(tr("This request is a draft and has not been submitted yet."), style = AppType.body)
                    }
                    if (response.can.submitDraft) {
                        Button(
                            onClick = {
                                busy = true
                                error = null
                                scope.launch {
                                    // The helper reloads the stored draft and sends its values as
                                    // the expected state. On success the follow-up state is
                                    // cleared before reloading.
                                    when (val r = repository.submitWithdrawalDraft(withdrawalId)) {
                                        is APIResult.Success -> {
                                            followUpAction = null
                                            followUpTarget = null
                                            loadDetail()
                                            onChanged()
                                        }
                                        is APIResult.Error -> error = r.message
                                        else -> {}
                                    }
                                    busy = false
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !busy,
                            colors = primaryButtonColors(AppColors.primary),
                        ) { Text(tr("Submit for approval")) }
                    }
                    if (response.can.editDraft || response.can.cancel) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            if (response.can.editDraft) {
                                OutlinedButton(
                                    onClick = { editMode = "draft" },
                                    modifier = Modifier.weight(1f),
                                    enabled = !busy,
                                    colors = secondaryButtonColors(),
                                ) { Text(tr("Edit draft")) }
                            }
                            if (response.can.cancel) {
                                OutlinedButton(
                                    onClick = { confirmCancel = true },
                                    modifier = Modifier.weight(1f),
                                    enabled = !busy,
                                    colors = secondaryButtonColors(),
                                ) { Text(tr("Discard draft")) }
                            }
                        }
                    }
                } else if (response.can.resubmit || response.can.edit || response.can.cancel) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        if (response.can.resubmit) {
                            Button(
                                onClick = { editMode = "resubmit" },
                                modifier = Modifier.weight(1f),
                                enabled = !busy,
                                colors = primaryButtonColors(AppColors.primary),
                            ) { Text(tr("Resubmit")) }
                        }
                        if (response.can.edit) {
                            OutlinedButton(
                                onClick = { editMode = "edit" },
                                modifier = Modifier.weight(1f),
                                enabled = !busy,
                                colors = secondaryButtonColors(),
                            ) { Text(tr("Edit")) }
                        }
                        if (response.can.cancel) {
                            OutlinedButton(
                                onClick = { confirmCancel = true },
                                modifier = Modifier.weight(1f),
                                enabled = !busy,
                                colors = secondaryButtonColors(),
                            ) { Text(tr("Cancel request")) }
                        }
                    }
                }
                // A failed action shows its message here for every status; the payee card shows its own.
                val message = error
                // Shows the last failed action's message for any status, passed through tr. It is
                // hidden only while the payee confirmation card is showing the same error.
                if (message != null && !(response.can.confirmPayee && !response.can.approveConfirmsPayee)) {
                    Text(tr(message), color = AppColors.error, style = AppType.label)
                }
                // The budget card is skipped only for the department-fund source with no budget
                // line. Any other source, or any request carrying a line, shows it.
                if (!WithdrawalSource.isDanaJabatan(withdrawal.fundingSource) || withdrawal.budgetLineId != null) {
                    BudgetSnapshotCard(
                        response.budget?.approvedAmount,
                        response.budget?.actualSpent,
                        response.budget?.committedAmount,
                        response.budget?.availableAmount,
                        response.budgetLive,
                        response.budgetSavedAt,
                    )
                }
                if (response.approvals.isNotEmpty()) {
                    Text(
                        tr("APPROVAL STEPS"),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Round numbers of 1 or less, and a missing round, are not shown. A round of 2
                    // shows as "Round 2" above the current steps.
                    val round = response.round?.takeUnless { it <= 1 }
                    if (round != null) {
                        Text(
                            String.format(tr("Round %d"), round),
                            color = AppColors.secondary,
                            style = AppType.label,
                        )
                    }
                    for (step in response.approvals) {
                        ShowApprovalStep(step)
                    }
                }
                if (response.history.isNotEmpty()) {
                    Text(
                        tr("EARLIER ROUNDS"),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    // Each earlier round prints its number and then its steps with the same step
                    // card as the current round.
                    for (round in response.history) {
                        Text(
                            String.format(tr("Round %d"), round.round),
                            color = AppColors.secondary,
                            style = AppType.label,
                        )
                        for (step in round.steps) {
                            ShowApprovalStep(step)
                        }
                    }
                }
                val rejectionReason = withdrawal.rejectionReason
                // The reason section needs both a rejected status and a non-empty reason.
                if (withdrawal.status == "rejected" && !rejectionReason.isNullOrEmpty()) {
                    Text(
                        tr("REJECTION REASON"),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    ContentCard(Modifier.fillMaxWidth()) {
                        Text(withdrawal.rejectionReason ?: "", style = AppType.body)
                    }
                }
                // The payment section shows only the stage, reformatted by stageLabel so prefixed
                // stages read through the format resource.
                val payment = response.payment
                if (payment != null) {
                    Text(
                        stringResource(R.string.txt_submit_reason_action_2),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    ContentCard(Modifier.fillMaxWidth()) {
                        ShowLabelValue("Stage", stageLabel(payment.stage))
                    }
                }
                // The voucher card opens the voucher screen through openVoucherId. Receipt actions
                // appear only for the exact upper-case statuses PAID and RECONCILED.
                val voucher = response.voucher
                if (voucher != null) {
                    Text(
                        tr("PAYMENT VOUCHER"),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    ContentCard(Modifier.fillMaxWidth().clickable { openVoucherId = voucher.id }) {
                        ShowLabelValue("Status", voucher.status)
                    }
                    if (voucher.status == "PAID" || voucher.status == "RECONCILED") {
                        VoucherReceiptActions(repository.client, "department_fund_withdrawal", withdrawalId)
                    }
                }
                // Attachments are split by kind. Anything that is not "payment_receipt" counts as
                // a supporting document, including kinds with other names.
                val supporting = response.attachments.filter { it.kind != "payment_receipt" }
                Text(
                    tr("SUPPORTING DOCUMENTS"),
                    color = AppColors.muted,
                    style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                )
                // The empty message shows only when the user also cannot add a document. Otherwise
                // the upload button further down stands in for it.
                if (supporting.isEmpty() && !response.can.addSupportingDocument) {
                    Text(tr("No supporting documents."), color = AppColors.secondary, style = AppType.body)
                }
                for (attachment in supporting) {
                    ContentCard(Modifier.fillMaxWidth()) {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(attachment.fileName, modifier = Modifier.weight(1f), style = AppType.body)
                            ShowRemoveAttachment(attachment) { attachmentToRemove = it }
                        }
                    }
                }
                val receipts = response.attachments.filter { it.kind == "payment_receipt" }
                // A paid stage with no receipt yet shows the receipts heading and an explanatory
                // text in place of the list.
                if (response.payment?.stage == "paid" && receipts.isEmpty()) {
                    Text(
                        stringResource(R.string.txt_submit_reason_action_4),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Text(stringResource(R.string.txt_submit_reason_action), color = AppColors.secondary, style = AppType.body)
                }
                // Receipt uploads use the "payment_receipt" kind, so after the reload they land in
                // the receipts list and not among the supporting documents.
                if (response.can.uploadPaymentReceipt) {
                    ShowUploadButton(busy, stringResource(R.string.txt_submit_reason_action_3)) { context, uri, mimeType ->
                        busy = true
                        error = null
                        scope.launch {
                            when (val r = repository.uploadWithdrawalAttachment(
                                withdrawalId, context, uri, mimeType, "payment_receipt",
                            )) {
                                is APIResult.Success -> {
                                    loadDetail()
                                    onChanged()
                                }
                                is APIResult.Error -> error = r.message
                                else -> {}
                            }
                            busy = false
                        }
                    }
                }
                if (receipts.isNotEmpty()) {
                    Text(
                        stringResource(R.string.txt_submit_reason_action_4),
                        color = AppColors.muted,
                        style = AppType.label.copy(fontWeight = FontWeight.SemiBold),
                    )
                    for (attachment in receipts) {
                        ContentCard(Modifier.fillMaxWidth()) {
                            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                Text(attachment.fileName, modifier = Modifier.weight(1f), style = AppType.body)
                                ShowRemoveAttachment(attachment) { attachmentToRemove = it }
                            }
                        }
                    }
                }
                // Supporting documents upload with the "supporting_document" kind. Success reloads
                // the detail and the list as the other actions do.
                if (response.can.addSupportingDocument) {
                    ShowUploadButton(busy) { context, uri, mimeType ->
                        busy = true
                        error = null
                        scope.launch {
                            when (val r = repository.uploadWithdrawalAttachment(
                                withdrawalId, context, uri, mimeType, "supporting_document",
                            )) {
                                is APIResult.Success -> {
                                    loadDetail()
                                    onChanged()
                                }
                                is APIResult.Error -> error = r.message
                                else -> {}
                            }
                            busy = false
                        }
                    }
                }
                // One note field serves both buttons and is sent trimmed. The two trailing nulls
                // are the optional arguments decideWithdrawal takes. On success the note is
                // cleared for the next decision.
                if (response.can.decide && withdrawal.status == "submitted") {
                    ContentCard(Modifier.fillMaxWidth()) {
                        OutlinedTextField(
                            value = decisionNote,
                            onValueChange = { decisionNote = it },
                            label = { Text(tr("Note")) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            for (decision in listOf("approve", "reject")) {
                                Button(
                                    onClick = {
                                        busy = true
                                        error = null
                                        scope.launch {
                                            when (val r = repository.decideWithdrawal(
                                                withdrawalId, decision, decisionNote.trim(), null, null,
                                            )) {
                                                is APIResult.Success -> {
                                                    decisionNote = ""
                                                    loadDetail()
                                                    onChanged()
                                                }
                                                is APIResult.Error -> error = r.message
                                                else -> {}
                                            }
                                            busy = false
                                        }
                                    },
                                    modifier = Modifier.weight(1f),
                                    enabled = !busy,
                                ) { Text(if (decision == "approve") tr("Approve") else tr("Reject")) }
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

// ── Form ───────────────────────────────────────────────────────

@Composable
fun ShowForm(
    repository: FinanceApi,
    unitId: String?,
    onBack: () -> Unit,
    onSubmitted: () -> Unit,
    onDraftSaved: () -> Unit = {},
    data: WithdrawalDetailData? = null,
    mode: String? = null,
    payee: WithdrawalPayee? = null,
    canSaveDraft: Boolean = false,
    deputyPreparer: Boolean = false,
) {
    // Creates a request when data is null and otherwise edits data in the given mode. Effects
    // keyed on the funding source and the chosen unit load the units, budget lines and payee
    // options. buildPayload validates the fields into a payload, and submit sends it and switches
    // the form to its done state. Units, lines and payee options are typed as Any and narrowed
    // with filterIsInstance when drawn.
    var units by remember { mutableStateOf<List<Any>>(emptyList()) }
    var loadingUnits by remember { mutableStateOf(true) }
    // The MutableState holder itself is kept, not only its delegated value, so it can be handed to
    // payeeDetailsCoroutine. The payee form and saved-payee holders below are kept the same way.
    val selectedUnitState = remember { mutableStateOf("") }
    var selectedUnitId by selectedUnitState
    var budgetYear by remember { mutableStateOf<Int?>(null) }
    var budgetLines by remember { mutableStateOf<List<Any>>(emptyList()) }
    var loadingLines by remember { mutableStateOf(false) }
    var budgetLineId by remember { mutableStateOf<String?>(null) }
    var amountText by remember { mutableStateOf("") }
    var purpose by remember { mutableStateOf("") }
    var note by remember { mutableStateOf("") }
    var submitting by remember { mutableStateOf(false) }
    var formError by remember { mutableStateOf<String?>(null) }
    var submittedMessage by remember { mutableStateOf<String?>(null) }
    var submittedRef by remember { mutableStateOf<String?>(null) }
    val attachments = rememberPendingAttachments(repository)
    // An edit starts from the stored source as WithdrawalSource.stored normalises it. A new
    // request passes null to the same function. isBudget is recomputed from it on every
    // composition.
    var fundingSource by remember { mutableStateOf(WithdrawalSource.stored(data?.fundingSource)) }
    val isBudget = fundingSource == "budget"
    // The stored budget line of an edited request. It is restored into budgetLineId each time the
    // unit changes.
    var preselectedBudgetLineId by remember { mutableStateOf<String?>(null) }
    var pendingPayload by remember { mutableStateOf<WithdrawalSubmitPayload?>(null) }
    var duplicateReason by remember { mutableStateOf("") }
    var duplicateMessage by remember { mutableStateOf("") }
    val payeeFormState = remember { mutableStateOf(WithdrawalPayeeForm.fromStored(payee)) }
    var payeeForm by payeeFormState
    val savedPayee = remember { mutableStateOf<SavedPayeeDetails?>(null) }
    var payeeOptions by remember { mutableStateOf<List<Any>>(emptyList()) }
    var payeeLookup by remember { mutableStateOf<Any?>(null) }
    var fundBalance by remember { mutableStateOf<Any?>(null) }
    // Guards the one-time prefill so the fields are not overwritten with stored values again.
    var prefilled by remember { mutableStateOf(false) }
    var notice by remember { mutableStateOf<ActionNotice?>(null) }
    // Cleared whenever the budget line or funding source changes, so the banner describes only the
    // current choice.
    var eventGate by remember { mutableStateOf<EventGateRefusal?>(null) }
    var result by remember { mutableStateOf<ResultMessage?>(null) }
    val scope = rememberCoroutineScope()

    // A blank unit clears the lines without a request and leaves loadingLines untouched. A failed
    // request also clears them but keeps budgetYear from the last success.
    suspend fun loadBudgetLines(unit: String) {
        if (unit.isBlank()) {
            budgetLines = emptyList()
            return
        }
        loadingLines = true
        when (val response = repository.getClaimBudgetLines(unit)) {
            is APIResult.Success -> {
                budgetLines = response.data.lines
                budgetYear = response.data.year
            }
            else -> budgetLines = emptyList()
        }
        loadingLines = false
    }

    // Checks run in a fixed order and stop at the first failure: unit, budget line (budget source
    // only), amount, purpose, payee, payment details and then attachments. The failing check's
    // message goes into formError and the result is null. The localised messages are passed in
    // because they are resolved during composition. The unit, amount and purpose messages are
    // fixed English strings.
    fun buildPayload(
        budgetLineMissingMessage: String,
        payeeMissingMessage: String,
        noPaymentMessage: String,
        saveAsDraft: Boolean,
    ): WithdrawalSubmitPayload? {
        // "12.5" parses. "1,000" does not parse and "0" is not positive, and both give the
        // positive-amount error.
        val amount = amountText.toDoubleOrNull()
        if (selectedUnitId.isBlank()) {
            formError = "Choose a department."
            return null
        }
        if (isBudget) {
            val line = budgetLineId
            if (line == null || line.isBlank()) {
                formError = budgetLineMissingMessage
                return null
            }
        }
        if (amount == null || amount <= 0.0) {
            formError = "Enter a positive amount."
            return null
        }
        if (purpose.isBlank()) {
            formError = "Purpose is required."
            return null
        }
        // A missing payee fails even when saving a draft.
        if (payeeForm.payeeMissing) {
            formError = payeeMissingMessage
            return null
        }
        // Payment details are required only when actually submitting. Saving as a draft or editing
        // in draft mode skips this check.
        if (!saveAsDraft && mode != "draft" && !payeeForm.hasPayment) {
            formError = noPaymentMessage
            return null
        }
        // Pending attachments are validated only for new requests, because edits do not carry
        // staged files.
        if (data == null && attachments.validationMessage(false) != null) {
            formError = attachments.validationMessage(false)
            return null
        }
        formError = null
        val trimmedNote = note.trim()
        // Staged file ids go only with new requests, and an empty list is sent as null.
        val attachmentIds = if (data == null) attachments.uploadedIds().takeIf { it.isNotEmpty() } else null
        // The validated fields go into a WithdrawalSubmitPayload that is handed to
        // payeeForm.applyTo, whose result is returned. The trimmed note becomes null when blank,
        // and draft is true or else null, never false.
        return payeeForm.applyTo(
            WithdrawalSubmitPayload(
                organizationUnitId = selectedUnitId,
                budgetLineId = if (isBudget) budgetLineId else null,
                amount = amount,
                purpose = purpose.trim(),
                note = if (trimmedNote.isBlank()) null else trimmedNote,
                fundingSource = fundingSource,
                stagedFiles = attachmentIds,
                draft = if (saveAsDraft) true else null,
            ),
        )
    }

    // A new request is created and an existing one is updated by data.id. On success the duplicate
    // dialog is closed and submittedMessage switches the form to its done state, showing
    // response.data as text. On error the message goes into formError. submitting is reset after
    // either outcome.
    fun submit(payload: WithdrawalSubmitPayload) {
        submitting = true
        scope.launch {
            val response = if (data == null) {
                repository.createWithdrawal(payload)
            } else {
                repository.updateWithdrawal(data.id, payload)
            }
            when (response) {
                is APIResult.Success -> {
                    pendingPayload = null
                    submittedMessage = "Submitted"
                    submittedRef = response.data?.toString()
                }
                is APIResult.Error -> formError = response.message
                else -> {}
            }
            submitting = false
        }
    }

    ActionNoticeDialog(notice, onDismiss = { notice = null })
    ResultDialog(result, onDismiss = { result = null })

    // While a payload is pending, the dialog shows duplicateMessage with a reason field. "Submit
    // anyway" sends the same payload again through submit.
    val payload = pendingPayload
    if (payload != null) {
        AlertDialog(
            onDismissRequest = { pendingPayload = null },
            confirmButton = {
                Button(enabled = !submitting, onClick = { submit(payload) }) { Text(tr("Submit anyway")) }
            },
            dismissButton = {
                TextButton(onClick = { pendingPayload = null }) { Text(tr("Cancel")) }
            },
            text = {
                Column {
                    Text(duplicateMessage, style = AppType.body)
                    OutlinedTextField(value = duplicateReason, onValueChange = { duplicateReason = it })
                }
            },
        )
    }

    // Runs once per form, and only for edits. The amount goes back to text through toString, so
    // 150.0 shows as "150.0". Setting selectedUnitId here triggers the unit-keyed effects below.
    LaunchedEffect(Unit) {
        if (!prefilled && data != null) {
            amountText = data.amount.toString()
            purpose = data.purpose
            note = data.note ?: ""
            selectedUnitId = data.organizationUnitId ?: ""
            preselectedBudgetLineId = data.budgetLineId
            prefilled = true
        }
    }
    // Units are reloaded whenever the funding source changes, and a failed request leaves the list
    // empty. If no unit is chosen yet, the edited request's unit comes first, then the unitId
    // parameter, then an empty string.
    LaunchedEffect(fundingSource) {
        loadingUnits = true
        when (val response = repository.getWithdrawalUnits(fundingSource)) {
            is APIResult.Success -> units = response.data.units
            else -> units = emptyList()
        }
        if (selectedUnitId.isBlank()) {
            selectedUnitId = data?.organizationUnitId ?: unitId ?: ""
        }
        loadingUnits = false
    }
    // Payee options follow the chosen unit and fall back to an empty list on failure. It also runs
    // once with an empty unit before one is chosen.
    LaunchedEffect(selectedUnitId) {
        payeeOptions = (repository.getWithdrawalPayees(selectedUnitId) as? APIResult.Success)?.data ?: emptyList()
    }
    LaunchedEffect(selectedUnitId, payeeForm.other, payeeForm.payeeId) {
        payeeLookup = if (data == null) null else payeeForm.payeeId
    }
    // The payee's saved bank details for this unit, offered in place of typed ones.
    LaunchedEffect(selectedUnitId, payeeForm.other, payeeForm.payeeId) {
        // The holders are passed rather than their values, so the function receives the state
        // objects themselves and not snapshots taken when the effect started.
        payeeDetailsCoroutine(repository, data, savedPayee, selectedUnitState, payeeFormState)
    }
    // The department fund balance is fetched only for non-budget sources and cleared to null for
    // the budget source.
    LaunchedEffect(selectedUnitId, fundingSource) {
        fundBalance = if (isBudget) null else (repository.getDanaJabatanBalance(selectedUnitId) as? APIResult.Success)?.data
    }
    LaunchedEffect(budgetLineId, fundingSource) {
        eventGate = null
    }
    // On every unit change the line choice is reset to the preselected one (null for new requests)
    // before the unit's lines are loaded, so a line chosen under the previous unit does not carry
    // over.
    LaunchedEffect(selectedUnitId) {
        budgetLineId = preselectedBudgetLineId
        loadBudgetLines(selectedUnitId)
    }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = tr("Back"))
            }
        }
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.screenHorizontal),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.section),
        ) {
            // The title follows data and mode: a new request, a resubmission, a draft edit, or any
            // other edit.
            val title = when {
                data == null -> tr("New Department Fund Withdrawal")
                mode == "resubmit" -> tr("Edit and resubmit the withdrawal")
                mode == "draft" -> stringResource(R.string.txt_draft_2)
                else -> tr("Change the withdrawal")
            }
            PageHeader(title)
            // The deputy-preparer note shows only on new requests.
            if (data == null && deputyPreparer) {
                Text(stringResource(R.string.txt_submit), color = AppColors.secondary, style = AppType.label)
            }
            // The entire form, including the payee section and buttons, is hidden behind the
            // spinner while units load.
            if (loadingUnits) {
                Box(Modifier.fillMaxWidth().padding(vertical = 24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // These menu flags are remembered inside the loaded branch, so they start closed
                // again each time units reload.
                var unitMenuOpen by remember { mutableStateOf(false) }
                var budgetMenuOpen by remember { mutableStateOf(false) }
                ContentCard(Modifier.fillMaxWidth()) {
                    ShowLabelValue("Funding source", fundingSourceLabel(fundingSource))
                    // The department the money is drawn from.
                    Box {
                        OutlinedButton(onClick = { unitMenuOpen = true }, modifier = Modifier.fillMaxWidth()) {
                            // Shows the chosen unit's name, or the placeholder when the id is
                            // blank or not among the loaded units.
                            Text(units.filterIsInstance<FinanceOrgUnit>().firstOrNull { it.id == selectedUnitId }?.name ?: tr("Choose a department"))
                        }
                        DropdownMenu(expanded = unitMenuOpen, onDismissRequest = { unitMenuOpen = false }) {
                            for (unit in units.filterIsInstance<FinanceOrgUnit>()) {
                                DropdownMenuItem(text = { Text(unit.name) }, onClick = {
                                    selectedUnitId = unit.id
                                    unitMenuOpen = false
                                })
                            }
                        }
                    }
                    // The budget line the money is charged to, from the lines of the chosen unit.
                    if (isBudget && loadingLines) {
                        // While the lines load, a spinner stands in for the budget line picker.
                        CircularProgressIndicator()
                    } else if (isBudget) {
                        val lines = budgetLines.filterIsInstance<ClaimBudgetLineOption>()
                        Box {
                            OutlinedButton(onClick = { budgetMenuOpen = true }, modifier = Modifier.fillMaxWidth()) {
                                // The placeholder shows until budgetLineId matches one of the
                                // loaded lines, including while a preselected id is waiting for
                                // its unit's lines.
                                Text(lines.firstOrNull { it.budgetLineId == budgetLineId }?.name ?: tr("Choose a budget line"))
                            }
                            DropdownMenu(expanded = budgetMenuOpen, onDismissRequest = { budgetMenuOpen = false }) {
                                for (line in lines) {
                                    DropdownMenuItem(text = { Text(line.name) }, onClick = {
                                        budgetLineId = line.budgetLineId
                                        budgetMenuOpen = false
                                    })
                                }
                            }
                        }
                    }
                    // The amount is kept as raw text and only parsed in buildPayload, so invalid
                    // input is reported on submit rather than while typing.
                    OutlinedTextField(
                        value = amountText,
                        onValueChange = { amountText = it },
                        label = { Text(tr("Amount")) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = purpose,
                        onValueChange = { purpose = it },
                        label = { Text(tr("Purpose")) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = note,
                        onValueChange = { note = it },
                        label = { Text(tr("Note")) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The supporting-documents title shows only for new requests that have not been
                // sent yet.
                if (data == null && submittedMessage == null) {
                    ContentCard(Modifier.fillMaxWidth()) {
                        ShowSectionTitle("Supporting documents")
                    }
                }
                // Who is paid (the requester or a member of the unit's payee list) and the bank
                // details, which a submitted request needs.
                ContentCard(Modifier.fillMaxWidth()) {
                    // The setter replaces the whole payee form. Changing its other or payeeId
                    // fields restarts the payee effects keyed on them.
                    WithdrawalPayeeUi.PayeeSection(payeeForm, { payeeForm = it }, payeeOptions, savedPayee.value, tr("Pay to"))
                }
                // Draws nothing when eventGate is null.
                EventGateBanner(eventGate)
                val error = formError
                if (error != null) {
                    Text(error, color = AppColors.error, style = AppType.body)
                }
                // After success the form shows the returned reference and a Done button. Done
                // calls onSubmitted first, so the parent reloads, and then onBack to leave.
                if (submittedMessage != null) {
                    ContentCard(Modifier.fillMaxWidth()) {
                        Text(submittedRef ?: "", style = AppType.body)
                    }
                    Button(
                        onClick = {
                            onSubmitted()
                            onBack()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = primaryButtonColors(AppColors.primary),
                    ) { Text(tr("Done")) }
                } else {
                    // The three messages are resolved here during composition and passed into
                    // buildPayload as plain strings.
                    val budgetLineMissingMessage = stringResource(R.string.txt_budget_line_missing_message)
                    val payeeMissingMessage = stringResource(R.string.txt_payee_missing_message)
                    val noPaymentMessage = stringResource(R.string.txt_no_payment_message)
                    // The button is disabled while a submission runs or any attachment is still
                    // uploading.
                    val enabled = !submitting && !attachments.isUploading()
                    Button(
                        onClick = {
                            val built = buildPayload(
                                budgetLineMissingMessage, payeeMissingMessage, noPaymentMessage, false,
                            )
                            if (built != null) submit(built)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = enabled,
                        colors = primaryButtonColors(AppColors.primary),
                    ) {
                        // Submit is shown for new requests and resubmissions. Save is shown for
                        // edits, draft edits included.
                        Text(if (data == null || mode == "resubmit") tr("Submit") else tr("Save"))
                    }
                    // Save as draft is offered only on new requests when the list granted the
                    // drafts capability. onDraftSaved runs as soon as the request is launched,
                    // before its response arrives.
                    if (data == null && canSaveDraft) {
                        OutlinedButton(
                            onClick = {
                                val built = buildPayload(
                                    budgetLineMissingMessage, payeeMissingMessage, noPaymentMessage, true,
                                )
                                if (built != null) {
                                    submit(built)
                                    onDraftSaved()
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !submitting && !attachments.isUploading(),
                            colors = secondaryButtonColors(),
                        ) { Text(tr("Save as draft")) }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

// ── helpers ────────────────────────────────────────────────────

@Composable
fun ShowLabelValue(
    label: String,
    value: String,
) {
    // The label goes through tr, but the value is shown exactly as passed. Callers format or
    // translate values themselves, and the voucher status is shown raw.
    Row(
        Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(tr(label), color = AppColors.secondary, style = AppType.small)
        Text(value, color = AppColors.text, style = AppType.small.copy(fontWeight = FontWeight.Medium))
    }
}

@Composable
fun ShowSectionTitle(
    text: String,
) {
    // Translates first and then upper-cases with Locale.ROOT, so the result does not depend on the
    // device locale's casing rules.
    Text(
        tr(text).uppercase(Locale.ROOT),
        color = AppColors.muted,
        style = AppType.small.copy(fontWeight = FontWeight.SemiBold),
    )
}

@Composable
fun ShowUploadButton(
    busy: Boolean,
    label: String? = null,
    onPicked: (Context, Uri, String?) -> Unit,
) {
    // The picker accepts any MIME type. A cancelled pick returns a null uri and does nothing. The
    // type comes from the content resolver and may be null, which the upload helper replaces with
    // a generic binary type.
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            onPicked(context, uri, context.contentResolver.getType(uri))
        }
    }
    // One feature lock, "finance.receipts", disables every upload button made here, supporting
    // documents included, and adds the locked note below it.
    val locked = isFeatureLocked("finance.receipts")
    OutlinedButton(
        onClick = { launcher.launch("*/*") },
        modifier = Modifier.fillMaxWidth(1f),
        enabled = !busy && !locked,
        colors = secondaryButtonColors(),
    ) {
        Text(label ?: tr("Add supporting document"))
    }
    if (locked) {
        FeatureLockedNote()
    }
}

@Composable
fun ShowRemoveAttachment(
    attachment: ClaimAttachment,
    onRemove: (ClaimAttachment) -> Unit,
) {
    // Only attachments the server marks as removable get a remove control.
    if (attachment.removable == null) return
    // The remove control only reports which attachment was tapped. The caller opens the
    // confirmation dialog and performs the removal.
    IconButton(onClick = { onRemove(attachment) }) {
        Icon(Icons.Filled.Close, contentDescription = tr("Remove"))
    }
}

@Composable
fun ShowApprovalStep(
    step: WithdrawalApprovalData,
) {
    // The step's label is its stepName, or its positionName, or an empty string, formatted by
    // stageLabel. Its status goes through withdrawalStatusLabel.
    ContentCard(Modifier.fillMaxWidth(1f)) {
        ShowLabelValue(stageLabel(step.stepName ?: step.positionName.orEmpty()), withdrawalStatusLabel(step.status))
    }
}

// The names and forms this file calls the withdrawal endpoints under, over FinanceApi's members.
private suspend fun FinanceApi.getWithdrawals(all: Boolean) = getWithdrawalRequests(all)
private suspend fun FinanceApi.getWithdrawalDrafts() = listWithdrawalDrafts()
private suspend fun FinanceApi.getDepartmentWithdrawals(unitId: String) = listWithdrawals(unitId)
private suspend fun FinanceApi.cancelWithdrawal(id: String) = cancelDepartmentFundWithdrawal(id)
private suspend fun FinanceApi.getClaimBudgetLines(unitId: String) = fetchClaimBudgetLines(unitId)
private suspend fun FinanceApi.createWithdrawal(payload: WithdrawalSubmitPayload) = submitWithdrawal(payload)
private suspend fun FinanceApi.updateWithdrawal(id: String, payload: WithdrawalSubmitPayload) =
    updateDepartmentFundWithdrawal(id, payload)
private suspend fun FinanceApi.getDanaJabatanBalance(unitId: String) = getDepartmentFundBalance(unitId)
/**
 * Exposes the same apiClient that the private wrappers use, for the receipt actions in the detail
 * view.
 */
val FinanceApi.client: APIClient get() = apiClient

/** The requests waiting for this approver's decision. */
private suspend fun FinanceApi.getWithdrawalApprovals(): APIResult<WithdrawalListResponse> =
    apiClient.request("/api/department-fund-withdrawals?approvals=1")

/** A follow-up action on the request (its name is the path's last part), with its reason. */
private suspend fun FinanceApi.withdrawalAction(id: String, action: String, reason: String): APIResult<ActionResponse> =
    apiClient.request("/api/department-fund-withdrawals/$id/$action", "POST", buildJsonObject { put("reason", reason) }.toString())

/** Confirms the payee, or declines it with a reason. */
private suspend fun FinanceApi.confirmWithdrawalPayee(id: String, confirm: Boolean, reason: String?): APIResult<ActionResponse> =
    if (confirm) {
        // The two-argument call resolves to FinanceApi's own confirmWithdrawalPayee, not back to
        // this three-argument extension. Declining posts confirm false with the reason directly.
        confirmWithdrawalPayee(id, null)
    } else {
        apiClient.request(
            "/api/department-fund-withdrawals/$id/payee", "POST",
            buildJsonObject { put("confirm", false); put("reason", reason) }.toString(),
        )
    }

/** Submits a draft, echoing its stored values (loaded fresh) as the expected state. */
private suspend fun FinanceApi.submitWithdrawalDraft(id: String): APIResult<ActionResponse> {
    // Loads the stored withdrawal fresh instead of trusting what the screen shows. Each failure
    // kind is returned unchanged to the caller, which shows it like any other action error.
    val detail = when (val loaded = getWithdrawal(id)) {
        is APIResult.Success -> loaded.data
        is APIResult.Error -> return loaded
        is APIResult.NetworkError -> return loaded
        is APIResult.Unauthorized -> return loaded
    }
    val data = detail.withdrawal
    // The expected state mirrors the stored fields, with the funding source normalised by
    // WithdrawalSource.stored. A missing or blank payee member id is sent as null, so an id of ""
    // becomes null.
    val expected = WithdrawalDraftExpected(
        data.organizationUnitId, data.budgetLineId, data.amount, data.purpose, data.note,
        WithdrawalSource.stored(data.fundingSource), detail.payee?.memberId.orEmpty().ifBlank { null },
    )
    // The two-argument member overload sends the expected state along with the draft's id.
    return submitWithdrawalDraft(id, WithdrawalDraftSubmitPayload(expected))
}

/** The payees a unit's request can name. */
private suspend fun FinanceApi.getWithdrawalPayees(unitId: String): APIResult<List<WithdrawalPayeeOption>> =
    when (val result = listWithdrawalPayees(unitId)) {
        is APIResult.Success -> APIResult.Success(result.data.payees)
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }

/** Reads the picked file and uploads it as an attachment of [kind]. */
private suspend fun FinanceApi.uploadWithdrawalAttachment(
    id: String,
    context: Context,
    uri: Uri,
    mimeType: String?,
    kind: String,
): APIResult<*> {
    // Reads on the IO dispatcher, and the whole file is held in memory as bytes. Any exception
    // inside, including a null stream caught through the !!, becomes null and turns into the
    // "Couldn't read the file." error.
    val picked = withContext(Dispatchers.IO) {
        runCatching {
            // The display name comes from the provider's DISPLAY_NAME column when present.
            // Otherwise the uri's last path segment is used, and failing that "upload".
            val name = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
            } ?: uri.lastPathSegment ?: "upload"
            name to context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        }.getOrNull()
    } ?: return APIResult.Error("Couldn't read the file.")
    // A missing MIME type is sent as application/octet-stream.
    return uploadDepartmentFundAttachment(id, kind, picked.first, mimeType ?: "application/octet-stream", picked.second)
}

/**
 * Empty overline and subtitle defaults let callers pass only a title, as the form does.
 */
@Composable
private fun PageHeader(title: String, overline: String = "", subtitle: String = "") = ScreenHeader(title, overline, subtitle)

@Composable
private fun FeatureLockedNote() = FeatureLockedBadge(null)

/** A result to tell the user about after an action. */
data class ResultMessage(val title: String, val message: String)

/**
 * Renders nothing while result is null. Dismissing or pressing OK calls the same onDismiss, which
 * the callers use to clear their state.
 */
@Composable
fun ResultDialog(result: ResultMessage?, onDismiss: () -> Unit) {
    if (result == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(tr("OK")) } },
        title = { Text(result.title) },
        text = { Text(result.message) },
    )
}

/** A notice that an action could not go ahead as asked. */
data class ActionNotice(val message: String)

/**
 * Like ResultDialog but without a title, and it shows nothing while notice is null.
 */
@Composable
fun ActionNoticeDialog(notice: ActionNotice?, onDismiss: () -> Unit) {
    if (notice == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(tr("OK")) } },
        text = { Text(notice.message) },
    )
}

/** Warns that this request may repeat others, with the reason given when it was sent anyway. */
@Composable
private fun PossibleDuplicateWarning(matches: List<PossibleDuplicateRef>, reason: String?) {
    // Each match prints its type, id and status when present. For example type "claim", id "42"
    // and status "paid" give "claim 42 · paid", and with no status "claim 42".
    ContentCard(Modifier.fillMaxWidth()) {
        Text(tr("Possible duplicate"), color = AppColors.error, style = AppType.label.copy(fontWeight = FontWeight.SemiBold))
        for (match in matches) Text(match.type + " " + match.id + (match.status?.let { " · $it" } ?: ""), style = AppType.small)
        if (!reason.isNullOrBlank()) Text(reason, style = AppType.body)
    }
}

/** The budget line's figures when the request was saved, and live ones when the server gives them. */
@Composable
private fun BudgetSnapshotCard(
    approved: Double?,
    spent: Double?,
    committed: Double?,
    available: Double?,
    live: RequestBudgetLive?,
    savedAt: String?,
) {
    // Each figure prefers the live value, then the saved one, then 0.0. With live null and
    // approved 500.0, Approved shows 500.0 formatted. The saved time appears, cut to its first ten
    // characters, only when no live figures came back.
    ContentCard(Modifier.fillMaxWidth()) {
        ShowSectionTitle("Budget")
        ShowLabelValue("Approved", CurrencyFormatter.format(live?.approvedAmount ?: approved ?: 0.0))
        ShowLabelValue("Spent", CurrencyFormatter.format(live?.actualSpent ?: spent ?: 0.0))
        ShowLabelValue("Committed", CurrencyFormatter.format(live?.committedAmount ?: committed ?: 0.0))
        ShowLabelValue("Available", CurrencyFormatter.format(live?.availableAmount ?: available ?: 0.0))
        if (live == null && savedAt != null) Text(savedAt.take(10), color = AppColors.secondary, style = AppType.small)
    }
}

/** Why the event gate refused the request, until the line or source changes. */
@Composable
private fun EventGateBanner(refusal: EventGateRefusal?) {
    // Shows only the refusal's message and nothing else from it.
    if (refusal == null) return
    ContentCard(Modifier.fillMaxWidth()) { Text(refusal.message, color = AppColors.error, style = AppType.body) }
}

/** The request's submitted form: open or share it as a PDF. */
@Composable
private fun SubmittedDocumentPanel(repository: FinanceApi, sourceType: String, sourceId: String, onChanged: () -> Unit) {
    // Shows the section title and the receipt actions for this source type and id, using the API
    // client directly.
    ContentCard(Modifier.fillMaxWidth()) {
        ShowSectionTitle("Submitted request")
        ReceiptActions(repository.apiClient, sourceType, sourceId)
    }
}
