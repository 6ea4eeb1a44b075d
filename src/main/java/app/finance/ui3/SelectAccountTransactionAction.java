/*
 * A no-argument callback that writes a captured AccountTransaction into a Compose MutableState;
 * every variant makes the same write, so calls after the first leave the holder unchanged.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.AccountTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectAccountTransactionAction implements Function0 {
    public final androidx.compose.runtime.MutableState $state;
    public final AccountTransaction $transaction;
    public final int $variant;

    /**
     * Unlike the v0.U_2 holders used by the other callbacks here, this holder is
     * androidx.compose.runtime.MutableState.
     */
    public SelectAccountTransactionAction(AccountTransaction accountTransaction, androidx.compose.runtime.MutableState mutableState, int i) {
        this.$variant = i;
        this.$transaction = accountTransaction;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.$state.setValue(this.$transaction);
                break;
            default:
                this.$state.setValue(this.$transaction);
                break;
        }
        return Unit.INSTANCE;
    }
}
