/*
 * Captures the arguments for one of two finance composables so the call can be replayed with a new
 * Composer. The constructor used fixes switchId. The one that starts with
 * FinanceReconciliationViewModel sets 1, which reaches ReportScaffold. The one that starts with an
 * int sets 0, which reaches overviewContent. Both cases share uiState and three Function0 slots,
 * while action4 to action7 and modifier hold different types per case and are cast back in invoke.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.finance.ui4.FinanceContents;
import app.finance.ui4.FinanceOverviewScreen;
import app.finance.viewmodel.ChurchBudgetViewModel;
import app.finance.viewmodel.FinanceReconciliationViewModel;
import app.finance.viewmodel.FinanceViewModel;
import com.melvaza.churchos.finance.model.FinanceReconciliationResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ReconciliationContent2 implements Function2 {
    public final int switchId;

    /**
     * In the report scaffold form, action4 to action7 hold four more Function0 callbacks and
     * modifier holds a real Modifier.
     */
    public ReconciliationContent2(FinanceReconciliationViewModel financeReconciliationViewModel, int i, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, Function0 actionCallback4, Function0 actionCallback5, Function0 actionCallback6, Function0 actionCallback7, Modifier modifier, int i2) {
        this.switchId = 1;
        this.uiState = financeReconciliationViewModel;
        this.mInt = i;
        this.action = actionCallback;
        this.action2 = actionCallback2;
        this.action3 = actionCallback3;
        this.action4 = actionCallback4;
        this.action5 = actionCallback5;
        this.action6 = actionCallback6;
        this.action7 = actionCallback7;
        this.modifier = modifier;
        this.mInt2 = i2;
    }

    public final Function0 action;
    public final Function0 action2;
    public final Function0 action3;
    // The following slots hold different types depending on switchId
    public final Object action4;
    public final Object action5;
    public final Object action6;
    public final Object action7;
    public final int mInt;
    public final Object modifier;
    public final int mInt2;
    public final FinanceReconciliationViewModel uiState;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object a, Object b) {
        switch (switchId) {
            case 0:
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // For switchId 0, action4 carries the List, action5 the FinanceViewModel, action6
                // the ChurchBudgetViewModel, action7 the response and modifier a Function1; a
                // value of any other type in these slots throws ClassCastException here.
                FinanceOverviewScreen.overviewContent(this.mInt, (List) this.action4, (FinanceViewModel) this.action5, this.uiState, (ChurchBudgetViewModel) this.action6, (FinanceReconciliationResponse) this.action7, (Function1) this.modifier, this.action, this.action2, this.action3, composer, RecomposeScopeImplKt.updateChangedFlags(this.mInt2 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                // mInt is passed through unchanged as the screen's int argument, while mInt2 | 1
                // goes through updateChangedFlags as the final argument.
                FinanceContents.ReportScaffold(this.uiState, this.mInt, this.action, this.action2, this.action3, (Function0) this.action4, (Function0) this.action5, (Function0) this.action6, (Function0) this.action7, (Modifier) this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.mInt2 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * In the overview form, the budgetViewModel2 parameter is stored in action6 and the Function1
     * in modifier, so in this case the field names do not describe their contents.
     */
    public ReconciliationContent2(int i, List list, FinanceViewModel financeViewModel, FinanceReconciliationViewModel financeReconciliationViewModel, ChurchBudgetViewModel budgetViewModel2, FinanceReconciliationResponse financeReconciliationResponse, Function1 function1, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, int i2) {
        this.switchId = 0;
        this.mInt = i;
        this.action4 = list;
        this.action5 = financeViewModel;
        this.uiState = financeReconciliationViewModel;
        this.action6 = budgetViewModel2;
        this.action7 = financeReconciliationResponse;
        this.modifier = function1;
        this.action = actionCallback;
        this.action2 = actionCallback2;
        this.action3 = actionCallback3;
        this.mInt2 = i2;
    }
}
