/*
 * Click handler bound to one post id that calls hidePost on the feed view model for variant 0 and
 * deletePost for any other variant.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelStringAction implements Function0 {
    public final int variant;
    public final PostFeedViewModel viewModel;
    public final String postId;

    public ViewModelStringAction(PostFeedViewModel viewModel, String postId, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                viewModel.hidePost(postId);
                return Unit.INSTANCE;
            default:
                // deletePost is called directly inside invoke, with no coroutine around it.
                viewModel.deletePost(postId);
                return Unit.INSTANCE;
        }
    }
}
