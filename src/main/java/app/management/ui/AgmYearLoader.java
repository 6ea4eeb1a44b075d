/*
 * Coroutine body that, when run, reads the year from a captured AgmRecord and hands a new
 * LoadAgmDetailsTask for that year, with its boolean argument false, to U6.y_2.q together with the
 * view model's viewModelScope. invoke first builds a fresh copy through create, bound to the given
 * continuation, then runs invokeSuspend on that copy with Unit. The body never suspends: it
 * returns Unit right after the one call.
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

public final class AgmYearLoader extends SuspendLambda implements Function2 {
    public final AgmRecord $record;
    public final LeadershipViewModel $viewModel;

    public AgmYearLoader(AgmRecord agmRecord, LeadershipViewModel leadershipViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = leadershipViewModel;
        this.$record = agmRecord;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets its own instance carrying the same record and view model, so the captured
        // pair never changes between runs.
        return new AgmYearLoader(this.$record, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AgmYearLoader) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failed Result, so no task is built
        // after a failure.
        ResultKt.throwOnFailure(obj);
        // The false passed here is the only difference from AgmYearRefresher, which builds the
        // same task with true.
        U6.y_2.q(ViewModelKt.getViewModelScope(this.$viewModel), null, new LoadAgmDetailsTask(this.$viewModel, false, this.$record.getYear(), null), 3);
        return Unit.INSTANCE;
    }
}
