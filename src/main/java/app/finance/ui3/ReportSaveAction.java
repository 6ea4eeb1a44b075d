/*
 * Composable content lambda that shows ReconciliationScreen for the stored ReconciliationViewModel
 * and onDone callback whenever it is invoked with a Composer and an Integer. The Integer is
 * unboxed but its value is not read.
 */
package app.finance.ui3;

import androidx.compose.runtime.Composer;
import app.finance.ui4.ReconciliationScreenKt;
import app.finance.viewmodel.ReconciliationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v0.d_2;

public final class ReportSaveAction implements Function2 {
    public final Function0 onDone;
    public final int mode;
    public final ReconciliationViewModel target;

    /**
     * mode is taken from the fourth and last argument.
     */
    public ReportSaveAction(ReconciliationViewModel reconciliationViewModel, Function0 actionCallback, int i, int i2) {
        this.mode = i2;
        this.target = reconciliationViewModel;
        this.onDone = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch, including default for any mode other than 0 or 1, makes the same call with
        // the fixed 57 passed through d_2.a0, so the outcome does not depend on mode.
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ReconciliationScreenKt.ReconciliationScreen(this.target, this.onDone, composer, d_2.a0(57));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReconciliationScreenKt.ReconciliationScreen(this.target, this.onDone, composer2, d_2.a0(57));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReconciliationScreenKt.ReconciliationScreen(this.target, this.onDone, composer3, d_2.a0(57));
                return Unit.INSTANCE;
        }
    }
}
