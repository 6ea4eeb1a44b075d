/*
 * Adapts a screen choice to the four-argument function shape (scope, back-stack entry, composer,
 * changed flags) used for navigation destination content. invoke forwards all four arguments to a
 * stored composable lambda, and that lambda calls Content. The kind fixed at construction then
 * picks which screen Content shows for the shared SessionViewModel.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.attendance.AttendanceScreen
import app.finance.ui4.showFeedScreen
import app.notifications.SessionViewModel
import app.ui.MainNavigation
import androidx.navigation.NavBackStackEntry

class ComposableRoute(
    private val host: SessionViewModel,
    private val kind: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(scope, backStackEntry, composer, changed)
    }

    /**
     * The entry parameter is unused, so the screen depends only on kind and host.
     */
    @Composable
    fun Content(entry: NavBackStackEntry?) {
        // Kind 0 shows the feed (One), kind 1 the growth navigation. Every other value, including
        // negative ones, falls through to the attendance screen.
        when (kind) { 0 -> showFeedScreen(host); 1 -> MainNavigation(host); else -> AttendanceScreen(host.apiClient) }
    }
}
