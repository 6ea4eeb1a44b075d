/*
 * Thin wrapper that returns the repository's newcomers result unchanged.
 */
package app.membership

class LoadNewcomersAction(
    private val viewModel: MembershipViewModel
) {
    suspend operator fun invoke() =
        viewModel.repository.getNewcomers()
}
