package app.ministry

/** Fetches the proposals for the "all" scope. */
internal class LoadAllItems(
    private val viewModel: MinistryViewModel,
) {
    suspend fun load(): Any? {
        // Returns the raw result; callers must tell success from error themselves.
        return viewModel.api.getMinistryProposalsByScope("all")
    }
}
