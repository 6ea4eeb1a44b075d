/*
 * Zero-argument callback that calls refreshFeed on its view model. Both branches do the same
 * thing, so kind has no effect on the result.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final PostFeedViewModel viewModel;
    public final int kind;

    public RefreshAction(PostFeedViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.refreshFeed();
                return Unit.INSTANCE;
            default:
                viewModel.refreshFeed();
                return Unit.INSTANCE;
        }
    }
}
