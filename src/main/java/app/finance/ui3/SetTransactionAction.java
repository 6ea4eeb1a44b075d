/*
 * A click callback that stores the captured transaction in the captured MutableState, so any
 * composable reading that state sees the new selection. Every variant value does the same thing.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import com.melvaza.churchos.finance.model.FinanceDepartmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTransactionAction implements Function0 {
    public final FinanceDepartmentTransaction $transaction;
    public final MutableState $selectedTransaction;
    public final int variant;

    public SetTransactionAction(FinanceDepartmentTransaction transaction, MutableState state, int variant) {
        this.variant = variant;
        this.$transaction = transaction;
        this.$selectedTransaction = state;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // This replaces whatever was selected before. A null transaction would store null.
                this.$selectedTransaction.setValue(this.$transaction);
                return Unit.INSTANCE;
            default:
                this.$selectedTransaction.setValue(this.$transaction);
                return Unit.INSTANCE;
        }
    }
}
