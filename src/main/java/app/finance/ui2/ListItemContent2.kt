/*
 * Draws one row of a lazy list for one of three data sets, chosen by a kind that is fixed by which
 * secondary constructor built the object. Every constructor stores its arguments in the same
 * untyped fields but maps them differently. invoke casts each field back to the type its own
 * constructor received. For each index it reads items[index], builds click handlers that capture
 * the shared state holders, and passes them to the row composable, so taps write directly into the
 * screen's state.
 */
package app.finance.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.CoroutineScopeHolder
import app.feed.PostFeedViewModel
import app.finance.ui3.ClaimActionTask
import app.finance.ui3.PledgeCardContent
import app.finance.ui4.CommentRow
import app.notifications.SessionViewModel
import app.post.ui.CommentNavigation
import app.ui.ArrowUpSurface
import app.ui.MenuItem
import app.ui.theme.ColorTokens
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.finance.model.StewardshipPledge
import com.melvaza.churchos.one.model.OneComment
import com.melvaza.churchos.one.model.OnePostDetail
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

// kind selects the list being rendered: 0 notifications, 1 pledges, 2 comments
class ListItemContent2 private constructor(
    val kind: Int,
    val items: List<Any>,
    val source: Any,
    val state: Any,
    val callback: Any,
    val onAction: MutableState<*>,
    val onSelect: MutableState<*>,
    val onDelete: MutableState<*>
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Kind 0 is the notification list. onDelete and onSelect come in swapped order relative to the
     * primary constructor, so this call passes them by position in the order the primary expects.
     */
    constructor(
        items: List<Any>,
        source: CoroutineScopeHolder,
        state: SessionViewModel,
        callback: Function1<Any?, Nothing?>,
        onAction: MutableState<*>,
        onDelete: MutableIntState,
        onSelect: MutableState<*>
    ) : this(0, items, source, state, callback, onAction, onSelect, onDelete)

    /**
     * Kind 1 is the pledge list. Here source, state and callback are plain state holders, and
     * invoke later treats them as Boolean?, Int? and String? holders.
     */
    constructor(
        items: List<Any>,
        onAction: MutableState<*>,
        onSelect: MutableState<*>,
        source: MutableState<*>,
        state: MutableState<*>,
        callback: MutableState<*>,
        onDelete: MutableState<*>
    ) : this(1, items, source, state, callback, onAction, onSelect, onDelete)

    /**
     * Kind 2 is the comment list. source is the post whose comments are shown, and state is the
     * feed view model used by one of the row actions.
     */
    constructor(
        items: List<Any>,
        source: OnePostDetail,
        state: PostFeedViewModel,
        onAction: MutableState<*>,
        onSelect: MutableState<*>,
        callback: MutableState<*>,
        onDelete: MutableState<*>
    ) : this(2, items, source, state, callback, onAction, onSelect, onDelete)

    /**
     * index must lie within items, and the element at that index must match the type expected for
     * kind; otherwise the cast throws. The composer and changed arguments are not read in this
     * body.
     */
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The notification, the callback, the scope holder, the session view model and the
                // four state holders are all captured so the click handler can act on them later.
                val notification = items[index] as NotificationItem
                val onClickLambda = PledgeLambda(
                    notification,
                    callback as Function1<Any?, Nothing?>,
                    source as CoroutineScopeHolder,
                    state as SessionViewModel,
                    onAction as MutableState<Boolean?>,
                    onDelete as MutableIntState,
                    onSelect as MutableState<NotificationItem?>
                )
                MenuItem(notification, onClickLambda)
                // Each notification row, including the last, is followed by a 0.5 dp divider inset
                // by the theme's horizontal padding.
                HorizontalDivider(Modifier.padding(horizontal = ThemeSpacing.horizontalPadding), 0.5.dp, ColorTokens.line)
            }
            1 -> {
                val pledge = items[index] as StewardshipPledge
                // The fraction 1.0f makes the card span the full row width, so the clickable area
                // covers the whole row.
                val modifier = Modifier.fillMaxWidth(
                    1.0f
                )
                val onClickLambda = PledgeLambda(
                    pledge,
                    onAction as MutableState<Boolean?>,
                    onSelect as MutableState<StewardshipPledge?>,
                    source as MutableState<Boolean?>,
                    state as MutableState<Int?>,
                    callback as MutableState<String?>,
                    onDelete as MutableState<Boolean?>
                )
                // clickable is applied to the modifier before it reaches the surface, so a tap
                // anywhere on the card runs the pledge handler.
                ArrowUpSurface.iconSurface(
                    modifier.clickable(
                        onClick = onClickLambda
                    ),
                    0.0f,
                    null,
                    PledgeCardContent(pledge, 1)
                )
            }
            else -> {
                // The else branch catches kind 2 and also any other kind value, so any unexpected
                // kind is treated as a comment list.
                val comment = items[index] as OneComment
                // canModerate == true turns a null flag into false. The two CommentNavigation
                // handlers share the same comment but write to different holders: one uses
                // callback and the other uses onDelete.
                CommentRow(
                    comment,
                    (source as OnePostDetail).canModerate == true,
                    ClaimActionTask(state as PostFeedViewModel, source, comment, 4),
                    ClaimActionTask(comment, onAction as MutableState<Boolean?>, onSelect as MutableState<Boolean?>, 5),
                    CommentNavigation(comment, callback as MutableState<EditFundForm?>, 0),
                    CommentNavigation(comment, onDelete as MutableState<EditFundForm?>, 1)
                )
            }
        }
    }
}
