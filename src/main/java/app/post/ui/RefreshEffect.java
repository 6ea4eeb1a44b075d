package app.post.ui;

import app.feed.PostFeedViewModel;
import app.finance.ui4.J6_2;

/**
 * Unlike EmptyListCheckEffect, this refreshes every time the body runs, whatever the feed holds.
 */
public final class RefreshEffect extends B6.j_2 implements J6.e_2 {
    public final PostFeedViewModel viewModel;

    public RefreshEffect(PostFeedViewModel postFeedViewModel, z6.c_2 continuation) {
        this.viewModel = postFeedViewModel;
        super(2, continuation);
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        // Each run gets a fresh instance carrying the same viewModel.
        return new RefreshEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshEffect) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        this.viewModel.refreshFeed();
        return v6.E_2.a;
    }
}
