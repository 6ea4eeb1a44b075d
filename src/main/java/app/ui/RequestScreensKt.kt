/*
 * Builds the approvals screen for pending requests. requestsScreen holds the screen's state,
 * starts two loading coroutines, shows refusal and info dialogs, and derives per-kind counts and a
 * kind-filtered list. It then hands all of this to ApprovalsScreen inside a Scaffold. The effects,
 * dialogs and body are given the same MutableState objects, so they all read and write the same
 * values. requestCard draws one item, requestTypeLabel turns a kind key into display text, and
 * buildDetails resolves an item's deep link.
 */
@file:JvmName("RequestScreensKt")

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.finance.ui2.AutoFillCoroutine
import app.finance.ui2.InitScreenCoroutine
import app.finance.ui2.UnifiedApprovalItem
import app.finance.ui2.ApprovalsScreen
import app.finance.ui3.EventGateRefusalDialogs
import app.finance.ui3.GateRefusalResult
import app.notifications.SessionViewModel
import app.navigation.DeepLink
import app.navigation.DeepLinkRouter
import app.ui.theme.ColorTokens
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

private var cachedIcon: ImageVector? = null

/**
 * The whole card is one click target. The approve and reject buttons appear only when showCheckbox
 * is true and the kind is in the fixed set, so a "claims" item shows them by default while a
 * "reports" item never does.
 */
