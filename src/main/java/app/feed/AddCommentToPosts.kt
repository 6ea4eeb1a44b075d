/*
 * Creates a comment on a post. On success it reloads that post's detail and adds one to its
 * commentsCount in the feed list. onResult gets true only for a success.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

internal suspend fun PostFeedViewModel.addCommentToPosts(postId: String, body: String, onResult: (Boolean) -> Unit) {
    isDetailSaving.value = true
    try {
        when (repository.createComment(postId, body)) {
            is APIResult.Success -> {
                // Muat semula butiran pos supaya senarai komen terkini dipaparkan.
                loadPostDetail(postId)
                posts.value = posts.value.map { p ->
                    if (p.id == postId) p.copy(commentsCount = p.commentsCount + 1) else p
                }
                onResult(true)
            }
            else -> onResult(false)
        }
    } catch (_: Exception) {
        onResult(false)
    } finally {
        // Runs on every path, exceptions included.
        isDetailSaving.value = false
    }
}
