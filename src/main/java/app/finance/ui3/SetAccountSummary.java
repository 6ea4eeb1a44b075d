/*
 * Makes a no-argument callback that stores a fixed BankStatementAccountSummary into a state
 * holder; both variants do the same.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.BankStatementAccountSummary;

public final class SetAccountSummary implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final BankStatementAccountSummary summary;
    public final androidx.compose.runtime.MutableState summaryState;

    public SetAccountSummary(BankStatementAccountSummary bankStatementAccountSummary, androidx.compose.runtime.MutableState summaryState, int variant) {
        this.variant = variant;
        this.summary = bankStatementAccountSummary;
        this.summaryState = summaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Writes the same object on every call, so repeated calls keep setting the summary
                // captured at construction, never a newer one.
                this.summaryState.setValue(this.summary);
                return kotlin.Unit.INSTANCE;
            default:
                this.summaryState.setValue(this.summary);
                return kotlin.Unit.INSTANCE;
        }
    }
}
