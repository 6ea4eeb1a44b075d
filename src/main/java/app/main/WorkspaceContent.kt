package app.main

import androidx.compose.runtime.Composable
import app.finance.ui4.AuthScreenHost
import app.finance.ui4.FinanceAuthShell
import app.ui.AuthNavigation
import com.melvaza.churchos.MainActivity
import app.ui.theme.ComposableContent

/**
 * The signed-in workspace: [kind] 0 is the personal space on this device (behind the app lock),
 * any other value the church workspace with its navigation.
 */
class WorkspaceContent(private val activity: MainActivity, private val kind: Int) : ComposableContent() {

    @Composable
    override fun Content() {
        when (kind) {
            0 -> FinanceAuthShell(activity.authViewModel)
            else -> {
                AuthNavigation(activity.authViewModel)
                // A prayer shared from the personal space opens the church's prayer request form over the workspace.
                AuthScreenHost.AuthContent(activity.authViewModel)
            }
        }
    }
}
