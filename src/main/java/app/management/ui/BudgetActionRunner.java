/*
 * Zero-argument callback that starts one of two budget actions for a master budget. The int kind
 * picks the action: 0 builds a CompileMasterBudgetCoroutine task, and any other value builds a
 * MarkBudgetReadyLambda task. Each task is paired with a StatusTextSetter over the same context
 * and status state. Both branches then hand the same captured scope, key, label, follow-up action,
 * cycle and state holders to BudgetCore2.runBudgetAction, so the two actions differ only in task
 * and status variant.
 */
package app.management.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.management.model.BjMasterBudget;
import com.melvaza.churchos.network.APIClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class BudgetActionRunner implements Function0 {
    /**
     * Selects the branch in invoke. Only 0 is special; every other value, including negative ones,
     * runs the mark-ready path.
     */
    public final int kind;
    public final APIClient client;
    public final BjMasterBudget budget;
    public final Context context;
    public final MutableState statusState;
    public final CoroutineScope scope;
    public final String key;
    public final String label;
    public final Function0 action;
    public final MutableState stateW;
    public final MutableState stateX;
    public final BjCycle cycle;
    public final MutableState stateZ;
    public final MutableState stateA0;
    public final MutableState stateB0;
    public final MutableState stateC0;
    public final MutableState stateD0;
    public final MutableState stateE0;

    public BudgetActionRunner(APIClient client, BjMasterBudget budget, Context context, MutableState statusState, CoroutineScope scope, String key, String label, Function0 action, MutableState stateW, MutableState stateX, BjCycle cycle, MutableState stateZ, MutableState stateA0, MutableState stateB0, MutableState stateC0, MutableState stateD0, MutableState stateE0, int kind) {
        this.kind = kind;
        this.client = client;
        this.budget = budget;
        this.context = context;
        this.statusState = statusState;
        this.scope = scope;
        this.key = key;
        this.label = label;
        this.action = action;
        this.stateW = stateW;
        this.stateX = stateX;
        this.cycle = cycle;
        this.stateZ = stateZ;
        this.stateA0 = stateA0;
        this.stateB0 = stateB0;
        this.stateC0 = stateC0;
        this.stateD0 = stateD0;
        this.stateE0 = stateE0;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                CompileMasterBudgetCoroutine task = new CompileMasterBudgetCoroutine(client, budget, null);
                // Status variant 5 goes with the compile task; the mark-ready branch uses 6.
                StatusTextSetter onStatus = new StatusTextSetter(context, statusState, 5);
                // statusState is passed twice: once inside onStatus and once directly to
                // runBudgetAction.
                BudgetCore2.runBudgetAction(scope, key, label, action, stateW, statusState, stateX, client, cycle, stateZ, stateA0, stateB0, stateC0, stateD0, stateE0, task, onStatus);
                return Unit.INSTANCE;
            }
            default: {
                MarkBudgetReadyLambda task = new MarkBudgetReadyLambda(client, budget, null);
                StatusTextSetter onStatus = new StatusTextSetter(context, statusState, 6);
                // The argument list is identical to the kind 0 call apart from task and onStatus.
                BudgetCore2.runBudgetAction(scope, key, label, action, stateW, statusState, stateX, client, cycle, stateZ, stateA0, stateB0, stateC0, stateD0, stateE0, task, onStatus);
                return Unit.INSTANCE;
            }
        }
    }
}
