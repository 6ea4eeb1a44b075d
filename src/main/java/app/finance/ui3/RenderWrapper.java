/*
 * Composable lambda that wraps the given content in a scaffold with the key and action. Variant 0
 * uses FinanceScreens.TopBarScaffold and any other variant uses
 * ChurchAdminScreens.ScaffoldWithBack. The incoming flag is unboxed and then ignored.
 */
package app.finance.ui3;

import app.management.ui.ChurchAdminScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderWrapper implements Function2 {
    public final D0.e_2 content;
    public final int flags;
    public final String key;
    public final Function0 onAction;
    public final int variant;

    public RenderWrapper(String key, Function0 onAction, D0.e_2 content, int flags, int variant) {
        this.variant = variant;
        this.key = key;
        this.onAction = onAction;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        int variant = this.variant;
        v0.o_2 $composer = (v0.o_2) composer;
        ((Number) flag).intValue();
        // Only 0 picks TopBarScaffold; 1, -1 or 7 all take the default branch. Both branches set
        // bit 0 of the stored flags before v0.d_2.a0, so 0 becomes 1 and 2 becomes 3.
        switch (variant) {
            case 0:
                int $changed = v0.d_2.a0(this.flags | 1);
                FinanceScreens.TopBarScaffold(this.key, this.onAction, this.content, $composer, $changed);
                return Unit.INSTANCE;
            default:
                int $changed2 = v0.d_2.a0(this.flags | 1);
                ChurchAdminScreens.ScaffoldWithBack(this.key, this.onAction, this.content, $composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
