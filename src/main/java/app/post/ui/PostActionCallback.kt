/*
 * Routes a single argument to PostFeedViewModel by kind: 0 selects a tab, 1 toggles an id in the
 * feed filter set, and any other kind bookmarks the id.
 */
package app.post.ui

import app.feed.FeedFilterState
import app.feed.PostFeedViewModel

class PostActionCallback(val viewModel: PostFeedViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> viewModel.selectTab(argument as FeedFilterState)
            1 -> {
                val id = argument as String
                val current = viewModel.feedFilter.value.toMutableSet()
                // Toggling {a, b} with b gives {a}, and with c gives {a, b, c}. toMutableSet works
                // on a new copy, so the previous set is left untouched.
                if (current.contains(id)) current.remove(id) else current.add(id)
                viewModel.feedFilter.value = current
                // On the saved tab, drop posts whose id is no longer in the set
                if (viewModel.selectedTab.value == FeedFilterState.SAVED) {
                    viewModel.posts.value = viewModel.posts.value.filter { current.contains(it.id) }
                }
            }

            else -> viewModel.bookmarkPost(argument as String)
        }
    }
}
