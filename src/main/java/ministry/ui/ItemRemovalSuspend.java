/*
 * A coroutine body that cancels one event through MinistryViewModel.cancelEvent, using the item id
 * captured at construction. create copies the view model and id into a fresh instance bound to the
 * given continuation. invoke runs that copy's body with Unit, and the body finishes without
 * suspending.
 */
package ministry.ui;

import app.ministry.MinistryViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.finance.ui4.J6_2;

public final class ItemRemovalSuspend extends SuspendLambda implements Function2 {
    public final MinistryViewModel $viewModel;
    public final String $itemId;

    public ItemRemovalSuspend(MinistryViewModel ministryViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = ministryViewModel;
        this.$itemId = str;
    }

    @Override
    public final Continuation create(java.lang.Object obj, Continuation continuation) {
        return new ItemRemovalSuspend(this.$viewModel, this.$itemId, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The scope argument is cast to U6.w but not otherwise used.
        return ((ItemRemovalSuspend) create((U6.w) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // J6_2.b receives the resume value before the cancel call, so if it throws, the event is
        // not cancelled.
        J6_2.b(obj);
        this.$viewModel.cancelEvent(this.$itemId);
        return kotlin.Unit.INSTANCE;
    }
}
