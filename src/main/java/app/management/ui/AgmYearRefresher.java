/*
 * Coroutine body that reads the year from a captured AgmRecord and hands a new LoadAgmDetailsTask
 * for that year, with its boolean argument true, to U6.y_2.q together with the view model's
 * viewModelScope. invoke builds a fresh copy through create and runs invokeSuspend on it with
 * Unit. The body never suspends and returns Unit after that single call.
 */
package app.management.ui;

import androidx.lifecycle.ViewModelKt;
import app.management2.LeadershipViewModel;
import app.management2.LoadAgmDetailsTask;
import com.melvaza.churchos.management.model.AgmRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AgmYearRefresher extends SuspendLambda implements Function2 {
    public final AgmRecord $record;
    public final LeadershipViewModel $viewModel;

    public AgmYearRefresher(AgmRecord agmRecord, LeadershipViewModel leadershipViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = leadershipViewModel;
        this.$record = agmRecord;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A fresh instance per run keeps the captured record and view model unchanged across runs.
        return new AgmYearRefresher(this.$record, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AgmYearRefresher) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Same call as in AgmYearLoader except for this true flag, so keep the two in step when
        // changing the task's arguments.
        U6.y_2.q(ViewModelKt.getViewModelScope(this.$viewModel), null, new LoadAgmDetailsTask(this.$viewModel, true, this.$record.getYear(), null), 3);
        return Unit.INSTANCE;
    }
}
