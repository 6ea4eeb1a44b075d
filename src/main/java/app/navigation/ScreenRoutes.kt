package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.finance.ui2.AccountDeletionComponents
import app.finance.ui2.HubScreens
import app.finance.ui2.PollUi
import app.notifications.SessionViewModel
import app.ui.SettingsScreens

/**
 * Content of several composable destinations, selected by [arity].
 */
internal class ScreenRoutes(
    private val stateHolder: SessionViewModel,
    private val navigator: NavController,
    private val arity: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        param1: AnimatedContentScope,
        param2: NavBackStackEntry,
        param3: Composer,
        param4: Int,
    ) {
        // One instance shows one destination: 0 account deletion, 1 deletion requests, 2 poll, 3
        // settings, anything else the hub.
        when (arity) {
            0 -> {
                // Group keys differ per branch, keeping each branch's remembered callback in its
                // own slot group.
                param3.startReplaceGroup(-237781905)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                // Reuse the remembered back callback unless this is the first composition or the
                // navigator instance changed.
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 5)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                AccountDeletionComponents.AccountDeletionScreen(
                    stateHolder,
                    onBack as () -> Unit,
                    param3,
                    0,
                )
            }
            1 -> {
                param3.startReplaceGroup(-237772465)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 6)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                AccountDeletionComponents.DeletionRequestsScreen(
                    stateHolder,
                    onBack as () -> Unit,
                    param3,
                    0,
                )
            }
            2 -> {
                // A missing pollId reaches the poll screen as an empty string.
                val pollId = param2.arguments?.getString("pollId") ?: ""
                param3.startReplaceGroup(-237679857)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 11)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                PollUi.renderPollScreen(
                    0,
                    onBack as () -> Unit,
                    stateHolder,
                    pollId,
                    param3,
                )
            }
            3 -> {
                param3.startReplaceGroup(-237400369)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 28)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                SettingsScreens.settingsScreen(
                    stateHolder,
                    onBack as () -> Unit,
                    false,
                    param3,
                    0,
                    4,
                )
            }
            else -> {
                // The hub branch remembers two navigation callbacks keyed on the navigator, one
                // for each string action the hub takes.
                param3.startReplaceGroup(-237896241)
                val navigatorChanged = param3.changedInstance(navigator)
                var primaryAction = param3.rememberedValue()
                if (navigatorChanged || primaryAction == Composer.Empty) {
                    primaryAction = RouteNavigator(navigator, 9)
                    param3.updateRememberedValue(primaryAction)
                }
                param3.endReplaceGroup()
                // The second action gets its own group and remembered slot, so the two
                // RouteNavigator instances stay distinct.
                param3.startReplaceGroup(-237890545)
                // changedInstance is called again rather than reusing the first result because
                // each call compares against and records into the current group's own slot.
                val navigatorChangedAgain = param3.changedInstance(navigator)
                var secondaryAction = param3.rememberedValue()
                if (navigatorChangedAgain || secondaryAction == Composer.Empty) {
                    secondaryAction = RouteNavigator(navigator, 10)
                    param3.updateRememberedValue(secondaryAction)
                }
                param3.endReplaceGroup()
                HubScreens.HubScreen(
                    stateHolder,
                    primaryAction as (String) -> Unit,
                    secondaryAction as (String) -> Unit,
                    param3,
                    0,
                )
            }
        }
    }
}
