/*
 * A no-argument callback that resets one captured state holder to a fixed value chosen by
 * $variant, either by a direct write or through a FormToggles setter. Variants 12, 13, 22, 27 and
 * 28 and the default go through FormToggles. The rest write null, a Boolean,
 * DefaultOption.INSTANCE or a fixed string.
 */
package app.finance.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction7 implements Function0 {
    public final v0.U_2 $state;
    public final int $variant;

    public ResetStateAction7(int i, v0.U_2 mutableState) {
        this.$variant = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Direct writes by variant: null for 0, 1 and 8 to 11; TRUE for 2; FALSE for 3, 14 to 21
        // and 23 to 26; DefaultOption.INSTANCE for 4; strings for 5 to 7.
        switch (this.$variant) {
            case 0:
                this.$state.setValue(null);
                break;
            case 1:
                this.$state.setValue(null);
                break;
            case 2:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 3:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.$state.setValue(DefaultOption.INSTANCE);
                break;
            case 5:
                this.$state.setValue("present");
                break;
            case 6:
                this.$state.setValue("");
                break;
            case 7:
                this.$state.setValue("delete");
                break;
            case 8:
                this.$state.setValue(null);
                break;
            case 9:
                this.$state.setValue(null);
                break;
            case 10:
                this.$state.setValue(null);
                break;
            case 11:
                this.$state.setValue(null);
                break;
            case 12:
                FormToggles.setEditing(this.$state, false);
                break;
            case 13:
                FormToggles.setExpanded(this.$state, false);
                break;
            case 14:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 15:
                // The primitive false is autoboxed to Boolean.FALSE, so this writes the same value
                // as the neighbouring variants.
                this.$state.setValue(false);
                break;
            case 16:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 17:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 18:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 19:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 20:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 21:
                this.$state.setValue(false);
                break;
            case 22:
                FormToggles.setConfirming(this.$state, false);
                break;
            case 23:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 24:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 25:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 26:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 27:
                FormToggles.setShowingMenu(this.$state, false);
                break;
            case 28:
                // Variant 28 is the only one that passes true to a FormToggles setter; every
                // unlisted variant, including negatives and anything above 28, passes false to
                // setVisible.
                FormToggles.setVisible(this.$state, true);
                break;
            default:
                FormToggles.setVisible(this.$state, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
