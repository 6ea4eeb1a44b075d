/*
 * Makes the same repository membership report call as LoadMembershipReportAction.
 */
package app.membership

class LoadStatsAction(
    private val viewModel: MembershipViewModel
) {
    suspend operator fun invoke() =
        viewModel.repository.getMembershipReport()
}
