package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.attendance.ChurchScreen
import app.compose.ComposableScope
import app.compose.lambdas.ComposeFunction4
import app.notifications.SessionViewModel
import app.ui.AuthGate
import app.ui.MainNavigation
import androidx.navigation.NavBackStackEntry

class ComposableRoute(
    private val host: SessionViewModel,
    private val kind: Int
) : ComposeFunction4 {
    @Composable
    override fun invoke(scope: ComposableScope<NavBackStackEntry>, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Kind 0 shows the auth gate and kind 1 the main navigation. Every other value, including
        // negative ones, falls through to the church screen.
        when (kind) { 0 -> AuthGate(host); 1 -> MainNavigation(host, null); else -> ChurchScreen(host.apiClient) }
    }
}
