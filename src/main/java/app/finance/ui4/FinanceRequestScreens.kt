/*
 * Shows the member's own requests as a filterable list of cards: finance requests (claims,
 * department fund withdrawals, petty cash) and other requests such as membership or refunds.
 * RequestsScreen keeps all state in remembered values, and a LaunchedEffect keyed on refreshKey
 * fetches getMyRequests. Leaving a detail screen or completing a create flow increments
 * refreshKey, so the list is fetched again. Each composition checks a selected finance request
 * first, then a selected other request, then a create type, and only then draws the list; every
 * earlier case returns early except the petty cash form, which is drawn alongside the list. The
 * card helpers turn the server's type and status strings into string resources and fall back to
 * the raw status when it is unknown.
 */
package app.finance.ui4

import app.finance.ui.AttendanceStatus as StatusTone
import app.finance.api.FinanceApi
import app.finance.ui3.ClaimDetailScreen
import app.finance.ui3.DepartmentOpeningScreen
import app.finance.ui3.ShowForm as listScreen
import app.finance.ui3.ShowDetail as showDetail
import app.finance.viewmodel.PettyCashViewModel
import app.ui.CurrencyFormatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.iconSurface
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.finance.model.MyRequestsCanCreate
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.finance.model.MyOtherRequestItem
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import app.ui.amountBreakdown as AmountBreakdown
import app.ui.translate

object FinanceRequestScreens {

    var cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @Composable
    fun renderStatusBadge(status: String) {
        // Unknown statuses get the Neutral tone and a null label. For example, "paid" gives the
        // Approved tone with the paid label, while an unlisted status shows its own text in
        // Neutral.
        val (color, labelRes) = when (status) {
            "draft" -> StatusTone.Neutral to R.string.req_status_draft
            "waiting" -> StatusTone.Pending to R.string.req_status_waiting
            "approved" -> StatusTone.Approved to R.string.req_status_approved
            "paid" -> StatusTone.Approved to R.string.req_status_paid
            "rejected" -> StatusTone.Overdue to R.string.req_status_rejected
            "returned" -> StatusTone.Overdue to R.string.req_status_returned
            "cancelled" -> StatusTone.Neutral to R.string.req_status_cancelled
            else -> StatusTone.Neutral to null
        }
        // The string resource is looked up only for known statuses; otherwise the raw status
        // string is the text.
        val text = labelRes?.let { stringResource(it) } ?: status
        AmountBreakdown(color, text)
    }

