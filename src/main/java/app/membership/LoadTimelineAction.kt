/*
 * Thin wrapper that returns the repository's membership journey result unchanged.
 */
package app.membership

class LoadTimelineAction(
    private val viewModel: MembershipViewModel
) {
    suspend operator fun invoke() = viewModel.repository.getMembershipJourney()
}
