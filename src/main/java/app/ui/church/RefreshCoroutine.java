/*
 * Coroutine body that calls reloadHouseholds on the stored view model once and completes with
 * Unit; it has no suspension point, so it finishes in its first invokeSuspend call.
 */
package app.ui.church;

import app.membership.MembershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MembershipViewModel viewModel;

    public RefreshCoroutine(MembershipViewModel membershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that keeps the view model but binds the caller's
        // continuation; the receiver argument is ignored.
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.reloadHouseholds();
        return Unit.INSTANCE;
    }
}
