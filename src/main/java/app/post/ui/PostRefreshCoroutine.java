/*
 * Wraps a single refreshFeed call in a two-argument suspend lambda. invoke makes a fresh instance
 * through create and runs invokeSuspend, which calls refreshFeed once and completes without
 * suspending.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostFeedViewModel viewModel;

    public PostRefreshCoroutine(PostFeedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the view model is carried into the new instance.
        return new PostRefreshCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before refreshFeed runs.
        ResultKt.throwOnFailure(obj);
        viewModel.refreshFeed();
        return Unit.INSTANCE;
    }
}
