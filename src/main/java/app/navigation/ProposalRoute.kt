/*
 * Shows the proposal detail screen for the proposal id in the back-stack arguments. It uses the
 * same function-object bridge as DetailRoutes, so the navigation graph can call it as composable
 * content.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import ministry.ui.ProposalDetailScreen

/** The Proposal Detail screen. */
internal class ProposalRoute(
    private val memberStore: SessionViewModel,
    private val host: MinistryViewModel,
    private val navController: NavController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(scope, backStackEntry, composer, changed)
    }

    @Composable
    fun Content(backStackEntry: NavBackStackEntry) {
        // An absent argument gives an empty id.
        val proposalId = backStackEntry.arguments?.getString("proposalId").orEmpty()
        // collectAsState subscribes to the current member flow, so the screen recomposes when the
        // member changes. A null member passes a null id.
        val member = memberStore.currentMember.collectAsState().value
        // Remembered per controller, so the same action instance survives recomposition.
        val onAction = remember(navController) {
            ApprovalsNavAction(navController, 8)
        }
        ProposalDetailScreen(proposalId, "Proposal", host, onAction, member?.id)
    }
}
