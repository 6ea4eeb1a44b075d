/*
 * Wraps one call to b() on the stored M0.o_2 value in a SuspendLambda. invoke builds a fresh copy
 * through create and runs that copy's invokeSuspend once with Unit.
 */
package ministry.ui;

import A6.CoroutineSingletons;
import B6.SuspendLambda;
import J6.Function2;
import U6.CoroutineScope;
import z6.Continuation;
import v6.Unit;

public final class BudgetFlushCoroutine extends SuspendLambda implements Function2 {
    public final M0.o_2 $flusher;
    public Object L$0;

    public BudgetFlushCoroutine(M0.o_2 budgetFlusher, Continuation continuation) {
        super(2, continuation);
        this.$flusher = budgetFlusher;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BudgetFlushCoroutine budgetFlushCoroutine = new BudgetFlushCoroutine(this.$flusher, continuation);
        // The copy keeps the first argument in L$0, and invokeSuspend casts it back to
        // CoroutineScope.
        budgetFlushCoroutine.L$0 = obj;
        return budgetFlushCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BudgetFlushCoroutine budgetFlushCoroutine = (BudgetFlushCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is discarded, and Unit is returned in its place.
        budgetFlushCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        M0.o_2 budgetFlusher = this.$flusher;
        // Failures are caught and dropped.
        try {
            // A Throwable from b() is handed to J6_2.a, and Unit is returned whether or not b()
            // threw.
            budgetFlusher.b();
        } catch (Throwable th) {
            app.finance.ui4.J6_2.a(th);
        }
        return Unit.INSTANCE;
    }
}
