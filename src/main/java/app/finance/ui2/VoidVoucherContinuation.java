/*
 * Stores every argument of one requestCard call for a UnifiedApprovalItem. On invoke it passes
 * them with the Composer to RequestScreensKt.requestCard, so the card can be drawn again with the
 * same inputs.
 */
package app.finance.ui2;

import androidx.compose.runtime.Composer;
import app.ui.RequestScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VoidVoucherContinuation implements Function2 {
    public final UnifiedApprovalItem item;
    public final boolean selected;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The three callbacks are kept and forwarded in the same order, so their order at the call
     * site decides which requestCard parameter each one fills.
     */
    public VoidVoucherContinuation(UnifiedApprovalItem unifiedApprovalItem, boolean z, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, boolean z2, int i, int i2) {
        this.item = unifiedApprovalItem;
        this.selected = z;
        this.onFirstAction = actionCallback;
        this.onSecondAction = actionCallback2;
        this.onThirdAction = actionCallback3;
        this.enabled = z2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = this.defaults;
        // ORs 1 into the saved changed flags before updateChangedFlags and passes defaults
        // unchanged. The Integer argument is read only through getClass, which throws if it is
        // null.
        RequestScreensKt.requestCard(this.item, this.selected, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), i);
        return Unit.INSTANCE;
    }
}
