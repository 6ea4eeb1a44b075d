/*
 * Coroutine body that, each time it runs, launches a LoadPledgeTask in the captured CoroutineScope
 * and returns Unit at once without waiting for that task. The session view model and the four
 * Compose states pass unchanged into a task that is built fresh on every run. create copies every
 * captured value into a new instance, and invoke runs that copy rather than the receiver.
 */
package app.finance.ui2;

import app.notifications.SessionViewModel;

public final class LoadPledgeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.runtime.MutableState dataState;

    public final androidx.compose.runtime.MutableState loadingState;

    public final androidx.compose.runtime.MutableState errorState;

    public final androidx.compose.runtime.MutableIntState pledgeState;

    public final kotlinx.coroutines.CoroutineScope repository;

    public final SessionViewModel task;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create and starts it with Unit as its first result, so the
        // state machine of the receiver itself is never advanced.
        return ((LoadPledgeCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadPledgeCoroutine(this.repository, this.task, this.dataState, this.loadingState, this.errorState, this.pledgeState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so no task is launched in
        // that case.
        kotlin.ResultKt.throwOnFailure(obj);
        LoadPledgeTask loadTask = new LoadPledgeTask(this.task, this.dataState, this.loadingState, this.errorState, this.pledgeState, null);
        // Launches with the empty context and default start, so the task is only scheduled here
        // and may still be running after this method has returned Unit.
        kotlinx.coroutines.BuildersKt.launch(this.repository, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadTask);
        return kotlin.Unit.INSTANCE;
    }

    public LoadPledgeCoroutine(kotlinx.coroutines.CoroutineScope dispatchers, SessionViewModel sessionViewModel, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableIntState mutableIntState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = dispatchers;
        this.task = sessionViewModel;
        this.dataState = mutableState;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
        this.pledgeState = mutableIntState;
    }
}
