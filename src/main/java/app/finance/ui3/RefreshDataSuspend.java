/*
 * Suspend block that reloads a ChurchBudgetViewModel's data for one year: it bumps the model's
 * request sequencer, puts an empty list in linesState and false in canManageState, then hands a
 * RetryAfterDelay for that year and sequence number to U6.y_2.q under the model's viewModelScope.
 */
package app.finance.ui3;

import androidx.lifecycle.ViewModelKt;
import app.finance.viewmodel.ChurchBudgetViewModel;
import app.finance.viewmodel.RetryAfterDelay;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RefreshDataSuspend extends SuspendLambda implements Function2 {
    public final ChurchBudgetViewModel viewModel;
    public final int year;

    public RefreshDataSuspend(ChurchBudgetViewModel viewModel, int year, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.year = year;
    }

    public final Continuation create(Object value, Continuation completion) {
        RefreshDataSuspend refreshDataSuspend = new RefreshDataSuspend(this.viewModel, this.year, completion);
        return refreshDataSuspend;
    }

    public final Object invoke(Object value, Object object) {
        return ((RefreshDataSuspend) create(value, (Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object value) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        ChurchBudgetViewModel budget = this.viewModel;
        // The incremented value is stored back before anything else, and the same number l is
        // passed along, so the request carries the sequencer value current at this refresh.
        long l = budget.requestSequencer.value + 1;
        budget.requestSequencer.value = l;
        EmptyList empty = EmptyList.INSTANCE;
        MutableStateFlow stateFlow = budget.linesState;
        // Observers of these flows see an empty list and false before the new RetryAfterDelay is
        // created.
        stateFlow.setValue(empty);
        Boolean value2 = Boolean.FALSE;
        MutableStateFlow stateFlow2 = budget.canManageState;
        stateFlow2.setValue(value2);
        U6.y_2.q(ViewModelKt.getViewModelScope(budget), null, new RetryAfterDelay(budget, this.year, l, ((Continuation) (Object) null)), 3);
        return Unit.INSTANCE;
    }
}
