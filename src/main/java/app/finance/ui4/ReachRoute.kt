package app.finance.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.attendance2.AttendanceViewModel
import app.campaign.CampaignViewModel
import app.membership.MembershipViewModel
import app.ministry.MinistryViewModel
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.reach.model.OutreachCampaignRecord
import ministry.ui.MinistryScreens

/** A place pushed over the reach tabs; Back pops it. */
sealed interface ReachDestination
/** One of the tab screens, opened from the overview's cards. */
data class ReachTabDestination(val route: String) : ReachDestination
/** The ministry module's department teams, opened from the Team screen. */
data object MinistryDirectoryDestination : ReachDestination

/**
 * The reach module's body: [topEntry] when one is pushed, else the [route] tab's screen (home,
 * campaigns, activities, outcomes, team, profile).
 */
@Composable
fun ReachRouteContent(
    topEntry: ReachDestination?,
    directoryViewModel: MinistryViewModel,
    session: SessionViewModel,
    apiClient: APIClient,
    eventsViewModel: AttendanceViewModel,
    membersViewModel: MembershipViewModel,
    viewModel: CampaignViewModel,
    route: String,
    backStack: SnapshotStateList<ReachDestination>,
    onCreateCampaign: () -> Unit,
    onSelectCampaign: (OutreachCampaignRecord) -> Unit,
) {
    if (topEntry == MinistryDirectoryDestination) {
        MinistryScreens.ministryRoute({ backStack.removeAt(backStack.lastIndex) }, session, "departments")
        return
    }
    val open: (String) -> Unit = { backStack.add(ReachTabDestination(it)) }
    when ((topEntry as? ReachTabDestination)?.route ?: route) {
        "campaigns" -> showCampaigns(viewModel, onSelectCampaign, onCreateCampaign)
        "activities" -> showCommunityActivities(viewModel, onSelectCampaign)
        "outcomes" -> showOutcomes(viewModel, onSelectCampaign)
        "team" -> showTeamSection(viewModel) { backStack.add(MinistryDirectoryDestination) }
        else -> showReachOverview(
            viewModel,
            onOpenCampaigns = { open("campaigns") },
            onOpenActivities = { open("activities") },
            onOpenOutcomes = { open("outcomes") },
            onOpenTeam = { open("team") },
            onCreateCampaign = onCreateCampaign,
        )
    }
}
