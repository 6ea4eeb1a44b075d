package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.notifications.SessionViewModel
import app.ui.DashboardScreen
import kotlin.enums.EnumEntries

/**
 * This is the composable body of the dashboard destination, holding the navigation controller and
 * the shared state that its callbacks write to.
 */
internal class SectionScreen(
    private val state: SessionViewModel,
    private val navigation: NavController,
    private val fundState: MutableState<Any?>,
    private val stateHolder: MutableIntState,
    private val entries: EnumEntries<*>,
    private val secondaryState: MutableState<Any?>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // onOpenDocument and onOpenEvent share stateHolder and entries but write to different
        // MutableState objects (fundState and secondaryState), told apart by their last argument,
        // 0 or 1.
        DashboardScreen(
            state = state,
            onFunds = GenerateMinutesContinuation(navigation, 4),
            onNotifications = NavigateCallback(navigation, 1),
            onProfile = NavigateCallback(navigation, 2),
            onUnits = AccountDeletionCreateRequestWrapper(0, navigation),
            onMessages = NavigateCallback(navigation, 3),
            onOpenDocument = BackAction(entries, navigation, fundState, stateHolder, 0),
            onOpenEvent = BackAction(entries, navigation, secondaryState, stateHolder, 1),
            onQuickAction = GenerateMinutesContinuation(navigation, 5),
            composer = composer
        )
    }
}
