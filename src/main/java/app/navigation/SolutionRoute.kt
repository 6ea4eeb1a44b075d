package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.notifications.SessionViewModel
import app.ui.SectionDispatcher
import kotlin.enums.EnumEntries

/**
 * Content of the solution destinations; [arity] 0 also passes the "section" argument.
 */
internal class SolutionRoute(
    private val solutionState: SessionViewModel,
    private val navigator: NavController,
    private val sectionHandler: EnumEntries<*>,
    private val pagerState: MutableIntState,
    private val titleSource: MutableState<String?>,
    private val arity: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        param1: AnimatedContentScope,
        param2: NavBackStackEntry,
        param3: Composer,
        param4: Int,
    ) {
        when (arity) {
            0 -> {
                // A missing solutionId falls back to "membership" and a null title to the fixed
                // default name.
                val solutionId = param2.arguments?.getString("solutionId") ?: "membership"
                val title = titleSource.value ?: "Example Parish Suite"
                // Each remembered callback sits in its own replace group, so the slot read by
                // rememberedValue belongs to that callback only.
                param3.startReplaceGroup(-237796305)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                // Rebuilt only on first composition or when the navigator instance changes;
                // otherwise the remembered callback is reused so children see a stable lambda.
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 4)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                param3.startReplaceGroup(-237793738)
                // Non-short-circuit or: every changed call must run each time because each one
                // consumes its own slot; || would skip slots and misalign later reads.
                val keysChanged = param3.changedInstance(sectionHandler) or
                    param3.changed(pagerState) or
                    param3.changedInstance(navigator)
                var onSelect = param3.rememberedValue()
                if (keysChanged || onSelect == Composer.Empty) {
                    onSelect = TabDestinationHandler(sectionHandler, navigator, pagerState, 1)
                    param3.updateRememberedValue(onSelect)
                }
                param3.endReplaceGroup()
                // section stays null when absent and is passed through as is.
                val section = param2.arguments?.getString("section")
                SectionDispatcher.ShowSection(
                    solutionId,
                    solutionState,
                    title,
                    onBack as () -> Unit,
                    onSelect as (Int) -> Unit,
                    null,
                    section,
                    param3,
                    0,
                    32,
                )
            }
            else -> {
                // Same fallbacks as arity 0; this branch passes no section and uses different back
                // and tab handlers.
                val solutionId = param2.arguments?.getString("solutionId") ?: "membership"
                val title = titleSource.value ?: "Example Parish Suite"
                param3.startReplaceGroup(-237814673)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = ApprovalsNavAction(navigator, 3)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                param3.startReplaceGroup(-237812106)
                val keysChanged = param3.changedInstance(sectionHandler) or
                    param3.changed(pagerState) or
                    param3.changedInstance(navigator)
                var onSelect = param3.rememberedValue()
                if (keysChanged || onSelect == Composer.Empty) {
                    onSelect = TabDestinationHandler(sectionHandler, navigator, pagerState, 4)
                    param3.updateRememberedValue(onSelect)
                }
                param3.endReplaceGroup()
                SectionDispatcher.ShowSection(
                    solutionId,
                    solutionState,
                    title,
                    onBack as () -> Unit,
                    onSelect as (Int) -> Unit,
                    null,
                    null,
                    param3,
                    0,
                    96,
                )
            }
        }
    }
}
