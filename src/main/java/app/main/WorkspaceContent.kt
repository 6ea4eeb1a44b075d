package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.finance.ui4.AuthScreenHost
import app.finance.ui4.FinanceAuthShell
import app.ui.AuthNavigation
import com.melvaza.churchos.MainActivity

/**
 * The signed-in workspace: [kind] 0 is the personal space on this device (behind the app lock),
 * any other value the church workspace with its navigation.
 */
class WorkspaceContent(private val activity: MainActivity, private val kind: Int) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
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
