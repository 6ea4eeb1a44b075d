/*
 * Confirm action for a direct payment. When invoked, it first sets the captured MutableState to
 * false. It then reports the payment's id to the captured Function1, or null when no payment data
 * was given. Both variants end in the same state write and callback.
 */
package app.finance.ui3;

import com.melvaza.churchos.finance.model.DirectPaymentData;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DirectPaymentConfirm implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final DirectPaymentData paymentData;
    public final MutableState mutableState;

    public DirectPaymentConfirm(Function1 function1, DirectPaymentData directPaymentData, MutableState mutableState, int i) {
        this.variant = i;
        this.callback = function1;
        this.paymentData = directPaymentData;
        this.mutableState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                DirectPaymentData data = this.paymentData;
                MutableState mutableState = this.mutableState;
                // The state is cleared before the callback runs, so it is already false even if
                // the callback throws.
                mutableState.setValue(Boolean.FALSE);
                // A null paymentData sends null to the callback instead of calling getId.
                this.callback.invoke(data != null ? data.getId() : null);
                break;
            default:
                List defaults = DirectPaymentDefaults.items;
                DirectPaymentData data2 = this.paymentData;
                MutableState mutableState2 = this.mutableState;
                mutableState2.setValue(Boolean.FALSE);
                this.callback.invoke(data2 != null ? data2.getId() : null);
                break;
        }
        return unit;
    }
}
