/*
 * Confirm handler that blocks the user in a stored target through the feed view model, passing a
 * StateUpdateCallback built over the shared state. Variant 0 builds that callback with code 4 and
 * every other variant with code 8; nothing else differs.
 */
package app.post.ui;

import androidx.compose.runtime.MutableState;

import app.feed.PostFeedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDialogAction implements Function0 {
    public final int variant;
    public final PostFeedViewModel viewModel;
    public final OneBlockTarget target;
    public final MutableState state;

    public ShowDialogAction(PostFeedViewModel viewModel, OneBlockTarget target, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    StateUpdateCallback callback = new StateUpdateCallback(4, state);
                    // Only target.userId is passed to blockUser; a new callback is built on every
                    // invoke.
                    viewModel.blockUser(target.userId, callback);
                    return Unit.INSTANCE;
                }
            default:
                {
                    StateUpdateCallback callback = new StateUpdateCallback(8, state);
                    viewModel.blockUser(target.userId, callback);
                    return Unit.INSTANCE;
                }
        }
    }
}
