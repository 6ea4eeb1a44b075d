/*
 * Renders one of two feed header pieces inside a lazy list item, chosen by kind. Kind 0 reads a
 * FeedFilterState from stateValue and shows tabs whose selection goes to a PostActionCallback; any
 * other kind reads a String and shows a text section wired to a SearchCallback. In both cases the
 * callback is built once and reused across passes. It is rebuilt only when p2.i(viewModel) returns
 * true or the kept value is Composer.Empty.
 */
package app.post.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.feed.FeedFilterState
import app.feed.PostFeedViewModel
import app.finance.ui4.FeedComposables

class FeedItemLambda(val viewModel: PostFeedViewModel, val stateValue: androidx.compose.runtime.MutableState<*>, val kind: Int) :
    Function3<LazyItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        when (kind) {
            0 -> {
                // The skip path needs both p3 and 17 == 16 and p2.D() to hold. For example, p3 =
                // 16 gives 16 and can skip, while p3 = 17 gives 17 and always renders.
                if (p3 and 17 == 16 && p2.D()) p2.Q() else {
                    // The cast is unchecked, so any other state type throws ClassCastException.
                    val value = stateValue.value as FeedFilterState
                    p2.W(-172181470)
                    val changed = p2.i(viewModel)
                    var callback = p2.M()
                    if (changed || callback === androidx.compose.runtime.Composer.Empty) {
                        callback = PostActionCallback(
                            viewModel,
                            0
                        )
                        p2.g0(callback)
                    }
                    val onSelect = callback as (FeedFilterState) -> Unit
                    p2.q(false)
                    FeedComposables.showFeedTabs(
                        value,
                        onSelect,
                        p2,
                        0
                    )
                }
            }

            else -> {
                if (p3 and 17 == 16 && p2.D()) p2.Q() else {
                    // A null state value is shown as an empty string, but a non-String value still
                    // throws ClassCastException.
                    val value = stateValue.value as String? ?: ""
                    p2.W(-172150437)
                    val changed = p2.i(viewModel)
                    var callback = p2.M()
                    if (changed || callback === androidx.compose.runtime.Composer.Empty) {
                        callback = SearchCallback(
                            viewModel,
                            0
                        )
                        p2.g0(callback)
                    }
                    val onClick = callback as () -> Unit
                    p2.q(false)
                    FeedComposables.showTextSection(
                        value,
                        onClick,
                        p2,
                        0
                    )
                }
            }
        }
    }
}
