/*
 * Serves as a no-argument callback over a single androidx MutableState, where the int variant
 * chosen at construction picks what invoke writes. It can write false, true, null, the negation of
 * the current value, or a list with one new ClaimLineDraft appended, or it can call
 * ClaimBudgetComponents.setVisible. Because one field backs every variant, the type the state
 * holds depends on the variant: a Boolean for the toggling and true/false cases, a List for
 * variant 19, and a nullable value for the cases that write null. Each call returns
 * kotlin.Unit.INSTANCE.
 */
package app.finance.ui3;

import app.finance.ui4.ClaimBudgetComponents;
import java.util.List;

public final class FormStateResetAction implements kotlin.jvm.functions.Function0 {
    /**
     * Set once in the constructor and never changed, so a given instance always performs the same
     * write.
     */
    public final int variant;
    /**
     * Despite its name, this holds a Boolean, a List or a nullable value depending on variant, and
     * the caller must pass a state whose value type matches the variant it picks.
     */
    public final androidx.compose.runtime.MutableState $formOpen$delegate;

    public FormStateResetAction(int variant, androidx.compose.runtime.MutableState mutableState) {
        this.variant = variant;
        this.$formOpen$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 16, 22, 23, 26, 28 and any unlisted value write Boolean.FALSE. Variants 21
        // and 27 write Boolean.TRUE, and 1, 7 and 20 negate. Variants 2 to 6, 8 to 12, 17, 18, 24
        // and 25 write null.
        switch (this.variant) {
            case 0:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                {
                    androidx.compose.runtime.MutableState mutableState = this.$formOpen$delegate;
                    // Negation unboxes the current value, so the state must hold a non-null
                    // Boolean here, or the call throws NullPointerException. For example, false
                    // becomes true and a second call restores false.
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 7:
                {
                    androidx.compose.runtime.MutableState mutableState = this.$formOpen$delegate;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 13:
                // Variants 13 to 15 delegate the write to ClaimBudgetComponents.setVisible instead
                // of setting the state directly, passing true for 13 and false for 14 and 15.
                ClaimBudgetComponents.setVisible(this.$formOpen$delegate, true);
                return kotlin.Unit.INSTANCE;
            case 14:
                ClaimBudgetComponents.setVisible(this.$formOpen$delegate, false);
                return kotlin.Unit.INSTANCE;
            case 15:
                ClaimBudgetComponents.setVisible(this.$formOpen$delegate, false);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 19:
                {
                    // Appends an empty draft line to the list.
                    androidx.compose.runtime.MutableState mutableState = this.$formOpen$delegate;
                    // The result of w6.n_2.R replaces the state's value as a whole through
                    // setValue. The current value must be a List, or the cast throws
                    // ClassCastException.
                    mutableState.setValue(w6.n_2.R((List) mutableState.getValue(), new ClaimLineDraft(null, null, null, null, null, null, 127)));
                    return kotlin.Unit.INSTANCE;
                }
            case 20:
                {
                    androidx.compose.runtime.MutableState mutableState = this.$formOpen$delegate;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return kotlin.Unit.INSTANCE;
                }
            case 21:
                {
                    Boolean value = Boolean.TRUE;
                    this.$formOpen$delegate.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 22:
                {
                    Boolean value = Boolean.FALSE;
                    this.$formOpen$delegate.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 23:
                {
                    Boolean value = Boolean.FALSE;
                    this.$formOpen$delegate.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 24:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.$formOpen$delegate.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 26:
                {
                    Boolean value = Boolean.FALSE;
                    this.$formOpen$delegate.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 27:
                {
                    Boolean value = Boolean.TRUE;
                    this.$formOpen$delegate.setValue(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 28:
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                // Any variant outside 0 to 28, including negative values, lands here and behaves
                // like 28.
                this.$formOpen$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
