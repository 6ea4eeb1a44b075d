/*
 * Forwards a two-argument call to either DepartmentLedgerUi.BalanceRow or
 * MinistryEventScreens.metricTile, passing the same stored label, count and amount plus the first
 * argument.
 */
package ministry.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LedgerRowContent implements Function2 {
    /**
     * 0 picks BalanceRow; every other value picks metricTile.
     */
    public final int variant;
    public final int count;

    public final int changed;

    public final long amount;
    public final String label;

    public LedgerRowContent(String label, int count, long amount, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.count = count;
        this.amount = amount;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $force = this.variant;
        if ($force == 0) {
            v0.o_2 $composer = (v0.o_2) obj;
            ((Integer) obj2).intValue();
            // changed | 1 is passed through v0.d_2.a0, so a stored 2 is handed over as 3.
            DepartmentLedgerUi.BalanceRow(this.label, this.count, this.amount, $composer, v0.d_2.a0(this.changed | 1));
            return Unit.INSTANCE;
        } else {
            v0.o_2 $composer2 = (v0.o_2) obj;
            ((Integer) obj2).intValue();
            MinistryEventScreens.metricTile(this.label, this.count, this.amount, $composer2, v0.d_2.a0(this.changed | 1));
            return Unit.INSTANCE;
        }
    }
}
