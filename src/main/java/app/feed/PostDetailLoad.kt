/*
 * Fetches one post with its comments into postDetail, clearing any earlier detail error first and
 * toggling isDetailLoading around the call; API failures and exceptions set detailError, while
 * cancellation is rethrown.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

/**
 * Load post details (including comments) for a specific post.
 */
internal suspend fun PostFeedViewModel.postDetailLoad(postId: String) {
    isDetailLoading.value = true
    detailError.value = null
    try {
        when (val result = repository.getPost(postId)) {
            is APIResult.Success -> {
                // Replaces the whole detail, discarding any comments paged in earlier.
                postDetail.value = result.data.post
                selectedPostId = result.data.post.nextCommentsCursor
            }
            is APIResult.Error -> detailError.value = result.message
            else -> {}
        }
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        detailError.value = e.message ?: "Failed to load post details"
    } finally {
        isDetailLoading.value = false
    }
}
