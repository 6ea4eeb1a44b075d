package app.feed

import com.melvaza.churchos.network.APIResult

/**
 * Load more feed posts (pagination) — appends to existing posts.
 */
internal suspend fun PostFeedViewModel.feedLoadMore(cursor: String) {
    // Failures leave posts and the cursor unchanged; only the refreshing flag is reset.
    isRefreshing.value = true
    try {
        val tab = selectedTab.value.label
        when (val result = repository.fetchFeedWithDefaults(tab, cursor)) {
            is APIResult.Success -> {
                // Appended as returned, with no deduplication.
                posts.value = posts.value + result.data.posts
                pendingPostId = result.data.nextCursor
            }
            else -> {}
        }
    } catch (e: Exception) {
        // Silent fail for load more
    } finally {
        isRefreshing.value = false
    }
}
