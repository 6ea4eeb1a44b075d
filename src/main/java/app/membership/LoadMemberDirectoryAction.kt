/*
 * Thin wrapper that returns the repository's member directory result unchanged.
 */
package app.membership

class LoadMemberDirectoryAction(
    private val viewModel: MembershipViewModel
) {
    suspend operator fun invoke() =
        viewModel.repository.getMemberDirectory()
}
