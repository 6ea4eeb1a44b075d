/*
 * Holds an API client and a cycle until a composer arrives, then calls
 * GovernanceScreens.incomeEstimatesSection with them; both switch branches make the same call, so
 * id never changes what is drawn.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.network.APIClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CycleScreenContent implements Function2 {
    public final int id;
    public final APIClient client;
    public final BjCycle cycle;
    public final int changed;

    public CycleScreenContent(APIClient aPIClient, BjCycle bjCycle, int i, int i1) {
        this.id = i1;
        this.client = aPIClient;
        this.cycle = bjCycle;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object2) {
        int id = this.id;
        v0.o_2 composer = (v0.o_2) object;
        ((Integer) object2).intValue();
        switch (id) {
            case 0: {
                // The lowest bit of the stored changed value is set before it goes through
                // v0.d_2.a0, e.g. 4 becomes 5 and 5 stays 5.
                int flags = v0.d_2.a0(this.changed | 1);
                GovernanceScreens.incomeEstimatesSection(this.client, this.cycle, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = v0.d_2.a0(this.changed | 1);
                GovernanceScreens.incomeEstimatesSection(this.client, this.cycle, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
