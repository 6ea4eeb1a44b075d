/*
 * Blocks a member through a raw POST to the block endpoint and, on success, removes that member's
 * content from the view model's shared state. Their posts leave the feed list, and their comments
 * leave the open post detail. The callback then receives the outcome, after any state update.
 */
package app.feed

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OnePost
import com.melvaza.churchos.one.model.OnePostDetail
import org.json.JSONObject

class BlockMemberAction(
    private val viewModel: PostFeedViewModel,
    private val memberId: String,
    private val onComplete: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        val apiClient: APIClient = viewModel.repository.apiClient
        val body = JSONObject().put("memberId", memberId).toString()
        val result = apiClient.executeRaw("/api/one/block", "POST", body)
        val success = result is APIResult.Success
        if (success) {
            viewModel._posts.value = viewModel._posts.value.filterNot { post: OnePost -> post.author.id == memberId }
            viewModel._postDetail.value?.let { detail: OnePostDetail ->
                if (detail.author.id != memberId) {
                    val filtered = detail.comments.filterNot { comment: OneComment -> comment.author.id == memberId }
                    // The count drops by the number of comments removed; for example, 10 with 3
                    // loaded from this member becomes 7, and it is clamped at 0.
                    viewModel._postDetail.value = detail.copy(
                        commentsCount = maxOf(0, detail.commentsCount - (detail.comments.size - filtered.size)),
                        comments = filtered
                    )
                }
            }
        }
        onComplete(success)
    }
}
