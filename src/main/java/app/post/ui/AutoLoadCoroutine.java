/*
 * Runs one check-and-launch step for a feed view model. When enabled and a pending post id exists,
 * it starts a FeedLoadMore job in the view model's own scope, then finishes without suspending.
 * Because the object is a two-argument suspend lambda, invoke first builds a fresh copy through
 * create and then runs invokeSuspend on that copy.
 */
package app.post.ui;

import androidx.lifecycle.ViewModelKt;
import app.feed.FeedFilterState;
import app.feed.FeedLoadMore;
import app.feed.PostFeedViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoLoadCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final PostFeedViewModel viewModel;

    public AutoLoadCoroutine(boolean enabled, PostFeedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured fields into a new instance bound to the given continuation; the
        // scope argument is not kept.
        return new AutoLoadCoroutine(enabled, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AutoLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so the check below never
        // runs after a failure.
        ResultKt.throwOnFailure(obj);
        if (enabled) {
            String str = viewModel.pendingPostId;
            // Load the pending post only when idle and not on the saved tab.
            if (str != null && !((Boolean) viewModel.isRefreshing.getValue()).booleanValue() && viewModel.selectedTab.getValue() != FeedFilterState.SAVED) {
                U6.y_2.q(ViewModelKt.getViewModelScope(viewModel), null, new FeedLoadMore(str, viewModel, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
