/*
 * Renders a plan-related section for the stored Modifier: kind 0 shows the upgrade hint, and kind
 * 1 or any other value shows the plan status section.
 */
package app.finance.ui;

import app.ui.PlanScreens;

public final class JobWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier state;

    public JobWrapper(androidx.compose.ui.Modifier state, int _unused, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int selectedKind = this.kind;
        // p1 is cast and checked to be non-null but never read.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        switch (selectedKind) {
            case 0: {
                int changed;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PlanScreens.UpgradeHint(this.state, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed;
                // The status section uses mask 7 rather than the hint's 1; the default branch
                // repeats this call, so kind 2 renders exactly like kind 1.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                PlanScreens.PlanStatusSection(this.state, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default:
                break;
        }
        int changed;
        changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        PlanScreens.PlanStatusSection(this.state, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
