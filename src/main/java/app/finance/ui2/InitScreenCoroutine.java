/*
 * Start-up coroutine body that launches PendingApprovalsLoader in scopeHolder with the view model
 * and the host, loading, access-denied, pending-count and index states. It may then launch
 * ApprovalHistoryLoader with the history and approvals states. Both are separate jobs in
 * scopeHolder, so this body finishes without waiting, and the two loads can run at the same time.
 * The approvals value is read once, when this body runs. A list that appears later does not start
 * the history load from here.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import app.notifications.SessionViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitScreenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scopeHolder;
    public final SessionViewModel viewModel;
    public final MutableState host;
    public final MutableState loading;
    public final MutableState accessDenied;
    public final MutableState pendingCount;
    /**
     * Int state rather than a boxed MutableState, and it goes only to the pending loader.
     */
    public final androidx.compose.runtime.MutableIntState stateIndex;
    public final MutableState approvals;
    public final MutableState historyState;

    public InitScreenCoroutine(CoroutineScope scopeHolder, SessionViewModel viewModel, MutableState host, MutableState loading, MutableState accessDenied, MutableState pendingCount, androidx.compose.runtime.MutableIntState stateIndex, MutableState approvals, MutableState historyState, Continuation continuation) {
        super(2, continuation);
        this.scopeHolder = scopeHolder;
        this.viewModel = viewModel;
        this.host = host;
        this.loading = loading;
        this.accessDenied = accessDenied;
        this.pendingCount = pendingCount;
        this.stateIndex = stateIndex;
        this.approvals = approvals;
        this.historyState = historyState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitScreenCoroutine(this.scopeHolder, this.viewModel, this.host, this.loading, this.accessDenied, this.pendingCount, this.stateIndex, this.approvals, this.historyState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies all nine captured states into a fresh instance tied to the continuation,
        // which then runs at once. Unit is returned because the body has no suspension points.
        InitScreenCoroutine initScreenCoroutine = (InitScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initScreenCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScopeHolder = this.scopeHolder;
        // The empty context and DEFAULT start mean the job uses scopeHolder's own context and is
        // scheduled right away. launch returns without waiting for the loader.
        kotlinx.coroutines.BuildersKt.launch(coroutineScopeHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PendingApprovalsLoader(this.viewModel, this.host, this.loading, this.accessDenied, this.pendingCount, this.stateIndex));
        MutableState mutableState = this.approvals;
        // History is only loaded once an approvals list is present.
        if (((java.util.List) mutableState.getValue()) != null) {
            // The loader receives the approvals state object, not a snapshot of its value.
            // historyState fills the slot that AutoFillCoroutine fills with its loading state.
            kotlinx.coroutines.BuildersKt.launch(coroutineScopeHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApprovalHistoryLoader(this.viewModel, this.historyState, mutableState));
        }
        return Unit.INSTANCE;
    }
}
