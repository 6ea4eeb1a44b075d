/*
 * Thin wrapper that returns the repository's membership report result unchanged.
 */
package app.membership

class LoadMembershipReportAction(
    private val viewModel: MembershipViewModel
) {
    suspend operator fun invoke() =
        viewModel.repository.getMembershipReport()
}
