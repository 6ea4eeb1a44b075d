/*
 * Fills the feed's lazy list with exactly one of four contents, chosen in order: a loading item,
 * an error item with retry, an empty-message item, or one item per post. The first three apply
 * only when posts is empty, so posts already present stay visible while loading or after an error.
 * Only the last branch uses the callbacks, session and saved ids, handing them all to
 * PostItemContent.
 */
package app.post.ui

import app.finance.ui3.ContentComparison
import app.finance.ui3.ListItemContent
import app.finance.ui3.ListItemGetter
import com.melvaza.churchos.one.model.OnePost
import ministry.ui.MappingLambda

/**
 * Lazy column content for the post feed: a loading item, an error item, an empty item,
 * or one item per post.
 */
class PostListContent(
    val isLoading: Boolean,
    val posts: List<OnePost>,
    val errorMessage: String?,
    val onRetry: () -> Unit,
    val emptyMessage: String,
    val currentFilter: String,
    val session: t2.j_2,
    val savedPostIds: Set<String>,
    val currentUserId: String,
    val onOpenPost: Function1<Any?, Unit>,
    val onReact: Function2<Any?, Any?, Unit>,
    val onShare: Function1<Any?, Unit>,
    val isBusy: Boolean,
    val onReport: Function1<Any?, Unit>,
    val onBlock: Function1<Any?, Unit>,
    val onDelete: Function1<Any?, Unit>,
    val onSave: Function1<Any?, Unit>,
    val onLike: Function1<Any?, Unit>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // A local copy, so every check and the item count below read the same list.
        val posts = this.posts
        if (isLoading && posts.isEmpty()) {
            // For example, isLoading true with two posts skips this branch and the two posts are
            // shown.
            androidx.compose.foundation.lazy.LazyListScope.g(scope, null, ComposableSingletonsSettings.lambdaI, 3)
        } else {
            val errorMessage = this.errorMessage
            // With no posts, an error takes precedence over the empty message; with any posts
            // present, the error text is not shown.
            if (errorMessage != null && posts.isEmpty()) {
                androidx.compose.foundation.lazy.LazyListScope.g(scope, null, D0.e_2(ContentComparison(errorMessage, onRetry, 2), true, 47435890), 3)
            } else if (posts.isEmpty()) {
                androidx.compose.foundation.lazy.LazyListScope.g(scope, null, D0.e_2(ListItemContent(emptyMessage, 27), true, -1764131311), 3)
            } else {
                // The count, key, getter and item content all receive this same posts list, so
                // index i refers to the same post in each.
                val mapping = MappingLambda(7)
                // isBusy, not isLoading, is what every card receives as its loading flag.
                scope.h(
                    posts.size,
                    PostItemKey(mapping, 0, posts),
                    ListItemGetter(28, posts),
                    D0.e_2(
                        PostItemContent(
                            posts, currentFilter, session, savedPostIds, currentUserId, onOpenPost, onReact,
                            onShare, isBusy, onReport, onBlock, onDelete, onSave, onLike
                        ),
                        true,
                        -632812321
                    )
                )
            }
        }
    }
}
