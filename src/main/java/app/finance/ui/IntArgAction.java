/*
 * Compose callback that re-invokes one of three count composables with a stored int, chosen by
 * kind. Kind 0 calls ModuleMenuGroups.showCountLabel with the default Modifier, and kind 1 calls
 * CategoryScreenKt.UsageNote. Any other kind calls ApprovalFlowScreens.StepCountLabel.
 */
package app.finance.ui;

import app.management.ui.ApprovalFlowScreens;
import app.finance.ui3.CategoryScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IntArgAction implements Function2 {
    public final int kind;
    public final int value;

    /**
     * The middle argument is discarded; only value and kind are kept.
     */
    public IntArgAction(int value, int ignored, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second invoke argument is ignored. Because value is data here and not flags, every
        // branch builds its flags from updateChangedFlags(1) alone.
        int n = this.kind;
        Composer composer = (Composer)object;
        switch (n) {
            default: {
                int arg1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ApprovalFlowScreens.StepCountLabel(value, arg1, composer);
                break;
            }
            case 1: {
                int arg = RecomposeScopeImplKt.updateChangedFlags(1);
                CategoryScreenKt.UsageNote(value, arg, composer);
                break;
            }
            case 0: {
                int arg2 = RecomposeScopeImplKt.updateChangedFlags(1);
                androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
                ModuleMenuGroups.showCountLabel(value, arg2, companion, composer);
            }
        }
        return Unit.INSTANCE;
    }
}
