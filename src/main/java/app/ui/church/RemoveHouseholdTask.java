/*
 * Runs one coroutine step against the captured view model with no suspension point. create copies
 * the view model and id for each continuation, and invoke calls create and then runs
 * invokeSuspend.
 */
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
 * Clears sortFlow, then removes the household with this householdId. The same id string is reused by
 * every copy that create makes.
 */
public final class RemoveHouseholdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String householdId;
    public final MembershipViewModel viewModel;

    public RemoveHouseholdTask(MembershipViewModel membershipViewModel, String householdId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.householdId = householdId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveHouseholdTask(this.viewModel, this.householdId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException before anything
        // runs.
        return ((RemoveHouseholdTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so neither sortFlow nor the household is touched
        // after a failed resume.
        ResultKt.throwOnFailure(obj);
        MembershipViewModel membershipViewModel = this.viewModel;
        // The null is written before removeHousehold is called, so any observer of sortFlow sees
        // the cleared value before the removal starts.
        membershipViewModel.getSortFlow().setValue(null);
        membershipViewModel.removeHousehold(this.householdId);
        return Unit.INSTANCE;
    }
}
