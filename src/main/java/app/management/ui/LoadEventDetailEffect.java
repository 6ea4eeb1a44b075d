/*
 * Coroutine body that starts loading the attendance report for one event id. When run, it launches
 * a LoadAttendanceReport coroutine in the view model's own scope and returns at once. The body
 * never suspends, so it finishes before the load does. create copies the view model and id into a
 * fresh instance for each continuation.
 */
package app.management.ui;

import androidx.lifecycle.ViewModelKt;
import app.core.Unit;
import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScope;
import app.coroutines.context.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambdas.SuspendLambda;
import app.finance.ui4.ResultKt;
import app.functions.Function2;
import app.management2.LeadershipViewModel;
import app.management2.LoadAttendanceReport;

public final class LoadEventDetailEffect extends SuspendLambda implements Function2 {
    public final LeadershipViewModel viewModel;
    public final String eventId;

    public LoadEventDetailEffect(LeadershipViewModel leadershipViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
        // The id is fixed at construction, so a different event needs a new instance.
        this.eventId = str;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadEventDetailEffect(this.viewModel, this.eventId, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEventDetailEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before anything is launched.
        ResultKt.throwOnFailure(obj);
        LeadershipViewModel leadershipViewModel = this.viewModel;
        String id = this.eventId;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(leadershipViewModel), null, new LoadAttendanceReport(leadershipViewModel, id, null), 3);
        return Unit.INSTANCE;
    }
}
