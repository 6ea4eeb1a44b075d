/*
 * Coroutine body that asks the captured LeadershipViewModel to refresh its development data and
 * then sets a captured state holder to true. invoke copies it through create onto the given
 * continuation and runs invokeSuspend with Unit. Both steps run in one pass without suspending.
 */
package app.management.ui;

import app.management2.LeadershipViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowFlagLambda extends SuspendLambda implements Function2 {
    public final LeadershipViewModel $viewModel;
    public final v0.U_2 flag$delegate;

    public ShowFlagLambda(LeadershipViewModel leadershipViewModel, v0.U_2 mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$viewModel = leadershipViewModel;
        this.flag$delegate = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy shares the same state holder, so a flag set by any run is visible to every
        // holder of that state.
        return new ShowFlagLambda(this.$viewModel, this.flag$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFlagLambda) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The refresh is requested before the flag is set; if refreshDevelopment throws, the flag
        // keeps its earlier value.
        this.$viewModel.refreshDevelopment();
        this.flag$delegate.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