    @Composable
    fun renderRequestCard(item: MyRequestItem, onClick: (() -> Unit)?) {
        // Any type other than "claim" or "department_fund_withdrawal" is labelled as petty cash.
        // It is annual only when pettyCashKind is exactly "annual", so a null or other kind reads
        // as monthly.
        val typeLabel = if (item.type == "claim")
            stringResource(R.string.my_requests_type_claim)
        else if (item.type == "department_fund_withdrawal")
            stringResource(R.string.my_requests_type_department_fund_withdrawal)
        else if (item.pettyCashKind == "annual")
            stringResource(R.string.my_requests_type_petty_cash_annual)
        else
            stringResource(R.string.my_requests_type_petty_cash_monthly)

        IconSurface(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        ) {
            LayoutContent(
                label = item.title,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            LayoutContent(
                label = typeLabel
            )
            // A non-empty statusLabel from the server replaces the locally mapped badge on finance
            // cards. Other-request cards show both instead.
            if (!item.statusLabel.isNullOrEmpty()) {
                LayoutContent(
                    label = item.statusLabel
                )
            } else {
                renderStatusBadge(item.status)
            }
            // Only the first ten characters of createdAt are kept, and a shorter string is shown
            // whole. The amount goes through CurrencyFormatter.
            LayoutContent(
                label = "${item.createdAt.take(10)} · ${CurrencyFormatter.format(item.amount)}"
            )
        }
    }

    @Composable
    fun renderOtherRequestCard(item: MyOtherRequestItem, onClick: (() -> Unit)?) {
        // An unmapped type gives a null resource, so that card has no type line at all.
        val typeLabelRes = when (item.type) {
            "membership" -> R.string.requests_type_membership
            "baptism" -> R.string.requests_type_baptism
            "join_request" -> R.string.requests_type_join
            "ministry_proposal" -> R.string.requests_type_ministry_proposal
            "ministry_report" -> R.string.requests_type_ministry_report
            "wrong_transfer_refund" -> R.string.requests_type_wrong_transfer_refund
            else -> null
        }
        val typeLabel = typeLabelRes?.let { stringResource(it) }

        // The lines are built once as a lambda so that the clickable and plain surfaces below draw
        // identical content.
        val content: @Composable () -> Unit = {
            LayoutContent(
                label = item.title,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            if (!typeLabel.isNullOrEmpty()) {
                LayoutContent(
                    label = typeLabel
                )
            }
            renderStatusBadge(item.status)
            if (!item.statusLabel.isNullOrEmpty()) {
                LayoutContent(
                    label = item.statusLabel
                )
            }
            LayoutContent(
                label = item.createdAt.take(10)
            )
        }

        // Without a click handler the surface is built without one.
        if (onClick != null) {
            IconSurface(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick
            ) {
                content()
            }
        } else {
            IconSurface(
                modifier = Modifier.fillMaxWidth()
            ) {
                content()
            }
        }
    }

    @Composable
    fun RequestsScreen(
        repository: FinanceApi,
        onNavigateToMembership: ((String) -> Unit)? = null,
        onBack: () -> Unit
    ) {
        // Null until the first successful fetch. A later failed fetch keeps the old value, so the
        // list stays visible.
        val requestsData = remember { mutableStateOf<MyRequestsResponse?>(null) }
        val loadError = remember { mutableStateOf<String?>(null) }
        // Either "all" or "action". It is read only by MyRequestsList, and changing it filters
        // locally without refetching.
        val filter = remember { mutableStateOf("all") }
        // Its only job is to key the loading effect; each change restarts the fetch.
        val refreshKey = remember { mutableIntStateOf(0) }
        val selectedRequest = remember { mutableStateOf<MyRequestItem?>(null) }
        val selectedOtherRequestId = remember { mutableStateOf<String?>(null) }
        // This flag holds whether the create menu is open, since it is passed to CreateRequestMenu
        // as expanded.
        val canCreate = remember { mutableStateOf(false) }
        // Null means the list is shown. Its other values are the type strings that
        // CreateRequestMenu offers.
        val createType = remember { mutableStateOf<String?>(null) }
        // Starts at the defaults and is filled only when the department fund withdrawal form is
        // opened.
        val capabilities = remember { mutableStateOf(WithdrawalListCapabilities()) }
        // Shared by the petty cash detail and the petty cash form, and rebuilt only when
        // repository changes.
        val pettyCashViewModel = remember(repository) { PettyCashViewModel(repository) }

        val networkUnavailable = translate("Network unavailable")

        // Runs on first composition (key 0) and again on every reload. It clears the error but not
        // the data. An Error result stores its message, and any other non-success result stores
        // the network-unavailable text.
        LaunchedEffect(refreshKey.intValue) {
            loadError.value = null
            when (val result = repository.getMyRequests()) {
                is APIResult.Success -> requestsData.value = result.data
                is APIResult.Error -> loadError.value = result.message
                else -> loadError.value = networkUnavailable
            }
        }

        // Incrementing the key, for example from 0 to 1, relaunches the effect above.
        val reload: () -> Unit = { refreshKey.intValue++ }

        // A selected finance request takes precedence over every other screen. The non-null read
        // is checked on this line.
        if (selectedRequest.value != null) {
            val req = selectedRequest.value!!
            // Every type besides claim and withdrawal opens the petty cash detail, the same
            // fallback the card label uses.
            when (req.type) {
                "claim" -> {
                    ClaimDetailScreen(
                        repository = repository,
                        claimId = req.id,
                        onBack = {
                            selectedRequest.value = null
                            reload()
                        },
                        onChanged = reload
                    )
                }
                "department_fund_withdrawal" -> {
                    showDetail(
                        repository = repository,
                        withdrawalId = req.id,
                        onBack = {
                            selectedRequest.value = null
                            reload()
                        },
                        onChanged = reload
                    )
                }
                else -> PettyCashDetailScreen(
                    viewModel = pettyCashViewModel,
                    requestId = req.id,
                    onBack = {
                        selectedRequest.value = null
                        reload()
                    }
                )
            }
            // Returns so the list and its back handler are not composed under the detail screen.
            return
        }

        // Only refund items set this id, because the click handler given to MyRequestsList ignores
        // other types.
        if (selectedOtherRequestId.value != null) {
            RefundDetailScreen(
                repository = repository,
                refundId = selectedOtherRequestId.value!!,
                onBack = {
                    selectedOtherRequestId.value = null
                    reload()
                },
                onChanged = reload
            )
            return
        }

        // Create flows
        when (createType.value) {
            "claim" -> {
                // Back clears createType and returns to the list without a reload. Only finishing
                // the form with onCreated triggers one.
                handleBackPress { createType.value = null }
                DepartmentOpeningScreen(
                    onBack = { createType.value = null },
                    onCreated = {
                        createType.value = null
                        reload()
                    },
                    repository = repository
                )
                return
            }
            "petty_cash" -> {
                // The petty cash form is shown together with the list, so there is no early return here.
                LaunchedEffect(Unit) { pettyCashViewModel.loadCapabilities() }
                // No back handler is registered in this branch, so the list's handler further down
                // stays active while the form is shown.
                PettyCashRequestForm(
                    viewModel = pettyCashViewModel,
                    onDismiss = {
                        createType.value = null
                        reload()
                    }
                )
            }
            "wrong_transfer_refund" -> {
                RefundFormScreen(
                    repository = repository,
                    onBack = { createType.value = null },
                    onDone = {
                        createType.value = null
                        reload()
                    }
                )
                return
            }
            "department_fund_withdrawal" -> {
                // Runs once while this branch stays composed. The form first draws with default
                // capabilities and is recomposed when the call returns. A non-success result keeps
                // the defaults.
                LaunchedEffect(Unit) {
                    capabilities.value = (repository.getWithdrawalCapabilities(null) as? APIResult.Success)?.data
                        ?: WithdrawalListCapabilities()
                }
                listScreen(
                    repository,
                    null,
                    onBack = { createType.value = null },
                    onSubmitted = {
                        createType.value = null
                        reload()
                    },
                    canSaveDraft = capabilities.value.drafts,
                    deputyPreparer = capabilities.value.deputyPreparer
                )
                // Returns so the list is not drawn under the withdrawal form.
                return
            }
        }

        // Registered only when no detail screen or full-screen form returned above, so back on the
        // list leaves through onBack.
        handleBackPress { onBack() }

        val response = requestsData.value
        val createCaps = response?.canCreate
        // This is false while loading, because the response is null. The "+" button therefore
        // appears only after data arrives and at least one type is allowed.
        val hasAnyType = createCaps != null && (createCaps.claim || createCaps.departmentFundWithdrawal || createCaps.pettyCash || createCaps.wrongTransferRefund)

        val createMenu: @Composable () -> Unit = {
            CreateRequestMenu(
                expanded = canCreate,
                canCreate = createCaps,
                createType = createType
            )
        }

        Scaffold(
            topBar = {
                HomeTabContent(
                    onBack = onBack,
                    showCreateFab = hasAnyType,
                    createMenu = createMenu
                )
            }
        ) { padding ->
            MyRequestsList(
                padding = padding,
                response = requestsData.value,
                filter = filter,
                loadError = loadError.value,
                onRefresh = reload,
                onRequestClick = { item -> selectedRequest.value = item },
                onOtherRequestClick = { item ->
                    if (item.type == "wrong_transfer_refund") selectedOtherRequestId.value = item.id
                },
                onNavigateToMembership = onNavigateToMembership
            )
        }
    }
}

/** A request card: a surface whose lines stack top to bottom. */
@Composable
private fun IconSurface(modifier: Modifier, onClick: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    // The card surface gets the optional click handler, and its lines are stacked with 4dp between
    // them.
    iconSurface(modifier = modifier, onClick = onClick) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), content = content)
    }
}

