/*
 * Coroutine body that loads the item for the currently selected tab. It reads the tab state once,
 * when it runs, and launches LoadItemAt with that index in the view model's scope. It returns
 * without waiting for the load. create builds a new copy that shares the same view model and state
 * for each continuation.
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
import app.management2.LoadItemAt;
import app.runtime.MutableState;

public final class LoadMeetingsEffect extends SuspendLambda implements Function2 {
    public final LeadershipViewModel viewModel;
    public final MutableState tabState;

    public LoadMeetingsEffect(LeadershipViewModel leadershipViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = leadershipViewModel;
        this.tabState = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMeetingsEffect(viewModel, tabState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadMeetingsEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must hold a Number, read at this moment, so a later tab switch is missed
        // unless the body runs again; a value of 2 launches LoadItemAt for index 2.
        int intValue = ((Number) tabState.getValue()).intValue();
        LeadershipViewModel leadershipViewModel = viewModel;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(leadershipViewModel), null, new LoadItemAt(leadershipViewModel, intValue, null), 3);
        return Unit.INSTANCE;
    }
}
