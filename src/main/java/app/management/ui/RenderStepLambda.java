/*
 * Function2 that renders BudgetCycleScreensKt.MasterBudgetDetail with a captured API client,
 * cycle, can value and action callback. The composer comes from invoke's first argument, and the
 * changed flags come from the value stored at construction, not from invoke's second argument.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjCan;
import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderStepLambda implements Function2 {
    public final int $r8$classId;
    public final BjCan $can;
    public final Function0 $onAction;
    public final BjCycle bjCycle;
    public final int $changed;
    public final APIClient api;

    /**
     * The last constructor argument becomes $r8$classId and the one before it becomes $changed, so
     * their order matters to callers.
     */
    public RenderStepLambda(APIClient aPIClient, BjCycle bjCycle, BjCan bjCan, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.api = aPIClient;
        this.bjCycle = bjCycle;
        this.$can = bjCan;
        this.$onAction = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The stored $changed is ORed with 1 before v0.d_2.a0; for example 6 becomes 7.
        int updateChangedFlags = v0.d_2.a0(this.$changed | 1);
        BudgetCycleScreensKt.MasterBudgetDetail(this.api, this.bjCycle, this.$can, this.$onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
