/*
 * Registers an event with the view model when run as a coroutine body. invoke creates a copy bound
 * to the given continuation through create and runs invokeSuspend on it at once with Unit. It then
 * returns Unit whatever invokeSuspend returned.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveReportEffect extends SuspendLambda implements Function2 {
    public final String eventId;
    public final String label;

    public final MinistryViewModel viewModel;

    /**
     * str becomes eventId and str2 becomes label, and registerEvent receives them in that order.
     */
    public SaveReportEffect(MinistryViewModel viewModel, String str, String str2, Continuation<? super SaveReportEffect> continuation) {
        super(2, continuation);

        this.viewModel = viewModel;
        this.eventId = str;
        this.label = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SaveReportEffect(this.viewModel, this.eventId, this.label, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SaveReportEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons it = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming value goes to app.finance.ui4.J6_2.b before any work. registerEvent is then
        // called directly and invokeSuspend returns Unit.
        app.finance.ui4.J6_2.b(obj);
        String str = this.eventId;
        String str2 = this.label;
        this.viewModel.registerEvent(str, str2);
        return Unit.INSTANCE;
    }
}
