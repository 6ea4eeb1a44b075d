package app.feed

import com.melvaza.churchos.network.APIResult

class ReportPostAction(
    private val viewModel: PostFeedViewModel,
    private val postId: String,
    private val reason: String?,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        // A blank reason is sent as null
        val trimmed = reason?.trim()?.takeIf { it.isNotBlank() }
        // Nothing here catches an exception from deletePost, so onResult would then not be called.
        val result = viewModel.repository.deletePost(postId, trimmed)
        if (result is APIResult.Success) {
            viewModel._posts.value = viewModel._posts.value.filterNot { it.id == postId }
            // The open detail is cleared only when it shows this post.
            viewModel._postDetail.value?.let { detail ->
                if (detail.id == postId) viewModel._postDetail.value = null
            }
            onResult(true)
        } else {
            // Only an Error result sets both error messages. Other non-Success results just report
            // false.
            if (result is APIResult.Error) {
                viewModel._errorMessage.value = result.message
                viewModel._detailError.value = result.message
            }
            onResult(false)
        }
    }
}
