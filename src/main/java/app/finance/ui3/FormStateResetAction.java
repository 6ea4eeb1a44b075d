package app.finance.ui3;

import app.finance.ui4.ClaimBudgetComponents;
import java.util.List;

/**
 * Writes to one state holder. The variant decides what that state must hold: a Boolean for the
 * toggle and set cases, a nullable value for the clear cases, and a List of ClaimLineDraft for
 * case 19.
 */
public final class FormStateResetAction implements J6.a_2 {
    public final int variant;
    public final v0.U_2 $formOpen$delegate;

    public FormStateResetAction(int variant, v0.U_2 mutableState) {
        this.variant = variant;
        this.$formOpen$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 1:
                {
                    v0.U_2 mutableState = this.$formOpen$delegate;
                    // Toggling unboxes the current value, so the state must hold a non-null
                    // Boolean or this throws NullPointerException. The same holds for cases 7 and
                    // 20.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return v6.E_2.a;
                }
            case 2:
                // Clears the state to null. Cases 2 to 6, 8 to 12, 17, 18, 24 and 25 do the same.
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 3:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 4:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 5:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 6:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 7:
                {
                    v0.U_2 mutableState = this.$formOpen$delegate;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return v6.E_2.a;
                }
            case 8:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 9:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 10:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 11:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 12:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 13:
                // Cases 13 to 15 go through ClaimBudgetComponents.setVisible rather than writing
                // the state directly.
                ClaimBudgetComponents.setVisible(this.$formOpen$delegate, true);
                return v6.E_2.a;
            case 14:
                ClaimBudgetComponents.setVisible(this.$formOpen$delegate, false);
                return v6.E_2.a;
            case 15:
                ClaimBudgetComponents.setVisible(this.$formOpen$delegate, false);
                return v6.E_2.a;
            case 16:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return v6.E_2.a;
            case 17:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 18:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 19:
                {
                    // Appends an empty draft line to the list.
                    v0.U_2 mutableState = this.$formOpen$delegate;
                    // The state must hold a List, and the new list replaces it in a single write.
                    mutableState.setValue(w6.n_2.R((List) mutableState.getValue(), new ClaimLineDraft(null, null, null, null, null, null, 127)));
                    return v6.E_2.a;
                }
            case 20:
                {
                    v0.U_2 mutableState = this.$formOpen$delegate;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return v6.E_2.a;
                }
            case 21:
                {
                    Boolean value = Boolean.TRUE;
                    this.$formOpen$delegate.setValue(value);
                    return v6.E_2.a;
                }
            case 22:
                {
                    Boolean value = Boolean.FALSE;
                    this.$formOpen$delegate.setValue(value);
                    return v6.E_2.a;
                }
            case 23:
                {
                    Boolean value = Boolean.FALSE;
                    this.$formOpen$delegate.setValue(value);
                    return v6.E_2.a;
                }
            case 24:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 25:
                this.$formOpen$delegate.setValue(null);
                return v6.E_2.a;
            case 26:
                {
                    Boolean value = Boolean.FALSE;
                    this.$formOpen$delegate.setValue(value);
                    return v6.E_2.a;
                }
            case 27:
                {
                    Boolean value = Boolean.TRUE;
                    this.$formOpen$delegate.setValue(value);
                    return v6.E_2.a;
                }
            case 28:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return v6.E_2.a;
            // Any variant not listed, including 28, sets the state to false.
            default:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return v6.E_2.a;
        }
    }
}
