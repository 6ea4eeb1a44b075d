package app.ministry

/** Fetches the pending records. */
internal class LoadPendingItems(
    private val viewModel: MinistryViewModel,
) {
    suspend fun load(): Any? {
        // Asks the reports endpoint for the "pending" scope; the result is returned unexamined.
        return viewModel.api.getMinistryReportsByScope("pending")
    }
}
