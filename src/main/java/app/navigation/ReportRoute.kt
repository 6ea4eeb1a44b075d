package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ministry.MinistryViewModel
import app.photos.OneApiClient
import app.post.ui.ModerationScreens
import ministry.ui.MinistryScreens

/**
 * Content of the moderation and report detail destinations, selected by [arity].
 */
internal class ReportRoute(
    private val reportRepository: Any?,
    private val navigator: NavController,
    private val arity: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        param1: AnimatedContentScope,
        param2: NavBackStackEntry,
        param3: Composer,
        param4: Int,
    ) {
        // reportRepository is untyped: arity 0 needs a OneApiClient, any other arity a
        // MinistryViewModel; a null or different object fails the cast.
        when (arity) {
            0 -> {
                param3.startReplaceGroup(-237763761)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 7)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                // Separate group for the open callback, keyed again on the navigator for the same
                // slot reasons as the back callback.
                param3.startReplaceGroup(-237761574)
                val navigatorChangedAgain = param3.changedInstance(navigator)
                var onOpen = param3.rememberedValue()
                if (navigatorChangedAgain || onOpen == Composer.Empty) {
                    onOpen = RouteNavigator(navigator, 8)
                    param3.updateRememberedValue(onOpen)
                }
                param3.endReplaceGroup()
                // The client's stability value is passed in the last position, where the other
                // screen calls pass their int flags.
                val stability = OneApiClient.`$stable`
                ModerationScreens.ModerationContent(
                    reportRepository as OneApiClient,
                    onBack as () -> Unit,
                    onOpen as (String) -> Unit,
                    param3,
                    stability,
                )
            }
            else -> {
                // A missing reportId becomes an empty string; the title is always "Report".
                val reportId = param2.arguments?.getString("reportId") ?: ""
                param3.startReplaceGroup(-237729457)
                val navigatorChanged = param3.changedInstance(navigator)
                var onBack = param3.rememberedValue()
                if (navigatorChanged || onBack == Composer.Empty) {
                    onBack = NavigationRequester(navigator, 9)
                    param3.updateRememberedValue(onBack)
                }
                param3.endReplaceGroup()
                MinistryScreens.ReportDetailScreen(
                    reportId,
                    "Report",
                    reportRepository as MinistryViewModel,
                    onBack as () -> Unit,
                    param3,
                    560,
                )
            }
        }
    }
}
