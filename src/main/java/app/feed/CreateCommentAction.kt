/*
 * Deletes a comment, sending a trimmed reason or null. On success it refetches the post's summary
 * and lowers that post's comment count in the feed list by one.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

class CreateCommentAction(
    private val viewModel: PostFeedViewModel,
    private val commentId: String,
    private val reason: String?,
    private val postId: String
) {
    suspend operator fun invoke() {
        try {
            // A blank reason is sent as null
            val trimmed = reason?.trim()?.takeIf { it.isNotBlank() }
            val result = viewModel.repository.deleteComment(commentId, trimmed)
            if (result is APIResult.Success) {
                viewModel.refetchPostSummary(postId)
                // The count is clamped with maxOf, so a post already at 0 stays at 0.
                viewModel._posts.value = viewModel._posts.value.map { post ->
                    if (post.id == postId) post.copy(commentsCount = maxOf(0, post.commentsCount - 1)) else post
                }
            }
        } catch (_: Exception) {
            // Failure: no state change
        }
    }
}
