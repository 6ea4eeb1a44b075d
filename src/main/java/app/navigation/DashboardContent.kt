/*
 * Composes the dashboard. DashboardContent hands requestsScreen the session view model, the
 * current tab index and two handlers. One handler navigates back and the other resolves tab
 * destinations, and each is remembered so it is rebuilt only when its keys change.
 * DashboardItemContent turns one menu item into an InfoCard, and a click dispatches a filtered
 * route when the item has a pending count.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.finance.ui.ActionDispatcher
import app.finance.ui3.FinanceMenuItem
import app.finance.ui4.StringResources
import app.notifications.SessionViewModel
import app.ui.InfoCard
import app.ui.requestsScreen
import app.ui.StringResources2
import kotlin.enums.EnumEntries

@Composable
fun DashboardContent(
    viewModel: SessionViewModel,
    navController: NavController,
    tabs: EnumEntries<StringResources>,
    tabState: MutableIntState,
    selectedTab: MutableIntState
) {
    requestsScreen(
        viewModel,
        remember(navController) { NavigateBackAction(navController, 2) },
        remember(tabs, tabState, navController) { TabDestinationHandler(tabs, navController, tabState, 3) },
        selectedTab.intValue
    )
}

@Composable
fun DashboardItemContent(
    item: FinanceMenuItem,
    cardModifier: Modifier,
    counts: Map<String, Int>,
    badgeTypes: Map<String, Set<String>>,
    onNavigate: ((String) -> Unit)?,
    itemTitle: @Composable (FinanceMenuItem) -> String,
    onSwipeAction: (FinanceMenuItem) -> Unit
) {
    // An item missing from counts counts as zero, which disables the badge route.
    val count = counts[item.id] ?: 0
    val badgeEnabled = count > 0 && onNavigate != null
    val types = badgeTypes[item.id].orEmpty()
    // Only known ids map to a filtered route, while unknown ids and disabled badges give null.
    // Example: petty_cash with types {pettyCashTopUpsToConfirm} gives petty_cash:topups. With an
    // empty set it gives petty_cash:release, because the not-in test is true.
    val route = if (badgeEnabled) when (item.id) {
        "payment_vouchers" -> "payment_vouchers:READY_FOR_PAYMENT"
        "transactions" -> "transactions:review"
        "periods" -> "periods:unlocked"
        "petty_cash" -> if ("pettyCashToRelease" in types || "pettyCashTopUpsToConfirm" !in types) "petty_cash:release" else "petty_cash:topups"
        "bajet_year" -> "bajet_year:submitted"
        "claims" -> "claims:ready"
        else -> null
    } else null

    InfoCard(
        title = itemTitle(item),
        subtitle = StringResources2.localized(item.subtitle),
        icon = item.icon,
        onClick = remember(route, onNavigate, onSwipeAction, item) { ActionDispatcher(route, onNavigate, onSwipeAction, item, 10) },
        modifier = cardModifier,
        actionText = item.paidFeature,
        count = count
    )
}
