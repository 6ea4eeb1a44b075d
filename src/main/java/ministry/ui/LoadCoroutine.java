/*
 * When run, calls loadUnit on the stored view model with the stored string. invoke makes a fresh
 * copy through create and runs its invokeSuspend once, returning Unit.
 */
package ministry.ui;

import A6.CoroutineSingletons;
import B6.SuspendLambda;
import J6.Function2;
import app.ministry.MinistryViewModel;
import U6.CoroutineScope;
import z6.Continuation;
import v6.Unit;

public final class LoadCoroutine extends SuspendLambda implements Function2 {
    public final MinistryViewModel $viewModel;
    public final String $unchanged;

    public LoadCoroutine(MinistryViewModel ministryViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = ministryViewModel;
        this.$unchanged = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores its first argument, so the scope passed to invoke is not kept.
        return new LoadCoroutine(this.$viewModel, this.$unchanged, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadCoroutine loadCoroutine = (LoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // An exception from loadUnit is not caught here and leaves through invoke.
        this.$viewModel.loadUnit(this.$unchanged);
        return Unit.INSTANCE;
    }
}
