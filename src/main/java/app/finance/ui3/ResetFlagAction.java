/*
 * Callback that writes one fixed value into a single MutableState when invoked; the action code
 * given at construction picks the value. Most codes write false, true or null directly, and two go
 * through FinanceReportScreensKt.setFlag. For the direct writes, calling it twice leaves the same
 * result as calling it once.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public final int action;
    public final MutableState flagState;

    /**
     * Nothing checks action against the listed codes; any int is accepted and an unknown one lands
     * in the default branch.
     */
    public ResetFlagAction(int action, MutableState flagState) {
        this.action = action;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 3, 6, 10, 16, 19 and 21 write false; 11, 12, 14, 15, 17, 18 and 20 write
        // true; 7 to 9, 13 and 22 to 28 write null.
        switch (this.action) {
            case 0:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 4:
                // Codes 4 and 5 go through FinanceReportScreensKt.setFlag instead of writing the
                // state directly.
                FinanceReportScreensKt.setFlag(this.flagState, true);
                return Unit.INSTANCE;
            case 5:
                FinanceReportScreensKt.setFlag(this.flagState, false);
                return Unit.INSTANCE;
            case 6:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 7:
                // Codes that write null need a state whose type accepts null, unlike the codes
                // that write Boolean values.
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 12:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 13:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 14:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 15:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 16:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 17:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 18:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 19:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.flagState.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.flagState.setValue(false);
                return Unit.INSTANCE;
            case 22:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 23:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 24:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 25:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            case 28:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
            // Any code not listed, for example 29 or -1, also writes null.
            default:
                this.flagState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
