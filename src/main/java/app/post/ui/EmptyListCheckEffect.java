package app.post.ui;

import java.util.List;

import app.feed.PostFeedViewModel;
import app.finance.ui4.J6_2;

/**
 * Refreshes the feed only if the list in items is empty when the body runs. A non-empty list
 * leaves the view model untouched.
 */
public final class EmptyListCheckEffect extends B6.j_2 implements J6.e_2 {
    public final PostFeedViewModel viewModel;
    public final v0.U_2 items;

    public EmptyListCheckEffect(PostFeedViewModel viewModel, v0.U_2 items, z6.c_2 continuation) {
        this.viewModel = viewModel;
        this.items = items;
        super(2, continuation);
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        // Each run gets a fresh instance carrying the same viewModel and items.
        return new EmptyListCheckEffect(viewModel, items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyListCheckEffect) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        // The list is read when the body runs, not at construction. The body never suspends.
        if (((List) items.getValue()).isEmpty()) {
            viewModel.refreshFeed();
        }
        return v6.E_2.a;
    }
}
