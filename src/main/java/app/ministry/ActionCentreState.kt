/*
 * Holds the ministry lists and the optional volunteer overview, and derives counts from them;
 * every count treats a missing volunteer overview as zero.
 */
package app.ministry

import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse
import com.melvaza.churchos.ministry.model.MinistryEventItem
import com.melvaza.churchos.ministry.model.MinistryProposalItem
import com.melvaza.churchos.ministry.model.MinistryReportItem

data class ActionCentreState(
    val pendingProposals: List<MinistryProposalItem>,
    val draftProposals: List<MinistryProposalItem>,
    val pendingReports: List<MinistryReportItem>,
    val draftReports: List<MinistryReportItem>,
    val upcomingEvents: List<MinistryEventItem>,
    val overdueFollowUps: List<MinistryEventItem>,
    val volunteerOverview: VolunteerOverviewResponse?
) {
    /**
     * Drafts and upcoming events are left out of this sum. Example: 2 pending proposals, 1 pending
     * report, no follow-ups and a null overview give 3.
     */
    fun totalPendingCount(): Int =
        pendingProposals.size + pendingReports.size + overdueFollowUps.size +
            (volunteerOverview?.pendingIncomingCount ?: 0) + myPendingAssignmentCount() +
            (volunteerOverview?.conflicts?.size ?: 0)
    fun myPendingAssignmentCount(): Int = volunteerOverview?.myPendingAssignments?.size ?: 0
    /**
     * A slot counts as unfilled only while confirmedCount is below neededCount, so 3 of 4 counts
     * and 4 of 4 does not.
     */
    fun unfilledSlotCount(): Int = volunteerOverview?.slots?.count { it.confirmedCount < it.neededCount } ?: 0
}
