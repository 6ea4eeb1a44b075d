/*
 * Coroutine body that, once run, calls changeYear on the stored BankTransactionService with the
 * stored index and completes with Unit. invoke makes a fresh copy through create and runs that
 * copy, so each launch gets its own continuation while sharing the same service and index.
 */
package app.finance.ui3;

import app.finance.viewmodel.BankTransactionService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshItemCoroutine extends SuspendLambda implements Function2 {
    public final int index;
    public final BankTransactionService viewModel;

    public RefreshItemCoroutine(BankTransactionService financeViewModel3, int i, Continuation continuation) {
        super(2, continuation);
        this.viewModel = financeViewModel3;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshItemCoroutine(this.viewModel, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; the copy needs only the service and the index.
        return ((RefreshItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // There is no suspension point, so the body finishes in a single pass.
        this.viewModel.changeYear(this.index);
        return Unit.INSTANCE;
    }
}
