/*
 * Coroutine body that deletes one post through the feed view model. invoke clones the lambda for
 * the given scope and continuation via create, then runs invokeSuspend. invokeSuspend rethrows a
 * failed incoming result and otherwise calls deletePost with the stored post id.
 */
package app.post.ui;

import app.feed.PostFeedViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


public final class SuspendViewModelCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostFeedViewModel viewModel;
    public final String postId;

    public SuspendViewModelCall(String postId, PostFeedViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.postId = postId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation, carrying the same post
        // id and view model.
        return new SuspendViewModelCall(this.postId, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SuspendViewModelCall call = (SuspendViewModelCall) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is discarded and Unit is returned, since the body
        // never suspends.
        call.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.deletePost(this.postId);
        return Unit.INSTANCE;
    }
}
