/*
 * Wraps a D0.e_2 content value and, when invoked with a Composer, renders it inside one of two
 * host composables picked by the stored mode.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogActionComposable implements Function2 {
    public final D0.e_2 content;
    public final int mode;

    public DialogActionComposable(D0.e_2 content, int z, int mode) {
        this.mode = mode;
        this.content = content;
    }

    public final Object invoke(Object value, Object object) {
        int mode = this.mode;
        Composer composer = (Composer) value;
        ((Number) object).intValue();
        // Mode 0 selects SurfaceBox; every other mode, negatives included, falls to Section, and
        // both receive the same changed-flags value built from 7.
        switch (mode) {
            case 0:
                ReceiptHelpersKt.SurfaceBox(RecomposeScopeImplKt.updateChangedFlags(7), this.content, composer);
                return Unit.INSTANCE;
            default:
                WeeklyReportComposablesKt.Section(RecomposeScopeImplKt.updateChangedFlags(7), this.content, composer);
                return Unit.INSTANCE;
        }
    }
}
