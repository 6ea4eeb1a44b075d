package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import app.notifications.SessionViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Has no suspension point of its own. All loading is carried by the PendingApprovalsLoader and
 * ApprovalHistoryLoader objects built here, which write into the captured states.
 */
public final class InitScreenCoroutine extends SuspendLambda implements Function2 {
    public final Z6.d_2 scopeHolder;
    public final SessionViewModel viewModel;
    public final MutableState host;
    public final MutableState loading;
    public final MutableState accessDenied;
    public final MutableState pendingCount;
    public final v0.Y_2 stateIndex;
    public final MutableState approvals;
    public final MutableState historyState;

    public InitScreenCoroutine(Z6.d_2 coroutineScopeHolder, SessionViewModel sessionViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, v0.Y_2 mutableIntState, MutableState mutableState5, MutableState mutableState6, Continuation continuation) {
        super(2, continuation);
        this.scopeHolder = coroutineScopeHolder;
        this.viewModel = sessionViewModel;
        this.host = mutableState;
        this.loading = mutableState2;
        this.accessDenied = mutableState3;
        this.pendingCount = mutableState4;
        this.stateIndex = mutableIntState;
        this.approvals = mutableState5;
        this.historyState = mutableState6;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Z6.d_2 coroutineScopeHolder = this.scopeHolder;
        MutableState mutableState = this.pendingCount;
        return new InitScreenCoroutine(coroutineScopeHolder, this.viewModel, this.host, this.loading, this.accessDenied, mutableState, this.stateIndex, this.approvals, this.historyState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs its body directly. The
        // captured states are shared between instances, not copied.
        InitScreenCoroutine initScreenCoroutine = (InitScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initScreenCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.finance.ui4.J6_2.b(obj);
        Z6.d_2 coroutineScopeHolder = this.scopeHolder;
        // The pending-approvals loader is created on every run. It gets host, loading,
        // accessDenied, pendingCount and stateIndex.
        U6.y_2.q(coroutineScopeHolder, null, new PendingApprovalsLoader(this.viewModel, this.host, this.loading, this.accessDenied, this.pendingCount, this.stateIndex, null), 3);
        MutableState mutableState = this.approvals;
        // History is only loaded once an approvals list is present.
        if (((java.util.List) mutableState.getValue()) != null) {
            // The history loader writes into historyState and receives the same approvals state
            // that was checked. approvals is read once, at this point only.
            U6.y_2.q(coroutineScopeHolder, null, new ApprovalHistoryLoader(this.viewModel, this.historyState, mutableState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
