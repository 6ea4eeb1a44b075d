/*
 * Coroutine body that calls viewModel.refreshFeed() only when the list held in the items state is
 * empty, and otherwise does nothing. create copies the captured view model and state into a fresh
 * instance for each run. invoke builds that instance and runs invokeSuspend at once with Unit. The
 * body never suspends, so it finishes in a single call.
 */
package app.post.ui;

import java.util.List;

import app.feed.PostFeedViewModel;

public final class EmptyListCheckEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PostFeedViewModel viewModel;
    public final androidx.compose.runtime.MutableState items;

    public EmptyListCheckEffect(PostFeedViewModel viewModel, androidx.compose.runtime.MutableState items, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EmptyListCheckEffect(viewModel, items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyListCheckEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the list is checked.
        kotlin.ResultKt.throwOnFailure(obj);
        // The state must hold a java.util.List: a null value throws NullPointerException and
        // another type throws ClassCastException.
        if (((List) items.getValue()).isEmpty()) {
            viewModel.refreshFeed();
        }
        return kotlin.Unit.INSTANCE;
    }
}
