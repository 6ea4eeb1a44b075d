/*
 * A two-argument callback that draws one section of the financial summary. It casts the first
 * argument to v0.o_2 and calls one of three FinanceSummaryContent methods with the stored summary
 * and rowIndex. Kind 0 draws recentActivity, kind 1 draws budgetSection, and any other value draws
 * trendsSection.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.AuthoritativeFinancialSummary;

public final class FinancialSummaryLambda implements J6.e_2 {

    public final int kind;
    public final AuthoritativeFinancialSummary summary;
    public final int rowIndex;
    public final int changedFlags;

    public FinancialSummaryLambda(AuthoritativeFinancialSummary summary, int rowIndex, int changedFlags, int kind) {
        this.kind = kind;
        this.summary = summary;
        this.rowIndex = rowIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) arg1;
                // The second argument must be an Integer, otherwise the cast throws
                // ClassCastException before anything is drawn. Its value plays no part in the
                // call.
                int intValue = ((Integer) arg2).intValue();
                // The stored flags always have bit 1 set before going through v0.d_2.a0. For
                // example, changedFlags 6 gives 6 | 1 = 7, and 7 stays 7.
                FinanceSummaryContent.recentActivity(this.summary, this.rowIndex, composer, v0.d_2.a0(this.changedFlags | 1));
                return v6.E_2.a;
            case 1:
                v0.o_2 composer2 = (v0.o_2) arg1;
                ((Integer) arg2).intValue();
                FinanceSummaryContent.budgetSection(this.summary, this.rowIndex, composer2, v0.d_2.a0(this.changedFlags | 1));
                return v6.E_2.a;
            default:
                v0.o_2 composer3 = (v0.o_2) arg1;
                ((Integer) arg2).intValue();
                FinanceSummaryContent.trendsSection(this.summary, this.rowIndex, composer3, v0.d_2.a0(this.changedFlags | 1));
                return v6.E_2.a;
        }
    }
}
