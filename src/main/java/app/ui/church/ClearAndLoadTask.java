package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.membership.MembershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Clears sortFlow, then removes the household named by query. The same query string is reused by
 * every copy that create makes.
 */
public final class ClearAndLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final MembershipViewModel viewModel;

    public ClearAndLoadTask(MembershipViewModel membershipViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearAndLoadTask(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAndLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // Runs before removeHousehold, so removeHousehold always starts with sortFlow already
        // handed null. Swapping the two calls changes that order.
        membershipViewModel.getSortFlow().setValue(null);
        membershipViewModel.removeHousehold(this.query);
        return Unit.INSTANCE;
    }
}
