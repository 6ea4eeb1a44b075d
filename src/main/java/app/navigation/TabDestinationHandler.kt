/*
 * Turns bottom-bar input into navigation. A tab click first records the tab's index in the shared
 * pager state and then navigates to the tab's route with RouteNavigator's bottom-bar options.
 * Deep-link selections are passed whole to AuthNavGraph.handleNavEvent, together with the same tab
 * list, controller and state.
 */
package app.navigation

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import app.ui.AuthNavGraph
import kotlin.enums.EnumEntries

// Handles a tab click (branch 0) or a destination selection (any other branch).
class TabDestinationHandler(
    private val tabList: EnumEntries<Screen>,
    private val navController: NavController,
    private val pagerState: MutableIntState,
    private val branch: Int
) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        when (branch) {
            0 -> {
                // Any non-zero branch expects a DeepLink, so passing a Screen to such an instance
                // throws ClassCastException.
                onTabSelected(tabList, navController, pagerState, selection as Screen)
            }
            else -> {
                onDestinationSelected(tabList, navController, pagerState, selection as DeepLink)
            }
        }
    }

    private fun onTabSelected(tabList: EnumEntries<Screen>, navController: NavController, pagerState: MutableIntState, tab: Screen) {
        // tabList holds every Screen entry, so the tab is always found and the index equals its
        // position in the enum.
        val index = tabList.indexOf(tab)
        AuthNavGraph.setSelectedTab(pagerState, index)
        // Branch 3 pops to the start destination while saving state, launches single-top and
        // restores the tab's saved stack.
        navController.navigate(tab.route, RouteNavigator(navController, 3))
    }

    private fun onDestinationSelected(tabList: EnumEntries<Screen>, navController: NavController, pagerState: MutableIntState, dest: DeepLink) {
        AuthNavGraph.handleNavEvent(tabList, navController, pagerState, dest)
    }

}
