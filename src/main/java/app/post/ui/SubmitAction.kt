package app.post.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.feed.addCommentToPosts
import app.feed.PostFeedViewModel
import kotlinx.coroutines.launch

/**
 * Kind 0 posts the draft held in [state] as a comment on [postId] and clears the draft when done;
 * the other kinds call [PostFeedViewModel.loadPostDetail] and clear [state] when it reports true.
 */
internal class SubmitAction(
    private val viewModel: PostFeedViewModel,
    private val postId: String,
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Throws if state holds null or a non-String.
                val draft = state.value as String
                val setter = StateSetter(2, state)
                val trimmed = draft.trim()
                // A blank draft sends nothing and leaves state untouched. "  hi " is sent as "hi".
                if (!trimmed.isBlank())
                    // On true, the setter resets the draft to "".
                    viewModel.viewModelScope.launch { viewModel.addCommentToPosts(postId, trimmed, setter) }
            }
            1 -> {
                val setter = StateSetter(5, state)
                viewModel.loadPostDetail(postId, setter)
            }
            else -> {
                // Same effect as kind 1: state is cleared only when the callback receives true.
                val setter = StateSetter(15, state)
                viewModel.loadPostDetail(postId, setter)
            }
        }
    }
}