@Composable
fun requestCard(
    item: UnifiedApprovalItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    showCheckbox: Boolean = true
) {
    // Only these request kinds support multi-selection
    val canSelect = showCheckbox && setOf("claims", "petty_cash", "join_requests", "cross_release").contains(item.kind)
    
    ArrowUpSurface.iconSurface(
        modifier = Modifier.fillMaxWidth(1f)
            .clickable { onClick() }
    ) {
        // The card body: the item with its decision buttons where the kind can be decided here.
        androidx.compose.foundation.layout.Column {
            Text(item.title)
            // An empty subtitle is skipped, so no blank text line is drawn.
            if (item.subtitle.isNotEmpty()) Text(item.subtitle, color = ColorTokens.textSecondary)
            if (canSelect) androidx.compose.foundation.layout.Row {
                TextButton(onClick = onReject) { Text(translate("Reject")) }
                TextButton(onClick = onApprove) { Text(translate("Approve")) }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun requestsScreen(
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
    onNavigateToDestination: Function1<DeepLink, Unit>,
    onAutoFill: Int = 0
) {
    // Each state is remembered across recompositions and is reset only when the screen leaves
    // composition. The same objects are passed to the coroutines and to the body below.
    val approvals = remember { mutableStateOf<List<UnifiedApprovalItem>>(emptyList()) }
    val pendingCount = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    
    val selectedItem = remember { mutableStateOf<String?>(null) }
    val canFinanceAccess = remember { mutableStateOf(false) }
    val currentStep = remember { mutableStateOf<List<UnifiedApprovalItem>?>(null) }
    val activeStepInt = remember { mutableStateOf(false) }
    val routedTabDelta = remember { mutableStateOf("") }
    val isProcessing = remember { mutableStateOf<String?>(null) }
    val routedTabIntDelta = remember { mutableStateOf<UnifiedApprovalItem?>(null) }
    val selectedKind = remember { mutableStateOf<String?>(null) }
    val gateRefusal = remember { mutableStateOf<GateRefusalResult?>(null) }
    val gateInfo = remember { mutableStateOf<String?>(null) }
    // This scope is tied to the composition, so work launched in it is cancelled when the screen
    // is removed.
    val scope = rememberCoroutineScope()

    // The loading coroutine restarts whenever onAutoFill changes, so a caller can force a reload
    // by passing a new value. It receives the state objects it fills.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        onAutoFill,
        block = InitScreenCoroutine(scope, authViewModel, isLoading, selectedItem, isRefreshing, approvals, pendingCount, currentStep, activeStepInt, null)
            as suspend CoroutineScope.() -> Unit
    )
    
    // Keyed on the current canFinanceAccess value, so this coroutine is cancelled and relaunched
    // each time that flag flips.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(
        canFinanceAccess.value,
        block = AutoFillCoroutine(canFinanceAccess, currentStep, scope, authViewModel, activeStepInt, null)
            as suspend CoroutineScope.() -> Unit
    )

    // Setting gateRefusal back to null on dismiss is what closes the refusal dialog.
    EventGateRefusalDialogs(
        state = gateRefusal.value,
        onDismiss = { gateRefusal.value = null }
    )
    // The value is copied into a local so the lambda below gets a non-null String. Both dismissing
    // and pressing OK clear gateInfo, which hides the dialog.
    val infoValue = gateInfo.value
    if (infoValue != null) {
        AlertDialog(
            onDismissRequest = { gateInfo.value = null },
            confirmButton = {
                TextButton(onClick = { gateInfo.value = null }) {
                    Text("OK")
                }
            },
            text = { Text(infoValue) }
        )
    }

    // Number of pending items per request kind
    val pendingByKind = remember(approvals.value) {
        // Counts items per kind, largest first. groupBy keeps first-seen order and the sort is
        // stable, so ties stay in that order. For kinds [claims, polls, claims] the result is
        // [(claims, 2), (polls, 1)]. The value is recomputed only when approvals holds a new list.
        approvals.value.groupBy { it.kind }
            .map { (k, v) -> k to v.size }
            .sortedByDescending { it.second }
    }

    val pendingInt = remember(approvals.value, selectedKind.value) {
        // A null selectedKind means no filter, so the full list is used.
        if (selectedKind.value == null) approvals.value
        else approvals.value.filter { it.kind == selectedKind.value }
    }

    // The top bar has an empty title and only a back button, which calls onBack.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        containerColor = ColorTokens.getPaper(),
        // The screen body is a content object that draws inside the scaffold's padding.
        content = { padding -> ApprovalsScreen(
            onNavigateToDestination as (Any?) -> Unit, canFinanceAccess, pendingCount, currentStep as MutableState<List<Any?>?>, activeStepInt, isLoading,
            approvals as MutableState<List<Any?>>, isRefreshing, selectedItem, pendingByKind, pendingInt, scope, authViewModel, selectedKind as MutableState<Any?>,
            isProcessing as MutableState<Any?>, gateRefusal as MutableState<Any?>, gateInfo as MutableState<Any?>, routedTabIntDelta, routedTabDelta as MutableState<Any?>
        ).Content(padding) }
    )
}

/**
 * Known kind keys map to fixed labels. Any other key has its underscores turned into spaces and
 * its first character uppercased in the root locale, so "fee_waivers" becomes "Fee waivers" and an
 * empty key stays empty.
 */
fun requestTypeLabel(value: String): String {
    return when (value) {
        "direct_payments" -> "Bayaran Terus"
        "claims" -> "Claims"
        "budget_polls" -> "MG budget polls"
        "membership" -> "Membership"
        "meetings" -> "Meetings"
        "proposals" -> "Proposals"
        "asset_disposals" -> "Asset disposals"
        "polls" -> "Poll votes"
        "membership_renewals" -> "Renewals"
        "join_requests" -> "Join requests"
        "petty_cash" -> "Petty cash"
        "reports" -> "Reports"
        "cross_release" -> "Cross-release"
        "fund_withdrawals" -> "Fund withdrawals"
        "claims_to_pay" -> "To pay"
        else -> value.replace("_", " ").replaceFirstChar { it.uppercase(Locale.ROOT) }
    }
}

/**
 * Tries resolveUri on the item's link first. Only when that gives null does it call resolveLink
 * with the kind and item id, and the result can still be null.
 */
fun buildDetails(item: UnifiedApprovalItem): DeepLink? {
    return DeepLinkRouter.resolveUri(item.deepLink) ?: DeepLinkRouter.resolveLink(item.deepLink, item.kind, item.itemId, null)
}
