/*
 * Draws one post row of a lazy list. Given the row index, it takes the post from posts, derives
 * its flags from the shared MutableState holders, and passes them with a set of click callbacks to
 * FeedComposables.showPostItem. Each callback is created once and reused. It is rebuilt only when
 * the composer reports that a key input (the post, and for some the view model or context)
 * changed, or when nothing was stored yet. An AutoLoadCoroutine keyed on whether this row is the
 * first selected post is handed to v0.d_2.e together with that flag.
 */
package app.post.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import app.feed.PostFeedViewModel
import app.finance.ui4.FeedComposables
import app.ui.text.EventRefusalAction
import app.ui.text.PostActionHandler
import com.melvaza.churchos.one.model.OnePost
import kotlin.jvm.internal.Lambda

/**
 * Three of the eight MutableState fields are read here through unchecked casts:
 * selectedPostIdState as List<OnePost>, selectedIdsState as Set<*> and isAdminState as Boolean.
 * selectedIdsState and the five states after isAdminState are handed to PostStateAction with kinds
 * 0 to 5.
 */
class PostListItemContent(
    val posts: List<OnePost>,
    val viewModel: PostFeedViewModel,
    val query: String,
    val imageLoader: t2.j_2,
    val context: Context,
    val selectedPostIdState: androidx.compose.runtime.MutableState<*>,
    val selectedIdsState: androidx.compose.runtime.MutableState<*>,
    val isAdminState: androidx.compose.runtime.MutableState<*>,
    val menuOpenState: androidx.compose.runtime.MutableState<*>,
    val likedState: androidx.compose.runtime.MutableState<*>,
    val sharedState: androidx.compose.runtime.MutableState<*>,
    val savedState: androidx.compose.runtime.MutableState<*>,
    val hiddenState: androidx.compose.runtime.MutableState<*>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: androidx.compose.runtime.Composer, p4: Int) {
        var bitmapCompose: Int
        if (p4 and 6 == 0) {
            // The bits are built from p4. When p4 and 6 is 0, 4 or 2 is added depending on
            // p3.g(p1). When p4 and 48 is 0, 32 or 16 is added depending on p3.e(p2).
            bitmapCompose = (if(p3.g(p1)) 4 else 2) or p4
        } else {
            bitmapCompose = p4
        }
        val bitMap = if(p4 and 48 == 0) (if(p3.e(p2)) 32 else 16) or bitmapCompose else bitmapCompose
        // With p4 = 128 and both checks false, the value goes to 130 and then 146, and 146 and 147
        // = 146, so the skip test can pass. With p4 = 0 and both checks true, the value is 36,
        // which never matches.
        if (bitMap and 147 == 146 && app.ui.D()) app.ui.Q() else {
            // p2 must be a valid index into posts, or the lookup throws IndexOutOfBoundsException.
            val streamCount = posts[p2]
            app.ui.W(-1041337299)
            // True when this post has the same id as the first selected post. An empty list makes
            // first() throw NoSuchElementException.
            val authorIdPreference = streamCount.id == (selectedPostIdState.value as List<OnePost>).first().id
            app.ui.W(-172137717)
            // Boolean or, unlike ||, runs both p3.h and p3.i on every pass.
            val effectChanged = p3.h(authorIdPreference) or p3.i(viewModel)
            var effect = app.ui.M()
            if (effectChanged || effect === androidx.compose.runtime.Composer.Empty) {
                effect = AutoLoadCoroutine(
                    authorIdPreference,
                    viewModel,
                    null
                )
                p3.g0(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            p3.q(false)
            v0.d_2.e(effectBlock, authorIdPreference, p3)
            // Despite the name, this is whether the post id is in the selected id set. It is
            // passed to showPostItem right after p3.
            val layoutDirection = (selectedIdsState.value as Set<*>).contains(streamCount.id)
            app.ui.W(-172126312)
            // The PostStateAction callbacks are keyed only on the post. The state holder each one
            // captures is a field of this object and is not compared.
            val selectedChanged = p3.i(streamCount)
            var selectedRemembered = app.ui.M()
            if (selectedChanged || selectedRemembered === androidx.compose.runtime.Composer.Empty) {
                selectedRemembered = PostStateAction(streamCount, selectedIdsState, 0)
                p3.g0(selectedRemembered)
            }
            val selectedIdsAction = selectedRemembered as () -> Unit
            p3.q(false)
            val own = streamCount.isOwn
            val isAdmin = isAdminState.value as Boolean
            app.ui.W(-172116212)
            val menuChanged = p3.i(streamCount)
            var menuRemembered = app.ui.M()
            if (menuChanged || menuRemembered === androidx.compose.runtime.Composer.Empty) {
                menuRemembered = PostStateAction(streamCount, menuOpenState, 1)
                p3.g0(menuRemembered)
            }
            val menuOpenAction = menuRemembered as () -> Unit
            p3.q(false)
            app.ui.W(-172113638)
            // PostActionHandler captures both the view model and the post, so a change to either
            // rebuilds it.
            val handlerChanged = p3.i(viewModel) or p3.i(streamCount)
            var handlerRemembered = app.ui.M()
            if (handlerChanged || handlerRemembered === androidx.compose.runtime.Composer.Empty) {
                handlerRemembered = PostActionHandler(
                    viewModel,
                    11, streamCount
                )
                p3.g0(handlerRemembered)
            }
            val postHandler = handlerRemembered as (Any?) -> Unit
            p3.q(false)
            app.ui.W(-172110398)
            // EventRefusalAction is likewise rebuilt when the post or the context changes.
            val contextChanged = p3.i(streamCount) or p3.i(context)
            var contextRemembered = app.ui.M()
            if (contextChanged || contextRemembered === androidx.compose.runtime.Composer.Empty) {
                contextRemembered = EventRefusalAction(context, 13, streamCount)
                p3.g0(contextRemembered)
            }
            val contextAction = contextRemembered as () -> Unit
            p3.q(false)
            app.ui.W(-172097304)
            val likedChanged = p3.i(streamCount)
            var likedRemembered = app.ui.M()
            if (likedChanged || likedRemembered === androidx.compose.runtime.Composer.Empty) {
                likedRemembered = PostStateAction(streamCount, likedState, 2)
                p3.g0(likedRemembered)
            }
            val likedAction = likedRemembered as () -> Unit
            p3.q(false)
            app.ui.W(-172095002)
            val sharedChanged = p3.i(streamCount)
            var sharedRemembered = app.ui.M()
            if (sharedChanged || sharedRemembered === androidx.compose.runtime.Composer.Empty) {
                sharedRemembered = PostStateAction(streamCount, sharedState, 3)
                p3.g0(sharedRemembered)
            }
            val sharedAction = sharedRemembered as () -> Unit
            p3.q(false)
            app.ui.W(-172092677)
            val savedChanged = p3.i(streamCount)
            var savedRemembered = app.ui.M()
            if (savedChanged || savedRemembered === androidx.compose.runtime.Composer.Empty) {
                savedRemembered = PostStateAction(streamCount, savedState, 4)
                p3.g0(savedRemembered)
            }
            val savedAction = savedRemembered as () -> Unit
            p3.q(false)
            app.ui.W(-172089718)
            val hiddenChanged = p3.i(streamCount)
            var hiddenRemembered = app.ui.M()
            if (hiddenChanged || hiddenRemembered === androidx.compose.runtime.Composer.Empty) {
                hiddenRemembered = PostStateAction(streamCount, hiddenState, 5)
                p3.g0(hiddenRemembered)
            }
            val hiddenAction = hiddenRemembered as () -> Unit
            p3.q(false)
            val changedFlags = OnePost.`$stable` or 48
            FeedComposables.showPostItem(
                changedFlags,
                selectedIdsAction,
                menuOpenAction,
                contextAction,
                likedAction,
                sharedAction,
                savedAction,
                hiddenAction,
                postHandler,
                streamCount,
                query,
                imageLoader,
                p3,
                layoutDirection,
                own,
                isAdmin
            )
            // Pairs with the first app.ui.W of this branch. Each of the nine inner app.ui.W calls
            // already has its own p3.q(false), making ten pairs in all.
            p3.q(false)
        }
    }
}
