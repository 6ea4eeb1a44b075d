/*
 * Renders one feed row: it takes the post at the lazy-list index, checks whether that post's id is
 * in savedPostIds and whether its author is the current user, and wraps each of the eight
 * callbacks together with that post. Each wrapper is the value read by M, replaced and passed to
 * g0 only when composer.g on the callback or composer.i on the post is true, or when M gave
 * Composer.Empty. All wrappers, the post, filter, session and the three flags then go to
 * OnePostComponents.showPostCard.
 */
package app.post.ui

import app.finance.ui4.OnePostComponents
import app.ui.reactions.ReactionLambda
import com.melvaza.churchos.one.model.OnePost

/** Lazy list item showing the post at the given index with remembered action callbacks. */
class PostItemContent(
    val posts: List<OnePost>,
    val currentFilter: String,
    val session: t2.j_2,
    val savedPostIds: Set<String>,
    val currentUserId: String,
    val onOpenPost: Function1<Any?, Unit>,
    val onReact: Function2<Any?, Any?, Unit>,
    val onShare: Function1<Any?, Unit>,
    val isLoading: Boolean,
    val onReport: Function1<Any?, Unit>,
    val onBlock: Function1<Any?, Unit>,
    val onDelete: Function1<Any?, Unit>,
    val onSave: Function1<Any?, Unit>,
    val onLike: Function1<Any?, Unit>
) : (androidx.compose.foundation.lazy.a_2, Int, androidx.compose.runtime.Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: androidx.compose.foundation.lazy.a_2, index: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
        // When the bits of 6 in changed are clear, dirty is changed ORed with 4 if
        // composer.g(item) is true and with 2 otherwise; for example, changed 0 with g false gives
        // 2.
        val dirty = if ((changed and 6) == 0) (if (composer.g(item)) 4 else 2) or changed else changed
        // The index is handled the same way in the 0x30 bits, adding 32 if composer.e(index) is
        // true and 16 otherwise; continuing the example, 2 becomes 18.
        val dirtyWithIndex = if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty
        // The mask 0x93 keeps bits 128, 16, 2 and 1, so the body is skipped only when 128, 16 and
        // 2 are set, 1 is clear and D() is true; changed 128 with both checks false gives 130,
        // then 146, which matches, while the earlier 18 does not.
        if ((dirtyWithIndex and 0x93) == 146 && composer.D()) {
            composer.Q()
        } else {
            // The get throws IndexOutOfBoundsException for an index outside posts, so the item
            // count given to the lazy list must equal this list's size.
            val post = posts[index]
            // Opens the outer group that the q(false) after showPostCard closes; each inner W
            // below is closed by its own q(false) before the next one opens.
            composer.W(369975571)
            val id = post.id
            // The saved state is a plain set lookup, so any post id absent from savedPostIds shows
            // as not saved.
            val contains = savedPostIds.contains(id)
            // Exact, case-sensitive string equality between the author's id and currentUserId.
            val isAuthor = post.author.id == currentUserId

            composer.W(289037655)
            val openPost = onOpenPost
            // Each wrapper captures both the callback and the post, so it is rebuilt when either
            // check is true; otherwise the stored wrapper is reused and showPostCard gets the same
            // instance.
            val openChanged = composer.g(openPost) or composer.i(post)
            var openValue = composer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            if (openChanged || openValue == empty) {
                // Each PostActionLambda gets a distinct third argument: 0 here, then 1 for share,
                // 2 report, 3 block, 4 delete, 5 save and 6 like; each number must stay paired
                // with the same callback.
                openValue = PostActionLambda(openPost, post, 0)
                composer.g0(openValue)
            }
            val openAction = openValue as () -> Unit
            composer.q(false)

            composer.W(289039603)
            val react = onReact
            val reactChanged = composer.g(react) or composer.i(post)
            var reactValue = composer.M()
            if (reactChanged || reactValue == empty) {
                // Reactions use ReactionLambda with 12 and the post as its last argument, and the
                // result is cast to a one-argument function even though onReact takes two.
                reactValue = ReactionLambda(react, 12, post)
                composer.g0(reactValue)
            }
            val reactAction = reactValue as Function1<Any?, Unit>
            composer.q(false)

            composer.W(289042455)
            val share = onShare
            val shareChanged = composer.g(share) or composer.i(post)
            var shareValue = composer.M()
            if (shareChanged || shareValue == empty) {
                shareValue = PostActionLambda(share, post, 1)
                composer.g0(shareValue)
            }
            val shareAction = shareValue as () -> Unit
            composer.q(false)

            composer.W(289045811)
            val report = onReport
            val reportChanged = composer.g(report) or composer.i(post)
            var reportValue = composer.M()
            if (reportChanged || reportValue == empty) {
                reportValue = PostActionLambda(report, post, 2)
                composer.g0(reportValue)
            }
            val reportAction = reportValue as () -> Unit
            composer.q(false)

            composer.W(289047473)
            val block = onBlock
            val blockChanged = composer.g(block) or composer.i(post)
            var blockValue = composer.M()
            if (blockChanged || blockValue == empty) {
                blockValue = PostActionLambda(block, post, 3)
                composer.g0(blockValue)
            }
            val blockAction = blockValue as () -> Unit
            composer.q(false)

            composer.W(289049172)
            val delete = onDelete
            val deleteChanged = composer.g(delete) or composer.i(post)
            var deleteValue = composer.M()
            if (deleteChanged || deleteValue == empty) {
                deleteValue = PostActionLambda(delete, post, 4)
                composer.g0(deleteValue)
            }
            val deleteAction = deleteValue as () -> Unit
            composer.q(false)

            composer.W(289050931)
            val save = onSave
            val saveChanged = composer.g(save) or composer.i(post)
            var saveValue = composer.M()
            if (saveChanged || saveValue == empty) {
                saveValue = PostActionLambda(save, post, 5)
                composer.g0(saveValue)
            }
            val saveAction = saveValue as () -> Unit
            composer.q(false)

            composer.W(289052623)
            val like = onLike
            val likeChanged = composer.g(like) or composer.i(post)
            var likeValue = composer.M()
            if (likeChanged || likeValue == empty) {
                likeValue = PostActionLambda(like, post, 6)
                composer.g0(likeValue)
            }
            val likeAction = likeValue as () -> Unit
            composer.q(false)

            // The arguments are positional: the eight actions, then the post, filter, session and
            // composer, and then contains, isAuthor and isLoading, which must stay in that order.
            OnePostComponents.showPostCard(
                OnePost.`$stable`, openAction, shareAction, reportAction, blockAction, deleteAction, saveAction,
                likeAction, reactAction, post, currentFilter, session, composer, contains, isAuthor, isLoading
            )
            // Closes the group opened by W(369975571) just before the post was read.
            composer.q(false)
        }
    }
}
