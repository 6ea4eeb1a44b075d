/*
 * Click action that writes a payment type string into a MutableState and then calls the state
 * function held by the given StateHolder.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectPaymentTypeAction implements Function0 {
    public final int caseIndex;
    public final StateHolder callbacks;
    public final MutableState paymentType;

    public SelectPaymentTypeAction(StateHolder callbacks, MutableState paymentType, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callbacks = callbacks;
        this.paymentType = paymentType;
    }

    public final Object invoke() {
        // Case 0 stores "bill"; every other index stores "slip". The write comes before the
        // callback, so anything the callback reads from paymentType already sees the new type.
        switch (this.caseIndex) {
            case 0:
                this.paymentType.setValue("bill");
                this.callbacks.state.invoke();
                return Unit.INSTANCE;
            default:
                this.paymentType.setValue("slip");
                this.callbacks.state.invoke();
                return Unit.INSTANCE;
        }
    }
}
