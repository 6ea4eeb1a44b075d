/*
 * Keeps the state of a suspended PaymentVoucherScreens.loadPaymentVoucherDetail call: three
 * MutableState slots, the last resume value in result and the current step in label.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPaymentVoucherDetailContinuation extends ContinuationImpl {
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the top bit of label, then re-enters loadPaymentVoucherDetail with null for every
        // other argument and this object as its continuation.
        label |= 0x80000000;
        return PaymentVoucherScreens.loadPaymentVoucherDetail(null, null, null, null, null, this);
    }

    public LoadPaymentVoucherDetailContinuation(Continuation completion) {
        super(completion);
    }
}
