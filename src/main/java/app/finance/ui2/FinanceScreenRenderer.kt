/*
 * Chooses what the personal space draws for the selected tab. FINANCE gives the whole screen to
 * showMainScreen, without the shared tab bar. Every other tab sits in a Scaffold whose bottom bar
 * is MainTabs, and its content is padded by the scaffold's insets.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.church.screens.HomeTab
import app.finance.ui4.HomeScreen
import app.finance.ui4.MainTabs
import app.finance.ui4.showMainScreen
import app.finance.update.LedgerRepository
import app.finance.update.PlusFlagStore
import app.notifications.SessionViewModel
import app.ui.MainNavigation
import app.ui.settingsScreen
import personal.layout.PersonalHomeLayoutStore

/**
 * The personal space's tabs: HOME (the widgets, then the private items), GROWTH (the Bible and
 * devotion), FINANCE (Personal Finance, which brings its own tab bar and a way back) and PROFILE
 * (the settings, with the session and its churches).
 */
@Composable
fun FinanceScreenRenderer(
    tab: HomeTab,
    onTabSelected: (HomeTab) -> Unit,
    authViewModel: SessionViewModel,
    layoutStore: PersonalHomeLayoutStore,
    ledger: LedgerRepository,
    plusFlags: PlusFlagStore,
) {
    if (tab == HomeTab.FINANCE) {
        // Its back action returns to HOME. The early return keeps the Scaffold below from also
        // being drawn.
        showMainScreen(ledger, plusFlags) { onTabSelected(HomeTab.HOME) }
        return
    }
    Scaffold(bottomBar = { MainTabs(tab, onTabSelected) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // HOME, and any other tab not matched here, falls to the scrolling column.
            when (tab) {
                HomeTab.GROWTH -> MainNavigation(authViewModel)
                // Leaving settings also returns to HOME.
                HomeTab.PROFILE -> settingsScreen(authViewModel, { onTabSelected(HomeTab.HOME) }, true)
                else -> Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The app.finance.ui4 HomeScreen, which gets the layout store and can switch
                    // tabs, comes first. app.screens.HomeScreen follows, 16 dp below it.
                    HomeScreen(authViewModel, layoutStore, ledger, onTabSelected)
                    app.screens.HomeScreen(authViewModel, ledger)
                }
            }
        }
    }
}
