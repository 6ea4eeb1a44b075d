/*
 * Creates a post while holding the view model's isReportSending flag true for the whole call. It
 * refreshes the feed on success, before onResult(true), and reports failure through
 * onResult(false).
 */
package app.feed

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.CreateOnePostRequest

class CreatePostAction(
    private val viewModel: PostFeedViewModel,
    private val request: CreateOnePostRequest,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        viewModel.isReportSending.value = true
        try {
            val result = viewModel.repository.createPost(request)
            if (result is APIResult.Success) {
                viewModel.refreshFeed()
                onResult(true)
            } else {
                onResult(false)
            }
        } catch (_: Exception) {
            onResult(false)
        } finally {
            // This runs on success, failure and exception alike, so the flag is cleared on every
            // exit.
            viewModel.isReportSending.value = false
        }
    }
}
