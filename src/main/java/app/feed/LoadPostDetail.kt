/*
 * Restores a post, then refreshes the feed and reloads the open detail if it shows that post; an
 * error message goes to both error fields.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

private suspend fun PostFeedViewModel.restorePost(postId: String) {
    when (val result = repository.restorePost(postId)) {
        is APIResult.Success -> {
            refreshFeed()
            if (postDetail.value?.id == postId) loadPostDetail(postId)
        }
        is APIResult.Error -> {
            errorMessage.value = result.message
            detailError.value = result.message
        }
        else -> {}
    }
}
