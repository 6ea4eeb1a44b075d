package app.feed

import com.melvaza.churchos.network.APIResult
import org.json.JSONObject

class ReportPostAction(
    private val viewModel: PostFeedViewModel,
    private val postId: String,
    private val reason: String?,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        // A blank reason is left out of the report, and the server then refuses it.
        val trimmed = reason?.trim()?.takeIf { it.isNotBlank() }
        // Nothing here catches an exception from the report, so onResult would then not be called.
        val report = JSONObject().put("targetType", "post").put("targetId", postId).put("reason", trimmed)
        val result = viewModel.repository.apiClient.executeRaw("/api/one/report", "POST", report.toString())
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
