package app.finance.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.membership.MembershipViewModel
import app.network.service.MembershipApi
import app.notifications.SessionViewModel
import app.ui.church.CareRequestScreen
import com.melvaza.churchos.membership.model.HouseholdMineInfo
import com.melvaza.churchos.membership.model.HouseholdRecord
import com.melvaza.churchos.network.APIClient

/** The membership module as the church workspace opens it (solution "membership"). */
@Composable
fun MembershipRoute(onReturnToChurchOS: () -> Unit, viewModel: SessionViewModel, sectionPath: String?) =
    MembershipSolutionScreen(viewModel, onReturnToChurchOS, sectionPath)

/** A place pushed over the membership tabs; Back pops it. */
sealed interface MembershipDestination
data object CareInboxDestination : MembershipDestination
data object CareDestination : MembershipDestination
data object WaterBaptismDestination : MembershipDestination
data class MemberDestination(val memberId: String) : MembershipDestination
data class HouseholdDestination(val householdId: String) : MembershipDestination

/** The caller's own household as the household list shows it. */
val HouseholdMineInfo.household: HouseholdRecord
    get() = HouseholdRecord(id, name, headName = headName, spouseName = spouseName, memberCount = members.size)

/**
 * The membership module's body: the destination on top of [backStack], else the [selectedTab]'s
 * screen (home, people, newcomers, families, profile).
 */
@Composable
fun MembershipTabHost(
    selectedTab: String,
    backStack: SnapshotStateList<MembershipDestination>,
    viewModel: MembershipViewModel,
    careRepository: MembershipApi,
    session: SessionViewModel,
    client: APIClient,
    newcomersEnabled: Boolean,
    onSelectTab: (String) -> Unit,
) {
    val pop: () -> Unit = { backStack.removeAt(backStack.lastIndex) }
    val openMember: (String) -> Unit = { backStack.add(MemberDestination(it)) }
    when (val top = backStack.lastOrNull()) {
        CareInboxDestination -> CareRequestScreen(viewModel, pop, canViewCare = true)
        CareDestination -> CareRequestScreen(viewModel, pop)
        WaterBaptismDestination -> BaptismScreens.BaptismScreen(session, pop)
        is HouseholdDestination -> HouseholdDetailScreen(top.householdId, viewModel, pop, openMember)
        else -> when (selectedTab) {
            "people" -> MemberDirectoryContent(viewModel) { openMember(it.id) }
            "newcomers" -> NewcomersContent(viewModel, { }, { })
            "families" -> HomeContent(viewModel) { backStack.add(HouseholdDestination(it.id)) }
            else -> OverviewContent(
                viewModel,
                onNavigateMemberDirectory = { onSelectTab("people") },
                onNavigateHouseholds = { onSelectTab("families") },
                onNavigateNewcomers = if (newcomersEnabled) ({ onSelectTab("newcomers") }) else null,
                onNavigateMembershipJourney = { },
                onNavigateWaterBaptism = { backStack.add(WaterBaptismDestination) },
                onNavigatePrayerCareRequests = { backStack.add(CareDestination) },
                onNavigateMinistries = { },
                onNavigateMembershipReports = { },
                onNavigateStaff = { },
                initialRoute = null,
                client = client,
            )
        }
    }
}
