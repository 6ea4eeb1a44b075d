/*
 * Sends a reaction for a post and copies the server's counts and user reaction into the feed list,
 * and into the open detail when it shows the same post. Any non-success result or thrown exception
 * instead calls applyLocalUndo with the previous reaction and counts that the caller passes in.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

private suspend fun PostFeedViewModel.updatePostReaction(
    postId: String,
    reactionType: String,
    previousReaction: String?,
    prevLikes: Int,
    prevAmens: Int,
    prevPrays: Int,
) {
    try {
        when (val result = repository.addReaction(postId = postId, reaction = reactionType)) {
            is APIResult.Success -> {
                // The server's totals replace the local values outright rather than adjusting
                // them.
                val re = result.data
                posts.value = posts.value.map {
                    if (it.id == postId) {
                        it.copy(
                            likesCount = re.likesCount,
                            amensCount = re.amensCount,
                            praysCount = re.praysCount,
                            totalReactionsCount = re.totalReactionsCount,
                            userReaction = re.userReaction,
                        )
                    } else {
                        it
                    }
                }
                // This check keeps a detail screen for a different post from being overwritten.
                if (postDetail.value?.id == postId) {
                    postDetail.value = postDetail.value?.copy(
                        likesCount = re.likesCount,
                        amensCount = re.amensCount,
                        praysCount = re.praysCount,
                        totalReactionsCount = re.totalReactionsCount,
                        userReaction = re.userReaction,
                    )
                }
            }
            else -> applyLocalUndo(postId, previousReaction, prevLikes, prevAmens, prevPrays)
        }
    } catch (_: Exception) {
        applyLocalUndo(postId, previousReaction, prevLikes, prevAmens, prevPrays)
    }
}
