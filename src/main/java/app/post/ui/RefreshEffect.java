/*
 * Coroutine body that calls viewModel.refreshFeed() every time it runs. create makes a new
 * instance sharing the same view model, and invoke runs it at once with Unit; the body never
 * suspends.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;

public final class RefreshEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PostFeedViewModel viewModel;

    public RefreshEffect(PostFeedViewModel postFeedViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = postFeedViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so refreshFeed is not reached in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // There is no check on the current list, unlike EmptyListCheckEffect, so every run
        // triggers a refresh.
        this.viewModel.refreshFeed();
        return kotlin.Unit.INSTANCE;
    }
}
