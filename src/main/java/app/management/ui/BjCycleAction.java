package app.management.ui;

import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;

public final class BjCycleAction implements kotlin.jvm.functions.Function2 {
    public final APIClient client;
    public final BjCycle cycle;
    public final kotlin.jvm.functions.Function0 onDone;
    public final int variant;

    /**
     * changedFlags is ignored; only variant is kept, and both variants render the same
     * CycleDetail.
     */
    public BjCycleAction(APIClient client, BjCycle cycle, kotlin.jvm.functions.Function0 onDone, int changedFlags, int variant) {
        this.variant = variant;
        this.client = client;
        this.cycle = cycle;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object value, Object changedFlagsObject) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        ((Integer) changedFlagsObject).getClass();
        
        switch (variant) {
            case 0:
                // Fixed flags are passed on here, not the caller's.
                int changed = v0.d_2.a0(385);
                BjCycle localCycle = cycle;
                kotlin.jvm.functions.Function0 localOnDone = onDone;
                BudgetCycleScreensKt.CycleDetail(client, localCycle, localOnDone, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                int localChanged = v0.d_2.a0(385);
                BjCycle localCycle1 = cycle;
                kotlin.jvm.functions.Function0 localOnDone1 = onDone;
                BudgetCycleScreensKt.CycleDetail(client, localCycle1, localOnDone1, composer, localChanged);
                return kotlin.Unit.INSTANCE;
        }
    }
}
