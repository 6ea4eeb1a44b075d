/*
 * Wraps one coroutine step that passes the view model's N_2.k value, null, a new
 * GroupsMinistriesLoader and 3 to y_2.q. create copies the captured view model into a fresh
 * instance for each continuation, and invoke calls create and then runs invokeSuspend.
 */
package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import U6.w;
import U6.y_2;
import androidx.lifecycle.N_2;
import app.membership.GroupsMinistriesLoader;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoadDataTask extends SuspendLambda implements Function2 {
    public final MembershipViewModel viewModel;

    public LoadDataTask(MembershipViewModel membershipViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDataTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a w; anything else throws ClassCastException before the body
        // runs.
        return ((LoadDataTask) create((w) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // getClass throws NullPointerException when viewModel is null, so nothing reaches y_2.q
        // without a view model.
        membershipViewModel.getClass();
        // Each run builds a new GroupsMinistriesLoader from the same view model, with a null
        // continuation.
        y_2.q(N_2.k(membershipViewModel), null, new GroupsMinistriesLoader(membershipViewModel, null), 3);
        return Unit.a;
    }
}
