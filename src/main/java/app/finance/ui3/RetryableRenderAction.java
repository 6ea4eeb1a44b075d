/*
 * Composable lambda that renders ClaimScreens.showReroute with the captured repository, key, label
 * and action. Both variant branches make the identical call, so variant does not change what is
 * drawn.
 */
package app.finance.ui3;

import app.finance.api.FinanceApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryableRenderAction implements Function2 {
    public final Function0 action;
    public final int flags;
    public final String key;
    public final String label;
    public final FinanceApi repository;
    public final int variant;

    /**
     * The constructor parameter flag is stored as flags and later combined with 1, not passed
     * through as it is.
     */
    public RetryableRenderAction(FinanceApi repository, String key, String label, Function0 action, int flag, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.key = key;
        this.label = label;
        this.action = action;
        this.flags = flag;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        switch (this.variant) {
            case 0:
                v0.o_2 $composer = (v0.o_2) composer;
                ((Number) flag).intValue();
                // flags | 1 forces the low bit on (for example 2 becomes 3) before the value goes
                // to v0.d_2.a0. The incoming flag argument is unboxed and not used.
                int $changed = v0.d_2.a0(this.flags | 1);
                ClaimScreens.showReroute(this.repository, this.key, this.label, this.action, $composer, $changed);
                return Unit.INSTANCE;
            default:
                v0.o_2 $composer2 = (v0.o_2) composer;
                ((Number) flag).intValue();
                int $changed2 = v0.d_2.a0(this.flags | 1);
                ClaimScreens.showReroute(this.repository, this.key, this.label, this.action, $composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