/** One text line of a request card. */
@Composable
private fun LayoutContent(label: String, fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = null) {
    // An unspecified fontSize and a null fontWeight leave the sizing to TextStyles.body.
    Text(label, color = ColorTokens.ink, style = TextStyles.body, fontSize = fontSize, fontWeight = fontWeight)
}

/** The requests screen's title bar: back, and the create menu when any request type may be created. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun HomeTabContent(onBack: () -> Unit, showCreateFab: Boolean, createMenu: @Composable () -> Unit) {
    TopAppBar(
        title = { Text(translate("My Claims & Requests")) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        actions = { if (showCreateFab) createMenu() },
    )
}

/** The "+" button and its menu of the request types that may be created; a choice opens that type's form. */
@Composable
private fun CreateRequestMenu(expanded: MutableState<Boolean>, canCreate: MyRequestsCanCreate?, createType: MutableState<String?>) {
    Box {
        // Opening the menu sets the shared flag that RequestsScreen remembers, so it stays open
        // across recompositions.
        IconButton(onClick = { expanded.value = true }) { Icon(Icons.Filled.Add, contentDescription = translate("New request")) }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Items appear in this fixed order, and only those marked allowed are shown. A null
            // canCreate makes every flag false, which leaves the menu empty. Petty cash is offered
            // under the monthly label.
            for ((type, allowed, label) in listOf(
                Triple("claim", canCreate?.claim == true, R.string.my_requests_type_claim),
                Triple("petty_cash", canCreate?.pettyCash == true, R.string.my_requests_type_petty_cash_monthly),
                Triple("department_fund_withdrawal", canCreate?.departmentFundWithdrawal == true, R.string.my_requests_type_department_fund_withdrawal),
                Triple("wrong_transfer_refund", canCreate?.wrongTransferRefund == true, R.string.requests_type_wrong_transfer_refund),
            )) {
                if (allowed) {
                    // Choosing an item closes the menu and sets createType. RequestsScreen then
                    // switches to that form on its next composition.
                    DropdownMenuItem(text = { Text(stringResource(label)) }, onClick = {
                        expanded.value = false
                        createType.value = type
                    })
                }
            }
        }
    }
}

