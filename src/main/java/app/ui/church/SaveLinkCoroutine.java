package app.ui.church;

import app.membership.MembershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls removeMember once with the stored string. It has no suspension point,
 * so it completes on its first run.
 */
public final class SaveLinkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MembershipViewModel viewModel;
    public final String value;

    public SaveLinkCoroutine(MembershipViewModel membershipViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveLinkCoroutine(this.viewModel, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveLinkCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before any member is removed.
        ResultKt.throwOnFailure(obj);
        this.viewModel.removeMember(this.value);
        return Unit.INSTANCE;
    }
}
