/*
 * Coroutine body that asks the captured LeadershipViewModel to load succession data for the id of
 * a captured PositionItem. invoke copies it through create onto the given continuation and runs
 * invokeSuspend with Unit. It makes one call into the view model, never suspends, and returns
 * Unit.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import com.melvaza.churchos.management.model.PositionItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectPositionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PositionItem $item;
    public final LeadershipViewModel $viewModel;

    public SelectPositionLambda(LeadershipViewModel leadershipViewModel, PositionItem positionItem, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = leadershipViewModel;
        this.$item = positionItem;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets a copy holding the same view model and item, so the id it loads is fixed
        // when the lambda is built.
        return new SelectPositionLambda(this.$viewModel, this.$item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectPositionLambda) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The id is read from the item at run time, so a failure inside loadSuccession reaches
        // this coroutine's caller.
        this.$viewModel.loadSuccession(this.$item.getId());
        return Unit.INSTANCE;
    }
}
