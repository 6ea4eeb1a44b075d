/*
 * Composable lambda that renders PayrollHelpers.PayrollScreen with the captured repository, user
 * id, label and action. Both switch branches make the same call, so the value of variant does not
 * change what is drawn.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PayrollRenderAction implements Function2 {
    public final Function0 action;
    public final int flags;
    public final String label;
    public final FinanceApi repository;
    public final int userId;
    public final int variant;

    public PayrollRenderAction(FinanceApi repository, int userId, String label, Function0 action, int flags, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.userId = userId;
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        // Variant 0 and every other value reach identical code; a new variant only behaves
        // differently once its branch is changed.
        switch (this.variant) {
            case 0:
                v0.o_2 $composer = (v0.o_2) composer;
                ((Number) flag).intValue();
                // The incoming flag is unboxed and then not used. The stored flags are OR-ed with
                // 1, so the low bit is always set (4 becomes 5, and 5 stays 5), and the result
                // goes to v0.d_2.a0.
                int $changed = v0.d_2.a0(this.flags | 1);
                PayrollHelpers.PayrollScreen(this.repository, this.userId, this.label, this.action, $composer, $changed);
                return Unit.INSTANCE;
            default:
                v0.o_2 $composer2 = (v0.o_2) composer;
                ((Number) flag).intValue();
                int $changed2 = v0.d_2.a0(this.flags | 1);
                PayrollHelpers.PayrollScreen(this.repository, this.userId, this.label, this.action, $composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
