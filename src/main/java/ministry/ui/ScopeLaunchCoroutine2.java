/*
 * Does no loading itself when run. It creates a LoadMinistryAnalytics for the stored view model
 * and hands it to U6.y_2.q, along with androidx.lifecycle.N_2.k applied to that view model.
 */
package ministry.ui;

import A6.CoroutineSingletons;
import B6.SuspendLambda;
import J6.Function2;
import app.ministry.LoadMinistryAnalytics;
import app.ministry.MinistryViewModel;
import U6.CoroutineScope;
import z6.Continuation;
import v6.Unit;

public final class ScopeLaunchCoroutine2 extends SuspendLambda implements Function2 {
    public final MinistryViewModel $viewModel;

    public ScopeLaunchCoroutine2(MinistryViewModel ministryViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = ministryViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, and the new instance shares only the view model
        // reference.
        return new ScopeLaunchCoroutine2(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScopeLaunchCoroutine2 scopeLaunchCoroutine2 = (ScopeLaunchCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scopeLaunchCoroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        MinistryViewModel ministryViewModel = this.$viewModel;
        // Whatever U6.y_2.q returns is not used, and Unit is returned straight after the call.
        U6.y_2.q(androidx.lifecycle.N_2.k(ministryViewModel), null, new LoadMinistryAnalytics(ministryViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
