/*
 * Coroutine body that hands a new ClearStateTask built from the captured LeadershipViewModel to
 * U6.y_2.q along with that view model's viewModelScope. invoke copies the lambda through create
 * onto the given continuation and runs invokeSuspend with Unit. The body never suspends and
 * returns Unit right away.
 */
package app.management.ui;

import androidx.lifecycle.ViewModelKt;
import app.management2.ClearStateTask;
import app.management2.LeadershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearStateLambda extends SuspendLambda implements Function2 {
    public final LeadershipViewModel $viewModel;

    public ClearStateLambda(LeadershipViewModel leadershipViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = leadershipViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearStateLambda(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearStateLambda) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result resumed into this body is rethrown here, before any task is created.
        ResultKt.throwOnFailure(obj);
        // The same view model is both the scope's owner and the task's argument, so the task runs
        // against the state it was created for.
        U6.y_2.q(ViewModelKt.getViewModelScope(this.$viewModel), null, new ClearStateTask(this.$viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
