/*
 * A coroutine body that takes one pending destination from the view model and hands it to
 * AuthNavGraph.handleNavEvent, together with the captured entries, controller and MutableIntState.
 * create copies the four captured values into a fresh instance for the given continuation, and
 * invoke runs that copy to completion in a single step. The destination is read and then cleared
 * before it is handled, so each stored value is consumed by one run at most.
 */
package app.navigation;

import app.notifications.SessionViewModel;
import app.ui.AuthNavGraph;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ValueCollectorContinuation extends SuspendLambda implements Function2 {
    public final k2.B_2 navController;
    public final SessionViewModel viewModel;
    public final C6.b_2 entries;
    public final androidx.compose.runtime.MutableIntState state;

    public ValueCollectorContinuation(SessionViewModel viewModel, C6.b_2 entries, k2.B_2 navController, androidx.compose.runtime.MutableIntState state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.entries = entries;
        this.navController = navController;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ValueCollectorContinuation(this.viewModel, this.entries, this.navController, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ValueCollectorContinuation) create((U6.w) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(result);
        // Consume the pending destination once, then clear it.
        X6.O_2 navigationDestination = this.viewModel.navigationDestination;
        // The cast requires the held value to be null or an AccountDeletionCancelResponse; any
        // other type throws ClassCastException.
        AccountDeletionCancelResponse accountDeletionCancelResponse = (AccountDeletionCancelResponse) navigationDestination.getValue();
        navigationDestination.i(null);
        // A null value means nothing is pending, and the run ends without navigating.
        if (accountDeletionCancelResponse != null) {
            AuthNavGraph.handleNavEvent(this.entries, this.navController, this.state, accountDeletionCancelResponse);
        }
        return Unit.INSTANCE;
    }
}
