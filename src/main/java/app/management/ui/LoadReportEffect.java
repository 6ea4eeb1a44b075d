/*
 * Coroutine body that starts loading attendance settings through the view model. Each run launches
 * a LoadAttendanceSettings coroutine in the view model's scope and returns Unit at once, so
 * nothing here suspends. invoke builds a fresh copy through create, bound to the given
 * continuation, and runs its body.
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
import app.management2.LoadAttendanceSettings;

public final class LoadReportEffect extends SuspendLambda implements Function2 {
    public final LeadershipViewModel viewModel;

    public LoadReportEffect(LeadershipViewModel leadershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadReportEffect(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadReportEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in on resume, so no load starts after an error.
        ResultKt.throwOnFailure(obj);
        LeadershipViewModel leadershipViewModel = this.viewModel;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(leadershipViewModel), null, new LoadAttendanceSettings(leadershipViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
