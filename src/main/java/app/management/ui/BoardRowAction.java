/*
 * Holds one row's arguments for BudgetScreens2.departmentBudgetContent and forwards them when
 * invoked with two arguments. invoke casts the first argument to v0.o_2, checks that the second is
 * a Number, and derives a flag value from the stored flags. It then makes the call; both switch
 * branches make the identical call, so kind does not change the result.
 */
package app.management.ui;

import com.melvaza.churchos.management.model.BjCan;
import com.melvaza.churchos.management.model.BjCycle;
import com.melvaza.churchos.management.model.BjRow;
import com.melvaza.churchos.network.APIClient;

public final class BoardRowAction implements J6.e_2 {
    public final int kind;
    public final APIClient client;
    public final BjCycle cycle;
    public final BjCan can;
    public final BjRow row;
    public final String key;
    public final J6.a_2 callbackA;
    public final J6.a_2 callbackB;
    public final int flags;

    /**
     * The first seven parameters reach departmentBudgetContent in this order, with flags and kind
     * appended. flags is the only value transformed before use.
     */
    public BoardRowAction(
            APIClient client,
            BjCycle cycle,
            BjCan can,
            BjRow row,
            String key,
            J6.a_2 callbackA,
            J6.a_2 callbackB,
            int flags,
            int kind) {
        this.kind = kind;
        this.client = client;
        this.cycle = cycle;
        this.can = can;
        this.row = row;
        this.key = key;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        v0.o_2 composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        // The Number cast on the line above runs before the switch, so a non-Number second
        // argument throws ClassCastException before either branch; its value is never used.
        switch (kind) {
            case 0: {
                // The low bit is forced on before a0, so flags 0 gives 1 and flags 4 gives 5.
                int changedFlags = v0.d_2.a0(this.flags | 1);
                BudgetScreens2.departmentBudgetContent(
                        this.client,
                        this.cycle,
                        this.can,
                        this.row,
                        this.key,
                        this.callbackA,
                        this.callbackB,
                        composer,
                        changedFlags);
                return v6.E_2.a;
            }
            // Any kind other than 0, negatives included, lands here and behaves exactly like case
            // 0.
            default: {
                int changedFlags = v0.d_2.a0(this.flags | 1);
                BudgetScreens2.departmentBudgetContent(
                        this.client,
                        this.cycle,
                        this.can,
                        this.row,
                        this.key,
                        this.callbackA,
                        this.callbackB,
                        composer,
                        changedFlags);
                return v6.E_2.a;
            }
        }
    }
}
