/*
 * Coroutine body that starts a fetch on the ministry view model by handing a new
 * FetchResultCoroutine, together with the view model's scope, to U6.y_2.q. invoke runs a fresh
 * copy of the body at once with Unit; the body has no suspension point, so it returns as soon as
 * the hand-off call returns.
 */
package ministry.ui;

import androidx.lifecycle.ViewModelKt;
import app.ministry.FetchResultCoroutine;
import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.ui4.J6_2;

public final class ReloadCoroutine extends SuspendLambda implements Function2 {
    public final MinistryViewModel viewModel;

    public ReloadCoroutine(MinistryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReloadCoroutine coroutine = (ReloadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(result);
        // The FetchResultCoroutine is built with the same view model this body captured and a null
        // continuation.
        MinistryViewModel model = viewModel;
        // launch the fetch in the view model's own scope
        U6.y_2.q(ViewModelKt.getViewModelScope(model), null, new FetchResultCoroutine(model, null), 3);
        // Whatever U6.y_2.q returns is discarded; this body reports Unit.
        return Unit.INSTANCE;
    }
}
