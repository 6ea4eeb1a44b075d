/*
 * Holds a view model and a member id so that a removal of that one member can be started as a
 * coroutine from a scope.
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

/**
 * Coroutine body that calls removeMember once with the stored memberId. It has no suspension point,
 * so it completes on its first run.
 */
public final class RemoveMemberTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MembershipViewModel viewModel;
    /**
     * The id is passed on unchanged; whatever value was given, null included, goes straight to
     * removeMember.
     */
    public final String memberId;

    public RemoveMemberTask(MembershipViewModel membershipViewModel, String memberId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.memberId = memberId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both fields are copied into a new instance, so each start gets its own continuation
        // while still targeting the same member.
        return new RemoveMemberTask(this.viewModel, this.memberId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a CoroutineScope then a Continuation; other types throw
        // ClassCastException before any removal.
        return ((RemoveMemberTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value passed in on resume is rethrown here, before removeMember runs.
        ResultKt.throwOnFailure(obj);
        this.viewModel.removeMember(this.memberId);
        return Unit.INSTANCE;
    }
}
