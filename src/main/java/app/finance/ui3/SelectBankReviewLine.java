/*
 * Makes a no-argument callback that selects one bank review line: it writes the stored line into
 * lineState, then sets clearState to null. Both variants do exactly this.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.BankReviewLine;

import java.util.List;

public final class SelectBankReviewLine implements J6.a_2 {
    public final int variant;
    public final v0.U_2 clearState;
    public final v0.U_2 lineState;
    public final BankReviewLine line;

    /**
     * The first holder receives the line and the second is cleared. Passing them the other way
     * round would write the line into the wrong holder and clear the other.
     */
    public SelectBankReviewLine(BankReviewLine bankReviewLine, v0.U_2 mutableState, v0.U_2 mutableState2, int i) {
        this.variant = i;
        this.line = bankReviewLine;
        this.lineState = mutableState;
        this.clearState = mutableState2;
    }

    @Override
    public final Object invoke() {
        v6.E_2 unit = v6.E_2.a;
        v0.U_2 mutableState = this.clearState;
        BankReviewLine bankReviewLine = this.line;
        v0.U_2 mutableState2 = this.lineState;
        switch (this.variant) {
            case 0:
                List list = BankReviewScreenKt.CATEGORIES;
                // The line is written before the clear, and both writes happen on every call, even
                // when the same line is picked again.
                mutableState2.setValue(bankReviewLine);
                mutableState.setValue(null);
                return unit;
            default:
                List list2 = BankReviewScreenKt.CATEGORIES;
                mutableState2.setValue(bankReviewLine);
                mutableState.setValue(null);
                return unit;
        }
    }
}
