/*
 * Two-argument callback that renders BudgetCycleScreensKt.CycleDetail for the stored client, cycle
 * and onDone, passing the first argument as the composer and v0.d_2.a0(385) as the last argument;
 * both variant values make the identical call.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;

public final class BjCycleAction implements J6.e_2 {
    public final APIClient client;
    public final BjCycle cycle;
    public final J6.a_2 onDone;
    public final int variant;

    public BjCycleAction(APIClient client, BjCycle cycle, J6.a_2 onDone, int changedFlags, int variant) {
        this.variant = variant;
        this.client = client;
        this.cycle = cycle;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object value, Object changedFlagsObject) {
        int variant = this.variant;
        v0.o_2 composer = (v0.o_2) value;
        ((Integer) changedFlagsObject).getClass();
        
        switch (variant) {
            case 0:
                int changed = v0.d_2.a0(385);
                BjCycle localCycle = cycle;
                J6.a_2 localOnDone = onDone;
                BudgetCycleScreensKt.CycleDetail(client, localCycle, localOnDone, composer, changed);
                return v6.E_2.a;
            default:
                int localChanged = v0.d_2.a0(385);
                BjCycle localCycle1 = cycle;
                J6.a_2 localOnDone1 = onDone;
                BudgetCycleScreensKt.CycleDetail(client, localCycle1, localOnDone1, composer, localChanged);
                return v6.E_2.a;
        }
    }
}
