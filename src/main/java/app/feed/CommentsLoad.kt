/*
 * Fetches up to 20 more comments after the given cursor and merges them into the shown post
 * detail, keeping the next-page cursor; API errors go to detailError.
 */
package app.feed

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.one.model.OneComment

/**
 * Load more comments for a post (pagination).
 */
internal suspend fun PostFeedViewModel.commentsLoad(postId: String, cursor: String) {
    isPrayerSaving.value = true
    try {
    when (val result = repository.listComments(postId, cursor, 20)) {
        is APIResult.Success -> {
            val current = postDetail.value
            // A page for a post that is no longer shown is dropped.
            if (current?.id == postId) {
                val newComments = current.comments + result.data.comments
                val seen = mutableSetOf<String>()
                val dedupedComments = mutableListOf<OneComment>()
                for (c in newComments) {
                    // The first occurrence of each id wins and order is kept: existing [a,b] plus
                    // page [b,c] gives [a,b,c].
                    if (seen.add(c.id)) dedupedComments.add(c)
                }
                postDetail.value = current.copy(
                    comments = dedupedComments,
                    nextCommentsCursor = result.data.nextCursor
                )
                selectedPostId = result.data.nextCursor
            }
        }
        is APIResult.Error -> detailError.value = result.message
        else -> {}
    }
    } finally {
        isPrayerSaving.value = false
    }
}
