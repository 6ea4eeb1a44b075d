/*
 * Handles a dismiss request by clearing the innermost open selection held in two Compose
 * MutableState objects. It calls onDismiss only when there is nothing left to clear. The variant
 * chosen at construction picks which state types are checked and in what order, so one invocation
 * closes at most one layer. Repeated invocations therefore unwind one layer at a time before the
 * dismiss happens.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.MemberPayslipSummary;
import com.melvaza.churchos.finance.model.StewardshipBatch;
import com.melvaza.churchos.finance.model.StewardshipRecord;

public final class ClearSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState secondaryState;

    public ClearSelectionAction(kotlin.jvm.functions.Function0 actionCallback, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState, int variant) {
        this.variant = variant;
        this.onDismiss = actionCallback;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.variant;
        androidx.compose.runtime.MutableState mutableState = this.primaryState;
        switch (i) {
            case 0:
                // The record is checked before the string. With both set, the first call clears
                // the record, the second clears the string and only the third calls onDismiss.
                if (((StewardshipRecord) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    return unit;
                } else if (((String) this.secondaryState.getValue()) != null) {
                    this.secondaryState.setValue(null);
                    return unit;
                } else {
                    this.onDismiss.invoke();
                    return unit;
                }
            case 1:
                // Clearing the payslip summary also resets secondaryState to null, so both close
                // in one call.
                if (((MemberPayslipSummary) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    this.secondaryState.setValue(null);
                    return unit;
                }
                this.onDismiss.invoke();
                return unit;
            case 2:
                // Dismisses only when there is no batch and the flag is false. If either one is
                // open, both are reset together.
                if (((StewardshipBatch) mutableState.getValue()) == null && !((Boolean) this.secondaryState.getValue()).booleanValue()) {
                    this.onDismiss.invoke();
                    return unit;
                }
                mutableState.setValue(null);
                this.secondaryState.setValue(Boolean.FALSE);
                return unit;
            // Any variant above 2 reads primaryState as a Boolean flag, so a null value there
            // would throw NullPointerException on unboxing.
            default:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                    this.secondaryState.setValue(null);
                    return unit;
                }
                this.onDismiss.invoke();
                return unit;
        }
    }
}
