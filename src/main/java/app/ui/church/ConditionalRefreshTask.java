/*
 * Runs one coroutine step that reloads newcomers on the view model, but only when the captured
 * state holds true. create builds a fresh copy with the same view model and state for each new
 * continuation, and invoke calls create and then runs invokeSuspend. There is no suspension point,
 * so each run finishes in a single invokeSuspend call.
 */
package app.ui.church;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.membership.MembershipViewModel;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConditionalRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState enabledFlow;
    public final MembershipViewModel viewModel;

    public ConditionalRefreshTask(MembershipViewModel membershipViewModel, MutableState enabledFlow, Continuation continuation) {
        super(2, continuation);
        this.viewModel = membershipViewModel;
        this.enabledFlow = enabledFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; only the captured view model and state carry over into
        // the copy.
        return new ConditionalRefreshTask(this.viewModel, this.enabledFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so passing anything else throws
        // ClassCastException before the body runs.
        return ((ConditionalRefreshTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception held by obj when the resumed value is a failure, so the body runs
        // only on a successful resume.
        ResultKt.throwOnFailure(obj);
        // The state must hold a non-null Boolean: null here throws NullPointerException, and any
        // other type throws ClassCastException. When it holds false, the step does nothing and
        // returns Unit.
        if (((Boolean) this.enabledFlow.getValue()).booleanValue()) {
            this.viewModel.reloadNewcomers();
        }
        return Unit.INSTANCE;
    }
}
