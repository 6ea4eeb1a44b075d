/*
 * Coroutine body that asks the DevotionViewModel to load today's devotion. It has no suspension
 * points, so a single invoke runs it to completion on the caller's thread.
 */
package app.finance.ui2;

import app.calmevik.DevotionViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevotionViewModel viewModel;

    public RefreshCoroutine(DevotionViewModel devotionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = devotionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy tied to the given continuation and runs it straight away. Unit is
        // returned because nothing inside suspends.
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before calling into the view model, so the load is
        // skipped when the coroutine was resumed with an error.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.loadTodaysDevotion();
        return Unit.INSTANCE;
    }
}