/**
 * The list of my requests: the filter ("all" or "action", the ones waiting on me), the notes, the
 * finance requests and then the other requests; an error replaces the list until a reload succeeds.
 */
@Composable
private fun MyRequestsList(
    padding: PaddingValues,
    response: MyRequestsResponse?,
    filter: MutableState<String>,
    loadError: String?,
    onRefresh: () -> Unit,
    onRequestClick: (MyRequestItem) -> Unit,
    onOtherRequestClick: (MyOtherRequestItem) -> Unit,
    onNavigateToMembership: ((String) -> Unit)?,
) {
    Column(
        Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The error replaces the list only when there is no earlier data. After a failed reload
        // with data already loaded, the old list stays and no error is shown.
        if (loadError != null && response == null) {
            Text(loadError, color = ColorTokens.critical)
            TextButton(onClick = onRefresh) { Text(translate("Retry")) }
            return@Column
        }
        // A null response with no error means the first fetch is still in progress.
        if (response == null) {
            CircularProgressIndicator()
            return@Column
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selected = filter.value == "all", onClick = { filter.value = "all" }, label = { Text(translate("All")) })
            FilterChip(selected = filter.value == "action", onClick = { filter.value = "action" }, label = { Text(translate("Action needed")) })
        }
        // Only the notes the server sent are shown, in this order: the claim note, then the petty
        // cash note.
        listOfNotNull(response.claimNote, response.pettyCashNote).forEach { Text(it, color = ColorTokens.inkSoft, style = TextStyles.caption) }
        // With "action" selected, only items whose actionNeeded flag is set are kept. The same
        // rule is applied to both lists.
        val items = response.items.filter { filter.value == "all" || it.actionNeeded }
        val others = response.otherItems.filter { filter.value == "all" || it.actionNeeded }
        // The empty message also appears when the "action" filter hides everything.
        if (items.isEmpty() && others.isEmpty()) {
            Text(translate("No requests yet"), color = ColorTokens.inkSoft)
        }
        items.forEach { item -> FinanceRequestScreens.renderRequestCard(item) { onRequestClick(item) } }
        others.forEach { item ->
            // Refunds open here; membership, baptism and join requests open in the membership module.
            val onClick: (() -> Unit)? = when {
                item.type == "wrong_transfer_refund" -> { { onOtherRequestClick(item) } }
                onNavigateToMembership != null && item.type in setOf("membership", "baptism", "join_request") -> { { onNavigateToMembership(item.type) } }
                else -> null
            }
            FinanceRequestScreens.renderOtherRequestCard(item, onClick)
        }
    }
}
