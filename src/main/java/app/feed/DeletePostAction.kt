/*
 * Deletes a post on the server and, on success, drops it from the feed list before calling
 * onResult(true). A failed result or a thrown exception gives onResult(false) and changes no
 * state.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

class DeletePostAction(
    private val viewModel: PostFeedViewModel,
    private val postId: String,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.repository.deletePost(postId)
            if (result is APIResult.Success) {
                viewModel._posts.value = viewModel._posts.value.filterNot { it.id == postId }
                onResult(true)
            } else {
                onResult(false)
            }
        } catch (_: Exception) {
            onResult(false)
        }
    }
}
