/*
 * One callback class covers many small state updates on a single captured MutableState. The
 * variant decides what is written: false, true, null, one of four fixed strings, the negation of
 * the current Boolean, or an integer stepped up or down. The state must hold the type the chosen
 * variant reads. Variant 13 needs a Boolean, and 24 and 25 need a Number, or the cast fails with
 * ClassCastException.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import app.growth.ui.ImportReviewAction;
import app.growth.ui.CalmeVikScreensKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final MutableState $state;

    public ToggleAction(int variant, MutableState state) {
        this.variant = variant;
        this.$state = state;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The state object is fixed at construction, and each call reads its current value at that
        // moment.
        MutableState state = this.$state;
        switch (this.variant) {
            case 0:
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                // Writing null clears the state, so its readers must accept null.
                state.setValue(null);
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                state.setValue(null);
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Variants 6 through 11 all set the state to true.
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.TRUE);
                return unit;
            case 10:
                state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                // This reads the current value and writes its negation, so false becomes true and
                // true becomes false. A null value throws NullPointerException when it is unboxed.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                // Variants 15 to 18 each write one fixed string, and variant 19 clears it back to
                // null.
                state.setValue("bible");
                return unit;
            case 16:
                state.setValue("devotion");
                return unit;
            case 17:
                state.setValue("plans");
                return unit;
            case 18:
                state.setValue("journey");
                return unit;
            case 19:
                state.setValue(null);
                return unit;
            case 20:
                state.setValue(Boolean.FALSE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                ImportReviewAction importSentinel = CalmeVikScreensKtKt.getImportSentinel();
                // The value is lowered only when it is above 1, so it never drops below 1 this
                // way. For example, 3 becomes 2, 2 becomes 1, and 1 or anything lower is left
                // unchanged.
                if (((Number) state.getValue()).intValue() > 1) {
                    state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() - 1));
                }
                return unit;
            case 25:
                ImportReviewAction importSentinel2 = CalmeVikScreensKtKt.getImportSentinel();
                // There is no upper limit, so at Integer.MAX_VALUE the Java int addition wraps
                // around to Integer.MIN_VALUE.
                state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() + 1));
                return unit;
            case 26:
                ImportReviewAction importSentinel3 = CalmeVikScreensKtKt.getImportSentinel();
                state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                ImportReviewAction importSentinel4 = CalmeVikScreensKtKt.getImportSentinel();
                state.setValue(Boolean.TRUE);
                return unit;
            case 28:
                ImportReviewAction importSentinel5 = CalmeVikScreensKtKt.getImportSentinel();
                state.setValue(Boolean.FALSE);
                return unit;
            // This branch handles variant 29 and any value not listed above, including negative
            // ones, and sets the state to false.
            default:
                ImportReviewAction importSentinel6 = CalmeVikScreensKtKt.getImportSentinel();
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
