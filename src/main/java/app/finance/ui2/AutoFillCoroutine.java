/*
 * Coroutine body that, when the autoFill flag is true and the list state still holds null,
 * launches ApprovalHistoryLoader in scopeHolder with the view model, loading state and list state.
 * It has no suspension points of its own. The load runs as a separate job in scopeHolder, so this
 * body returns at once instead of waiting for the history.
 */
package app.finance.ui2;

import androidx.compose.runtime.MutableState;
import app.notifications.SessionViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoFillCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState autoFill;
    public final MutableState list;
    public final CoroutineScope scopeHolder;
    public final SessionViewModel viewModel;
    public final MutableState loadingState;

    public AutoFillCoroutine(MutableState autoFill, MutableState list, CoroutineScope scopeHolder, SessionViewModel viewModel, MutableState loadingState, Continuation continuation) {
        super(2, continuation);
        this.autoFill = autoFill;
        this.list = list;
        this.scopeHolder = scopeHolder;
        this.viewModel = viewModel;
        this.loadingState = loadingState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AutoFillCoroutine(this.autoFill, this.list, this.scopeHolder, this.viewModel, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured states into a fresh instance bound to the given continuation,
        // and invokeSuspend runs on that copy with Unit. Because the body never suspends, Unit can
        // be returned directly.
        AutoFillCoroutine autoFillCoroutine = (AutoFillCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        autoFillCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result; on a normal start the value is Unit
        // and this passes.
        kotlin.ResultKt.throwOnFailure(obj);
        // Loads the list only when enabled and not loaded yet.
        if (((Boolean) this.autoFill.getValue()).booleanValue()) {
            MutableState mutableState = this.list;
            // A non-null list, even an empty one, counts as loaded and blocks the launch.
            if (((java.util.List) mutableState.getValue()) == null) {
                // Hands the loader the list MutableState itself rather than its current value. The
                // empty context adds nothing to scopeHolder's own context.
                kotlinx.coroutines.BuildersKt.launch(this.scopeHolder, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApprovalHistoryLoader(this.viewModel, this.loadingState, mutableState));
            }
        }
        return Unit.INSTANCE;
    }
}
