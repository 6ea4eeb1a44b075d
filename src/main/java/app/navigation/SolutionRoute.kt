/*
 * Supplies the composable body of the solution destinations, reading "solutionId" from the back
 * stack entry and showing it through SectionDispatcher. Arity 0 also forwards the optional
 * "section" argument; any other arity uses a different back action and omits it. invoke forwards
 * the host's arguments to a composable lambda calling Content, and both branches remember their
 * callbacks keyed on the objects those callbacks capture.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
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
    private val sectionHandler: EnumEntries<Screen>,
    private val pagerState: MutableIntState,
    private val titleSource: MutableState<String?>,
    private val arity: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Wraps Content so invoke can call it as a four-argument function carrying the Composer and
     * changed flags.
     */
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    override fun invoke(
        param1: AnimatedContentScope,
        param2: NavBackStackEntry,
        param3: Composer,
        param4: Int,
    ) {
        // The cast relies on the composable lambda accepting the Composer and changed flags after
        // its receiver and argument.
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(param1, param2, param3, param4)
    }

    /**
     * The suppression covers the casts of the remembered callbacks to the function types
     * ShowSection takes.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(param2: NavBackStackEntry) {
        when (arity) {
            0 -> {
                // Without a "solutionId" argument the destination opens "membership".
                val solutionId = param2.arguments?.getString("solutionId") ?: "membership"
                // Reading the MutableState here makes a title change recompose this destination;
                // null falls back to the fixed title.
                val title = titleSource.value ?: "Example Parish Suite"
                // Each remembered callback has its own slot, rebuilt only on first composition or
                // when its keys change; otherwise children see a stable lambda.
                val onBack = remember(navigator) { NavigationRequester(navigator, 4) }
                // Keyed on all three captured objects, so replacing any one of them builds a new
                // handler.
                val onSelect = remember(sectionHandler, pagerState, navigator) {
                    TabDestinationHandler(sectionHandler, navigator, pagerState, 1)
                }
                // May be null; only this branch passes a section path, by name, to ShowSection.
                val section = param2.arguments?.getString("section")
                SectionDispatcher.ShowSection(
                    solutionId,
                    solutionState,
                    title,
                    onBack,
                    onSelect as (DeepLink) -> Unit,
                    sectionPath = section,
                )
            }
            else -> {
                // Same solutionId fallback as branch 0.
                val solutionId = param2.arguments?.getString("solutionId") ?: "membership"
                val title = titleSource.value ?: "Example Parish Suite"
                // Remembered per navigator like branch 0's back callback, and cast below to a
                // no-argument function for ShowSection.
                val onBack = remember(navigator) { ApprovalsNavAction(navigator, 3) }
                val onSelect = remember(sectionHandler, pagerState, navigator) {
                    // Same keys as branch 0, but a different integer is passed to the handler.
                    TabDestinationHandler(sectionHandler, navigator, pagerState, 4)
                }
                // No sectionPath is given, so ShowSection uses its own default for it.
                SectionDispatcher.ShowSection(
                    solutionId,
                    solutionState,
                    title,
                    onBack as () -> Unit,
                    onSelect as (DeepLink) -> Unit,
                )
            }
        }
    }
}
