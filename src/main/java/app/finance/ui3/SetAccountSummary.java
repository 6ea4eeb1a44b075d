package app.finance.ui3;

import com.melvaza.churchos.finance.model.BankStatementAccountSummary;

/**
 * Writes the held summary into summaryState. Both variants do the same, and a null summary is
 * written as null.
 */
public final class SetAccountSummary implements J6.a_2 {
    public final int variant;
    public final BankStatementAccountSummary summary;
    public final v0.U_2 summaryState;

    public SetAccountSummary(BankStatementAccountSummary bankStatementAccountSummary, v0.U_2 mutableState, int i) {
        this.variant = i;
        this.summary = bankStatementAccountSummary;
        this.summaryState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.summaryState.setValue(this.summary);
                return v6.E_2.a;
            default:
                this.summaryState.setValue(this.summary);
                return v6.E_2.a;
        }
    }
}
