/*
 * Reloads the first feed page for the selected tab, loading ministry departments first if none are
 * held yet, then replaces the posts and permission flags from the response. Errors set
 * errorMessage, and isLoadingPosts is cleared in finally.
 */
package app.feed

import com.melvaza.churchos.network.APIResult

/**
 * Refresh the feed — resets the cursor and re-fetches the first page.
 */
internal suspend fun PostFeedViewModel.feedRefresh() {
    isLoadingPosts.value = true
    errorMessage.value = null
    pendingPostId = null
    try {
        // Fetch ministry data to populate departments
        if (ministryUnits.value.isEmpty()) {
            when (val minResult = repository.getMinistry()) {
                is APIResult.Success -> ministryUnits.value = minResult.data.departments
                else -> {}
            }
        }
        // Fetch feed
        val tab = selectedTab.value.label
        // The saved tab fetches the for_you feed and filters it locally, so only saved posts found
        // on that first page appear.
        when (val result = if (tab == "saved") {
            repository.fetchFeedWithDefaults("for_you")
        } else {
            repository.fetchFeedWithDefaults(tab)
        }) {
            is APIResult.Success -> {
                if (tab == "saved") {
                    // The saved tab keeps only the fetched posts the user has saved
                    posts.value = result.data.posts.filter { savedPostIds.value.contains(it.id) }
                } else {
                    posts.value = result.data.posts
                    // Only non-saved tabs keep a next cursor; on the saved tab it stays null from
                    // the reset above.
                    pendingPostId = result.data.nextCursor
                }
                canPostToChurch.value = result.data.canPostOfficial ?: false
                canInteract.value = result.data.canPin ?: false
                canModerate.value = result.data.canModerate ?: false
            }
            is APIResult.Error -> errorMessage.value = result.message
            else -> {}
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not reported as an error.
        if (e is kotlinx.coroutines.CancellationException) throw e
        errorMessage.value = e.message ?: "Failed to load posts"
    } finally {
        isLoadingPosts.value = false
    }
}
