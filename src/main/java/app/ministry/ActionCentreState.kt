package app.ministry

import com.melvaza.churchos.ministry.model.VolunteerOverviewResponse

data class ActionCentreState(
    val pendingProposals: List<BudgetProposal>,
    val draftProposals: List<BudgetProposal>,
    val pendingReports: List<FinancialReport>,
    val draftReports: List<FinancialReport>,
    val upcomingEvents: List<MinistryEvent>,
    val overdueFollowUps: List<MinistryFollowUp>,
    val volunteerOverview: VolunteerOverviewResponse?
) {
    /**
     * Drafts and upcoming events are not counted. A missing overview adds zero.
     */
    fun totalPendingCount(): Int =
        pendingProposals.size + pendingReports.size + overdueFollowUps.size +
            (volunteerOverview?.pendingIncomingCount ?: 0) + myPendingAssignmentCount() +
            (volunteerOverview?.conflicts?.size ?: 0)
    fun myPendingAssignmentCount(): Int = volunteerOverview?.myPendingAssignments?.size ?: 0
    /**
     * A slot counts as unfilled while confirmed is below needed. For example, 2 of 3 counts and 3
     * of 3 does not.
     */
    fun unfilledSlotCount(): Int = volunteerOverview?.slots?.count { it.confirmedCount < it.neededCount } ?: 0
}
