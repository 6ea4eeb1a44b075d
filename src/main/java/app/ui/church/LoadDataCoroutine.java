/*
 * Coroutine body that, when run, passes the view model's viewModelScope, null, a new
 * CareRequestsLoader and the value 3 to U6.y_2.q, then completes with Unit. It has no suspension
 * point, so a single invokeSuspend call finishes it.
 */
package app.ui.church;

import androidx.lifecycle.ViewModelKt;

import app.membership.CareRequestsLoader;
import app.membership.MembershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadDataCoroutine extends SuspendLambda implements Function2 {
    public final MembershipViewModel viewModel;

    public LoadDataCoroutine(MembershipViewModel membershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDataCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((LoadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value passed in on resume is rethrown here; on a first start invoke passes
        // Unit, so this step passes through.
        ResultKt.throwOnFailure(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        U6.y_2.q(ViewModelKt.getViewModelScope(membershipViewModel), null, new CareRequestsLoader(membershipViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
