/*
 * Renders one of two navigation destinations from a single function object that the navigation
 * graph calls as composable content. The constructors store loosely typed argument and extra
 * values, and Content casts them back to the types its branch needs, so a mismatched construction
 * fails only at render time.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.notifications.SessionViewModel
import app.feed.PostFeedViewModel
import app.finance.ui.FlagToggleAction
import app.finance.ui4.rememberImageLoader
import app.finance.ui4.PostDetailScreen
import app.ui.renderMembershipProfile

/**
 * Branch 0 is the Post Detail screen; any other branch is the Membership Profile.
 */
internal class DetailRoutes private constructor(
    private val branch: Int,
    private val dependencies: SessionViewModel,
    private val navController: NavController,
    private val argument: Any?,
    private val extra: Any?,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    constructor(
        dependencies: SessionViewModel,
        navController: NavController,
        argument: Any?,
        extra: MutableState<*>,
        branch: Int,
    ) : this(branch, dependencies, navController, argument, extra)

    /**
     * Fixes branch 0 and puts the view model in argument and the post id in extra, which is the
     * layout the first branch of Content casts to.
     */
    constructor(
        dependencies: SessionViewModel,
        feedViewModel: PostFeedViewModel,
        postId: String,
        navController: NavController,
    ) : this(0, dependencies, navController, feedViewModel, postId)

    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    /**
     * At runtime a composable extension lambda takes the Composer and change flags after its
     * receiver and argument, so this cast passes the navigation call straight through to Content.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(scope, backStackEntry, composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(backStackEntry: NavBackStackEntry?) {
        when (branch) {
            0 -> {
                val imageLoader = rememberImageLoader(dependencies.apiClient)
                // A missing bundle or key gives an empty string rather than null.
                val postId = backStackEntry?.arguments?.getString("postId").orEmpty()
                // Keyed on navController, so the action is rebuilt only when the controller
                // changes.
                val onAction = remember(navController) {
                    ApprovalsNavAction(navController, 10)
                }
                PostDetailScreen(postId, argument as PostFeedViewModel, extra as String, imageLoader, onAction)
            }

            else -> {
                val onAction = remember(navController) {
                    ApprovalsNavAction(navController, 29)
                }
                val onSecondaryAction = remember(navController) {
                    NavControllerAction(navController, 0)
                }
                val parentGuideMode = argument as MutableState<Boolean>
                // Keying remember on the state object means the toggle action is rebuilt only if a
                // different state is passed in.
                val onParentGuideModeAction = remember(parentGuideMode) {
                    FlagToggleAction(11, parentGuideMode)
                }
                val showParentGuideSheet = extra as MutableState<Boolean>
                val onShowParentGuideSheetAction = remember(showParentGuideSheet) {
                    FlagToggleAction(12, showParentGuideSheet)
                }

                // Both flags' current values are read here, so this branch recomposes when either
                // state changes.
                renderMembershipProfile(dependencies, onAction, onSecondaryAction, parentGuideMode.value, onParentGuideModeAction,
                    showParentGuideSheet.value, onShowParentGuideSheetAction
                )
            }
        }
    }
}
