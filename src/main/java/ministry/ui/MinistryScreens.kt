package ministry.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.api.resume.MinistryApiClient
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import app.ui.SolutionScreen
import com.melvaza.churchos.domain.model.SolutionCatalog

object MinistryScreens {
    /**
     * The ministry solution (SectionDispatcher, section "ministry"): the catalog's tab bar (home,
     * departments, teams, activities, ministries, profile) over MinistryTabHost. A sectionPath that
     * names one of the tabs opens on it, a department key opens that department; any other opens home.
     * "volunteers" (Home's rota-invite nudge) opens My Profile, where the invitations and duties are.
     */
    @Composable
    fun ministryRoute(onReturnToChurchOS: () -> Unit, session: SessionViewModel, sectionPath: String?) {
        val viewModel = remember(session) { MinistryViewModel(MinistryApiClient(session.apiClient)) }
        val definition = SolutionCatalog.findById("ministry") ?: SolutionCatalog.solutions[0]
        var selectedTab by rememberSaveable {
            mutableStateOf((if (sectionPath == "volunteers") "profile" else sectionPath)?.takeIf { path -> definition.tabs.any { it.id == path } } ?: "home")
        }
        // A department key (DeepLinkRouter.departmentKey, e.g. the hub's "department:finance:42") opens that unit.
        val backStack = remember {
            mutableStateListOf<Any>().apply {
                sectionPath?.takeIf { it.startsWith("department:") }?.let { add(CellGroup(it.substringAfterLast(':'), "")) }
            }
        }
        val member by session.currentMember.collectAsState()
        // Loaded once per view model: the lists of every tab and the action centre's counts (home reloads the centre each time it shows).
        LaunchedEffect(viewModel) {
            viewModel.load()
            viewModel.loadActionCentre()
        }
        // Back first leaves a pushed screen, then returns to home; from home it leaves the module.
        BackHandler(enabled = backStack.isNotEmpty() || selectedTab != "home") {
            if (backStack.isNotEmpty()) backStack.removeAt(backStack.lastIndex) else selectedTab = "home"
        }
        SolutionScreen.SolutionContent(definition, definition.title, onReturnToChurchOS, selectedTab, { tab ->
            backStack.clear()
            selectedTab = tab
        }) {
            MinistryTabHost(selectedTab, backStack, viewModel, member?.id)
        }
    }
}
