/*
 * Turns a composable dashboard body into a Function4 that a navigation destination can take as its
 * content. invoke passes the animation scope, back stack entry, Composer and change flags straight
 * to a composable lambda cast to the same four-argument type, so the Compose runtime ends up
 * running Content. Content ignores the entry and builds DashboardScreen with callbacks bound to
 * the shared NavController and tab state.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.notifications.SessionViewModel
import app.ui.DashboardScreen
import kotlin.enums.EnumEntries

/**
 * The constructor values are captured once and shared by every recomposition of Content.
 */
internal class SectionScreen(
    private val state: SessionViewModel,
    private val navigation: NavController,
    private val fundState: MutableState<Boolean>,
    private val stateHolder: MutableIntState,
    private val entries: EnumEntries<Screen>,
    private val secondaryState: MutableState<Boolean>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The NavBackStackEntry is dropped, so this destination reads no route arguments.
     */
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content() }

    /**
     * composer and changed are forwarded unchanged, so Compose's recomposition and skipping
     * bookkeeping reaches Content intact.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(scope, backStackEntry, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // The two tab-selecting callbacks share stateHolder and entries but write to different
        // MutableState objects (fundState and secondaryState), told apart by their last argument,
        // 0 or 1.
        DashboardScreen(
            state,
            RouteNavigator(navigation, 4),
            NavigationRequester(navigation, 1),
            NavigationRequester(navigation, 2),
            { solutionId: String?, section: String? -> navigation.navigate("solution/$solutionId/section/$section") },
            NavigationRequester(navigation, 3),
            ProfileSelectAction(entries, navigation, fundState, stateHolder, 0) as () -> Unit,
            ProfileSelectAction(entries, navigation, secondaryState, stateHolder, 1) as () -> Unit,
            RouteNavigator(navigation, 5) as (String?) -> Unit,
        )
    }
}
