/*
 * Deletes a comment without a reason. On success it refetches the post summary and lowers that
 * post's comment count in the feed list by one, never below 0. Exceptions are swallowed and leave
 * state unchanged.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

class DeleteCommentAction(private val viewModel: PostFeedViewModel, private val commentId: String, private val postId: String) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.repository.deleteComment(commentId)
            if (result is APIResult.Success) {
                viewModel.refetchPostSummary(postId)
                viewModel._posts.value = viewModel._posts.value.map { post ->
                    if (post.id == postId) post.copy(commentsCount = maxOf(0, post.commentsCount - 1)) else post
                }
            }
        } catch (_: Exception) {
            // Failure: no state change
        }
    }
}
