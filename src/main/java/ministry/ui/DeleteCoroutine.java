/*
 * When run, calls loadProposal on the stored view model with the stored id. invoke builds a fresh
 * copy through create and runs its invokeSuspend once with Unit.
 */
package ministry.ui;

import A6.CoroutineSingletons;
import B6.SuspendLambda;
import J6.Function2;
import app.ministry.MinistryViewModel;
import U6.CoroutineScope;
import z6.Continuation;
import v6.Unit;

public final class DeleteCoroutine extends SuspendLambda implements Function2 {
    public final MinistryViewModel $viewModel;
    public final String $proposalId;

    public DeleteCoroutine(MinistryViewModel ministryViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = ministryViewModel;
        this.$proposalId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy does not keep the scope argument, because the body never reads it.
        return new DeleteCoroutine(this.$viewModel, this.$proposalId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteCoroutine deleteCoroutine = (DeleteCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deleteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // Nothing here catches an exception from loadProposal, so it leaves through invokeSuspend
        // and invoke.
        this.$viewModel.loadProposal(this.$proposalId);
        return Unit.INSTANCE;
    }
}
