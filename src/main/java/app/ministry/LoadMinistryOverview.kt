/*
 * Builds the ministry action-centre summary. It starts six fetches at once on the given scope,
 * awaits them, and treats any non-success result as empty, or as null for the volunteer overview.
 * Drafts are picked out by status. Sunday rota events that were created automatically are dropped.
 * The remaining events become two lists: events starting within the next 30 days, and past events
 * whose follow-up is not completed and is either due or unscheduled. The result goes into
 * actionCentreState, and isLoading is reset in finally even if an await throws.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.MinistryEventItem
import com.melvaza.churchos.ministry.model.MinistryProposalItem
import com.melvaza.churchos.ministry.model.MinistryReportItem
import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.time.Instant
import java.time.LocalDate
import java.time.Year

class LoadMinistryOverview(private val viewModel: MinistryViewModel) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        try {
            val year = Year.now().value
            val localDate = LocalDate.now()
            // All six requests are launched before the first await, so they run concurrently;
            // awaiting them in sequence below does not serialise the network calls.
            val pendingProposalsDeferred = scope.async { viewModel.fetchPendingProposals() }
            val proposalsDeferred = scope.async { viewModel.fetchProposals() }
            val pendingReportsDeferred = scope.async { viewModel.fetchPendingReports() }
            val reportsDeferred = scope.async { viewModel.fetchReports() }
            val eventsDeferred = scope.async { viewModel.fetchEvents(year) }
            val overviewDeferred = scope.async { viewModel.fetchVolunteerOverview(year, localDate) }

            // A failure in any one fetch only empties its own list, so the summary still renders
            // with partial data.
            val pendingProposals: List<MinistryProposalItem> = (pendingProposalsDeferred.await() as? APIResult.Success)?.data?.proposals ?: listOf()
            val proposals: List<MinistryProposalItem> = (proposalsDeferred.await() as? APIResult.Success)?.data?.proposals ?: listOf()
            
            val pendingReports: List<MinistryReportItem> = (pendingReportsDeferred.await() as? APIResult.Success)?.data?.reports ?: listOf()
            val reports: List<MinistryReportItem> = (reportsDeferred.await() as? APIResult.Success)?.data?.reports ?: listOf()
            
            val events: List<MinistryEventItem> = (eventsDeferred.await() as? APIResult.Success)?.data?.events ?: listOf()
            val volunteerOverview: VolunteerOverviewResponse? = (overviewDeferred.await() as? APIResult.Success)?.data

            // Drafts come from the full proposal list, while pending items come from their own
            // fetch.
            val draftProposals: List<MinistryProposalItem> = proposals.filter { proposal -> proposal.status == "draft" }
            val draftReports: List<MinistryReportItem> = reports.filter { report -> report.status == "draft" }
            
            // Only an exact description match is removed; any other text keeps the event.
            val normalizedEvents: List<MinistryEventItem> = events.filter { event -> event.description != "Auto-created for Sunday serving rota" }
            val now = System.currentTimeMillis()
            // The trailing L makes the product Long: 2,592,000 seconds times 1000 gives
            // 2,592,000,000 ms, which is above Int's maximum of 2,147,483,647.
            val thirtyDaysMs = 30 * 24 * 60 * 60 * 1000L
            
            // Both ends of the window are inclusive, and an event whose start cannot be parsed is
            // never counted as upcoming.
            val upcomingEvents: List<MinistryEventItem> = normalizedEvents.filter { event ->
                val startMs = event.startAt.parseIsoToEpochMillis() ?: return@filter false
                return@filter now <= startMs && startMs <= now + thirtyDaysMs
            }
            
            // An event that started yesterday, has status "pending" and no parsable follow-up date
            // counts as overdue; a future follow-up date keeps it out.
            val overdueFollowUps: List<MinistryEventItem> = normalizedEvents.filter { event ->
                val startMs = event.startAt.parseIsoToEpochMillis() ?: return@filter false
                val followUpDueMs = event.nextFollowUpAt.parseIsoToEpochMillis()
                return@filter event.followUpStatus != "completed" && startMs < now && (followUpDueMs == null || followUpDueMs <= now)
            }

            viewModel.actionCentreState.value = ActionCentreState(
                pendingProposals = pendingProposals,
                draftProposals = draftProposals,
                pendingReports = pendingReports,
                draftReports = draftReports,
                upcomingEvents = upcomingEvents,
                overdueFollowUps = overdueFollowUps,
                volunteerOverview = volunteerOverview,
            )
        } finally {
            viewModel.isLoading.value = false
        }
    }

    // Timestamps without an explicit zone are treated as UTC; unparsable or missing values give null.
    private fun String?.parseIsoToEpochMillis(): Long? {
        if (this == null) {
            return null
        }
        return try {
            Instant.parse(if (endsWith("Z") || contains("+")) this else "${this}Z").toEpochMilli()
        } catch (e: Exception) {
            null
        }
    }
}
