/*
 * Wraps one coroutine step that hands N_2.k of the view model, null, a new FetchQrCode and 3 to
 * y_2.q. Its layout matches LoadDataTask and LoadFlagTask and differs only in that object. create
 * copies the captured view model into each new instance, and invoke chains create into
 * invokeSuspend.
 */
package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import U6.w;
import U6.y_2;
import androidx.lifecycle.N_2;
import app.membership.FetchQrCode;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StartSyncTask extends SuspendLambda implements Function2 {
    public final MembershipViewModel viewModel;

    public StartSyncTask(MembershipViewModel membershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartSyncTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to w, so any other type throws ClassCastException.
        return ((StartSyncTask) create((w) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // On a null viewModel, getClass throws NullPointerException, so no FetchQrCode is created.
        membershipViewModel.getClass();
        // Every run creates its own FetchQrCode, holding this view model and a null continuation.
        y_2.q(N_2.k(membershipViewModel), null, new FetchQrCode(membershipViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
