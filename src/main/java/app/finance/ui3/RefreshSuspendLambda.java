/*
 * Coroutine body that asks a FinancePeriodsViewModel to load its dashboard. create copies the view
 * model into a fresh instance bound to the new continuation, invoke runs that copy, and
 * invokeSuspend does the work.
 */
package app.finance.ui3;

import app.finance.ui4.ResultChecks;
import app.finance.viewmodel.FinancePeriodsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2 {
    public final FinancePeriodsViewModel refresher;

    public RefreshSuspendLambda(FinancePeriodsViewModel financeViewModel, Continuation continuation) {
        super(2, continuation);
        this.refresher = financeViewModel;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshSuspendLambda(this.refresher, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        RefreshSuspendLambda refreshSuspendLambda = (RefreshSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is started with Unit as its resume value. Its return value is discarded,
        // and Unit is returned instead.
        refreshSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through ResultChecks.throwOnFailure first. loadDashboard is then
        // called once, and Unit is returned without suspending.
        ResultChecks.throwOnFailure(obj);
        this.refresher.loadDashboard();
        return Unit.INSTANCE;
    }
}
