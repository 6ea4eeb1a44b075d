package app.finance.ui4

import D5.StatusTone
import S4.FinanceApi
import U4.ClaimDetailScreen
import U4.DepartmentOpeningScreen
import U4.listScreen
import U4.showDetail
import V4.PettyCashViewModel
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.melvaza.churchos.finance.model.MyOtherRequestItem
import com.melvaza.churchos.finance.model.MyRequestItem
import com.melvaza.churchos.finance.model.MyRequestsResponse
import com.melvaza.churchos.finance.model.WithdrawalListCapabilities
import app.ui.AmountBreakdown
import app.ui.IconSurface
import app.ui.translate

object FinanceRequestScreens {

    var cachedIcon: U0.VectorIcon? = null

    @Composable
    fun renderStatusBadge(status: String) {
        // Unknown statuses get the neutral tone and no resource, so the raw status string is shown
        // as the label.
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
        val text = labelRes?.let { stringResource(it) } ?: status
        AmountBreakdown(color, text, null)
    }

    @Composable
    fun renderRequestCard(item: MyRequestItem, onClick: (() -> Unit)?) {
        // Any type other than claim or department_fund_withdrawal gets a petty cash label. Only
        // pettyCashKind "annual" gets the annual label; anything else, including null, is shown as
        // monthly.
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
            // A non-empty server statusLabel replaces the computed badge.
            if (!item.statusLabel.isNullOrEmpty()) {
                LayoutContent(
                    label = item.statusLabel
                )
            } else {
                renderStatusBadge(item.status)
            }
            LayoutContent(
                label = "${item.createdDate} · ${item.currency} ${item.total}"
            )
        }
    }

    @Composable
    fun renderOtherRequestCard(item: MyOtherRequestItem, onClick: (() -> Unit)?) {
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

        // Unlike renderRequestCard, the badge is always shown and a non-empty statusLabel is added
        // after it. Types without a mapped label get no type line.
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
                label = item.createdDate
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
        val requestsData = remember { mutableStateOf<MyRequestsResponse?>(null) }
        val errResId = remember { mutableStateOf<String?>(null) }
        val filter = remember { mutableStateOf("all") }
        val refreshKey = remember { mutableIntStateOf(0) }
        val selectedRequest = remember { mutableStateOf<MyRequestItem?>(null) }
        val selectedOtherRequestId = remember { mutableStateOf<String?>(null) }
        val canCreate = remember { mutableStateOf(false) }
        val createType = remember { mutableStateOf<String?>(null) }
        val capabilities = remember { mutableStateOf(WithdrawalListCapabilities()) }
        // Keyed on repository so a different API instance gets a fresh view model. Otherwise the
        // view model survives recomposition and reloads.
        val pettyCashViewModel = remember(repository) { PettyCashViewModel(repository) }

        val networkUnavailable = translate("Network unavailable")

        // Keyed on refreshKey, so every reload() reruns the fetch. The error is cleared first; a
        // failure keeps the previous requestsData and shows the throwable's message, or the
        // translated "Network unavailable" when it has none.
        LaunchedEffect(refreshKey.intValue) {
            errResId.value = null
            repository.getMyRequests()
                .onSuccess { requestsData.value = it }
                .onFailure { errResId.value = it.message ?: networkUnavailable }
        }

        // Bumping the key is the only refresh trigger. Detail and create flows call this when they
        // close or complete.
        val reload: () -> Unit = { refreshKey.intValue++ }

        // Order of precedence: a selected request detail, then an other-request detail, then a
        // create flow, and only then the list. Each full-screen branch returns early so nothing
        // below is composed.
        if (selectedRequest.value != null) {
            val req = selectedRequest.value!!
            // Types other than claim and department_fund_withdrawal are treated as petty cash, the
            // same fallback renderRequestCard uses for its label.
            when (req.type) {
                "claim" -> {
                    ClaimDetailScreen(
                        api = repository,
                        claimId = req.id,
                        onBack = {
                            selectedRequest.value = null
                            reload()
                        },
                        onActionComplete = reload
                    )
                }
                "department_fund_withdrawal" -> {
                    showDetail(
                        api = repository,
                        withdrawalId = req.id,
                        onBack = {
                            selectedRequest.value = null
                            reload()
                        },
                        onActionComplete = reload
                    )
                }
                else -> RefundDetail(
                    pettyCashViewModel = pettyCashViewModel,
                    requestId = req.id,
                    onBack = {
                        selectedRequest.value = null
                        reload()
                    }
                )
            }
            return
        }

        // Only wrong_transfer_refund items set this id (see onOtherRequestClick), so this branch
        // always shows the refund detail.
        if (selectedOtherRequestId.value != null) {
            RefundDetailScreen(
                api = repository,
                requestId = selectedOtherRequestId.value!!,
                onBack = {
                    selectedOtherRequestId.value = null
                    reload()
                },
                onActionComplete = reload
            )
            return
        }

        // Create flows
        when (createType.value) {
            "claim" -> {
                // Back inside the claim form closes the form instead of leaving the requests
                // screen.
                handleBackPress { createType.value = null }
                DepartmentOpeningScreen(
                    onBack = { createType.value = null },
                    onSuccess = {
                        createType.value = null
                        reload()
                    },
                    api = repository
                )
                return
            }
            "petty_cash" -> {
                // The petty cash form is shown together with the list, so there is no early return here.
                LaunchedEffect(Unit) { pettyCashViewModel.loadCapabilities() }
                PettyCashRequestForm(
                    viewModel = pettyCashViewModel,
                    onSuccess = {
                        createType.value = null
                        reload()
                    }
                )
            }
            "wrong_transfer_refund" -> {
                RefundFormScreen(
                    api = repository,
                    onBack = { createType.value = null },
                    onSubmit = {
                        createType.value = null
                        reload()
                    }
                )
                return
            }
            "department_fund_withdrawal" -> {
                // Until this finishes, capabilities holds the default WithdrawalListCapabilities.
                // A failed fetch also falls back to that default instead of reporting an error.
                LaunchedEffect(Unit) {
                    capabilities.value = repository.getWithdrawalCapabilities()
                        .getOrElse { WithdrawalListCapabilities() }
                }
                listScreen(
                    repository,
                    null,
                    onBack = { createType.value = null },
                    onCreated = {
                        createType.value = null
                        reload()
                    },
                    canCreate = capabilities.value.drafts,
                    deputyPreparer = capabilities.value.deputyPreparer
                )
                return
            }
        }

        // Reached only when no detail or full-screen create flow is shown, so back here leaves the
        // screen.
        handleBackPress { onBack() }

        val response = requestsData.value
        val createCaps = response?.canCreate
        // The create button shows only once a response has loaded and at least one of the four
        // request types may be created. A null response or null canCreate hides it.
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
            LambdaDispatcher(
                padding = padding,
                response = requestsData.value,
                filter = filter,
                errMsgResId = errResId.value,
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
