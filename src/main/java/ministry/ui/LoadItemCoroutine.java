/*
 * Wraps one call to MinistryViewModel.loadReport as a Kotlin suspend lambda of arity two, taking a
 * scope and a continuation. invoke uses create to build a fresh copy bound to the given
 * continuation, then runs that copy's invokeSuspend, which passes the resume value to J6_2.b
 * before loading the report for the stored id. The body has no suspension point, so the load
 * finishes inside invoke, which returns Unit.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.ui4.J6_2;

public final class LoadItemCoroutine extends SuspendLambda implements Function2 {
    public final String itemId;
    public final MinistryViewModel repository;

    public LoadItemCoroutine(MinistryViewModel ministryViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = ministryViewModel;
        this.itemId = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The scope argument is dropped; only the view model, the id and the new continuation
        // carry over to the copy.
        return new LoadItemCoroutine(this.repository, this.itemId, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadItemCoroutine loadItemCoroutine = (LoadItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadItemCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        J6_2.b(obj);
        this.repository.loadReport(this.itemId);
        return Unit.INSTANCE;
    }
}
