/*
 * Supplies the composable body of two navigation destinations: arity 0 shows the moderation
 * content, any other arity the report detail screen. invoke forwards the navigation host's four
 * arguments to a composable lambda that calls Content. reportRepository is cast to whichever type
 * the chosen screen needs, so it must match the arity.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ministry.MinistryViewModel
import app.photos.OneApiClient
import app.post.ui.ModerationScreens
import ministry.ui.ReportDetailScreen

/**
 * Content of the moderation and report detail destinations, selected by [arity].
 */
internal class ReportRoute(
    private val reportRepository: Any?,
    private val navigator: NavController,
    private val arity: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Wrapping Content in a composable receiver lambda lets invoke reach it with the caller's
     * Composer and changed flags.
     */
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Content(it) }

    override fun invoke(
        param1: AnimatedContentScope,
        param2: NavBackStackEntry,
        param3: Composer,
        param4: Int,
    ) {
        // The cast relies on the composable lambda also accepting the Composer and changed flags
        // after its receiver and argument.
        @Suppress("UNCHECKED_CAST")
        (content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit).invoke(param1, param2, param3, param4)
    }

    @Composable
    fun Content(param2: NavBackStackEntry?) {
        when (arity) {
            0 -> {
                // Remembered per navigator, so recomposition hands the screen the same back
                // callback.
                val onBack = remember(navigator) { NavigationRequester(navigator, 7) }
                // Separate remembered slot for the open callback, keyed again on the navigator.
                val onOpen = remember(navigator) { RouteNavigator(navigator, 8) }
                ModerationScreens.ModerationContent(
                    reportRepository as OneApiClient,
                    onBack,
                    onOpen,
                )
            }
            else -> {
                // A missing entry or argument falls back to an empty report id rather than
                // failing.
                val reportId = param2?.arguments?.getString("reportId") ?: ""
                val onBack = remember(navigator) { NavigationRequester(navigator, 9) }
                // The screen title is the fixed string "Report".
                ReportDetailScreen(
                    reportId,
                    "Report",
                    reportRepository as MinistryViewModel,
                    onBack,
                )
            }
        }
    }
}
