package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import U6.w;
import app.membership.MembershipViewModel;
import app.finance.ui4.J6_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Loads one newcomer's record, chosen by the string captured at construction. create passes that
 * same string to each copy, so every run loads the same one.
 */
public final class SubmitQueryTask extends SuspendLambda implements Function2 {
    public final String query;
    public final MembershipViewModel viewModel;

    public SubmitQueryTask(MembershipViewModel membershipViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitQueryTask(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitQueryTask) create((w) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        // Runs with no check on query, so a null or empty string reaches loadNewcomerDetail as it is.
        this.viewModel.loadNewcomerDetail(this.query);
        return Unit.a;
    }
}
