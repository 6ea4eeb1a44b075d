package app.management.ui;

import app.management2.LeadershipViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetCoroutine extends SuspendLambda implements Function2 {
    public final LeadershipViewModel $store;

    public ResetCoroutine(LeadershipViewModel leadershipViewModel, Continuation $completion) {
        super(2, $completion);
        this.$store = leadershipViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // Only the view model is carried over; the value argument is ignored.
        return new ResetCoroutine(this.$store, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetCoroutine coroutine = (ResetCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume result goes to app.finance.ui4.J6_2.b before refreshDevelopment, so the
        // refresh happens only after that call returns normally.
        app.finance.ui4.J6_2.b($result);
        this.$store.refreshDevelopment();
        return Unit.INSTANCE;
    }
}
