/*
 * Updates a selection map for one petty cash transaction. Invoking the action reads the map from
 * selectionState, passes it with the transaction id to app.collections.B_2.g and stores the result
 * back.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.PettyCashSpendingTransaction;
import java.util.Map;

public final class TransactionSelectAction implements J6.a_2 {
    public final int variant;
    public final PettyCashSpendingTransaction transaction;
    public final v0.U_2 selectionState;

    public TransactionSelectAction(PettyCashSpendingTransaction pettyCashSpendingTransaction, v0.U_2 mutableState, int i) {
        this.variant = i;
        this.transaction = pettyCashSpendingTransaction;
        this.selectionState = mutableState;
    }

    @Override
    public final Object invoke() {
        v6.E_2 unit = v6.E_2.a;
        // Both branches perform the same update.
        switch (this.variant) {
            case 0:
                v0.U_2 mutableState = this.selectionState;
                // The state value must be a Map, or the cast throws ClassCastException. The stored
                // value is replaced by whatever the call returns.
                mutableState.setValue(app.collections.B_2.g(this.transaction.getId(), (Map) mutableState.getValue()));
                return unit;
            default:
                v0.U_2 mutableState2 = this.selectionState;
                mutableState2.setValue(app.collections.B_2.g(this.transaction.getId(), (Map) mutableState2.getValue()));
                return unit;
        }
    }
}
