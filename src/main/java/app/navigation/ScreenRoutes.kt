/*
 * Supplies the composable body of five navigation destinations, chosen by arity: account deletion,
 * deletion requests, a poll, settings, and by default the hub. invoke forwards the navigation
 * host's arguments to a composable lambda calling Content, every screen shares the one
 * SessionViewModel, and each branch remembers its navigation callbacks keyed on the navigator.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.finance.ui2.AccountDeletionScreen
import app.finance.ui2.DeletionRequestsScreen
import app.finance.ui2.HubScreen
import app.finance.ui2.PollUi
import app.notifications.SessionViewModel
import app.ui.settingsScreen
import com.melvaza.churchos.network.DepartmentMoneyTarget

/**
 * Content of several composable destinations, selected by [arity].
 */
internal class ScreenRoutes(
    private val stateHolder: SessionViewModel,
    private val navigator: NavController,
    private val arity: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Wraps Content so invoke can call it as a four-argument function carrying the Composer and
     * changed flags.
     */
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    override fun invoke(
        param1: AnimatedContentScope,
        param2: NavBackStackEntry,
        param3: Composer,
        param4: Int,
    ) {
        // The cast relies on the composable lambda accepting the Composer and changed flags after
        // its receiver and argument.
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(param1, param2, param3, param4)
    }

    @Composable
    fun Content(param2: NavBackStackEntry?) {
        // Arities 0 to 3 pick a fixed screen; every other value, negatives included, shows the
        // hub.
        when (arity) {
            0 -> {
                // Each branch keeps its remembered callback in its own slot group, rebuilt only
                // when the navigator instance changes.
                val onBack = remember(navigator) { NavigationRequester(navigator, 5) }
                AccountDeletionScreen(stateHolder, onBack)
            }
            1 -> {
                val onBack = remember(navigator) { NavigationRequester(navigator, 6) }
                DeletionRequestsScreen(stateHolder, onBack)
            }
            2 -> {
                // A missing entry or "pollId" argument yields an empty id.
                val pollId = param2?.arguments?.getString("pollId") ?: ""
                val onBack = remember(navigator) { NavigationRequester(navigator, 11) }
                PollUi.renderPollScreen(onBack, stateHolder, pollId)
            }
            3 -> {
                val onBack = remember(navigator) { NavigationRequester(navigator, 28) }
                // Settings gets the shared view model, the back callback and a fixed false.
                settingsScreen(stateHolder, onBack, false)
            }
            else -> {
                val primaryAction = remember(navigator) { RouteNavigator(navigator, 9) }
                // The second action gets its own remembered slot, so the two RouteNavigator
                // instances stay distinct. It opens a department's finance section; the hub hands
                // it the money target its prompt confirmed.
                val secondaryAction = remember(navigator) { RouteNavigator(navigator, 10) }
                // The second lambda forwards plain routes unchanged; the third turns the hub's
                // money target into a route.
                HubScreen(
                    stateHolder,
                    { primaryAction(it) },
                    { target ->
                        when (target) {
                            is DepartmentMoneyTarget.Department -> secondaryAction(target.unitId)
                            // The two non-department cases reuse the primary action with fixed
                            // routes: Departments opens "ministry", None opens "finance".
                            DepartmentMoneyTarget.Departments -> primaryAction("ministry")
                            DepartmentMoneyTarget.None -> primaryAction("finance")
                        }
                    },
                )
            }
        }
    }
}
