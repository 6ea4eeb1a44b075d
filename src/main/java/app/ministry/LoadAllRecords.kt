package app.ministry

/**
 * Fetches reports for the "all" scope and returns the raw result.
 */
internal class LoadAllRecords(
    private val viewModel: MinistryViewModel,
) {
    suspend fun load(): Any? {
        return viewModel.api.getMinistryReportsByScope("all")
    }
}
