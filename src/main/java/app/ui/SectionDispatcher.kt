package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.management.ui.ManagementScreens
import app.navigation.DeepLink
import app.notifications.SessionViewModel

/**
 * Maps a section name to the matching Compose screen. [onNavigate] opens another place of the
 * church workspace (a tab, a module or an item) through the shell's navigation.
 *
 * Supported sections: governance, organization, leadership, communications,
 * management, growth, membership, ministry, outreach, reach, bible, finance and one;
 * any other section opens membership.
 */
object SectionDispatcher {
    /**
     * Nothing is drawn when viewModel is null. Modifier is accepted but never applied to any
     * screen.
     */
    @Composable
    fun ShowSection(
        section: String,
        viewModel: SessionViewModel?,
        title: String,
        onReturnToChurchOS: () -> Unit,
        onNavigate: (DeepLink) -> Unit,
        modifier: Modifier = Modifier,
        sectionPath: String? = null
    ) {
        // Nothing is shown without a view model
        if (viewModel == null) return
        // Matching ignores case; Kotlin's lowercase() is locale-invariant, so "FINANCE" and
        // "Finance" both open finance. Unknown names fall through to membership.
        when (section.lowercase()) {
            // Governance & Leadership map to the management screens
            "governance", "organization", "leadership" ->
                ManagementScreens.showChurchOsManagement(viewModel, onReturnToChurchOS, onNavigate, sectionPath ?: section.lowercase())

            // Communications open the management screens at announcements by default
            "communications" ->
                ManagementScreens.showChurchOsManagement(viewModel, onReturnToChurchOS, onNavigate, sectionPath ?: "announcements")

            // Organization management hub
            "management" ->
                ManagementScreens.showChurchOsManagement(viewModel, onReturnToChurchOS, onNavigate, sectionPath)

            // Growth shares the main screen with bible
            "growth" ->
                app.finance.ui4.showMainScreen(viewModel, onReturnToChurchOS)

            // Core modules
            "membership" ->
                app.finance.ui4.MembershipRoute(onReturnToChurchOS, viewModel, sectionPath)
            "ministry" ->
                ministry.ui.MinistryScreens.ministryRoute(onReturnToChurchOS, viewModel, sectionPath)
            "outreach", "reach" ->
                app.finance.ui4.showReachScreen(viewModel, onReturnToChurchOS)
            "bible" ->
                app.finance.ui4.showMainScreen(viewModel, onReturnToChurchOS)
            "finance" ->
                app.finance.ui3.FinanceScreen(onReturnToChurchOS, viewModel, sectionPath)
            "one" -> {
                BackHandler(onBack = onReturnToChurchOS)
                app.finance.ui4.showFeedScreen(viewModel)
            }

            // Fallback: default to membership
            else ->
                app.finance.ui4.MembershipRoute(onReturnToChurchOS, viewModel, sectionPath)
        }
    }
}
