package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the three MutableState values plus the resume value and label so that
 * PaymentVoucherScreens.loadPaymentVouchers can continue after it suspends.
 */
public final class LoadPaymentVouchersContinuation extends ContinuationImpl {
    public MutableState arg0;
    public MutableState arg1;
    public MutableState arg2;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label before re-entry. loadPaymentVouchers is then called with null
        // for every other argument, so anything it needs on resume cannot come from those arguments.
        label |= Integer.MIN_VALUE;
        return PaymentVoucherScreens.loadPaymentVouchers(null, null, null, null, null, this);

    }

    public LoadPaymentVouchersContinuation(Continuation continuation) {
        super(continuation);
    }
}
