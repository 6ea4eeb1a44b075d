package app.finance.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended locals of FinanceScreens.loadFinanceSettings alive between suspension and
 * resume.
 */
public final class ProfileLoadContinuation extends ContinuationImpl {
    public F0.x_2 errorState;
    public F0.x_2 itemList;
    public v0.U_2 titleState;
    public v0.U_2 subtitleState;
    public v0.U_2 listState;
    public v0.U_2 pageState;
    public v0.U_2 selectedState;
    public v0.U_2 totalState;
    public v0.U_2 searchState;
    public v0.U_2 sortState;
    public v0.U_2 refreshState;
    public v0.U_2 loadingState;
    public v0.U_2 messageState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the resumed value and flag the state machine as resumed before re-entering it.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are enough here. With the high bit of label set, the function resumes
        // from this continuation and the fields stored on it.
        return FinanceScreens.loadFinanceSettings(null, null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }

    public ProfileLoadContinuation(Continuation continuation) {
        super(continuation);
    }
}
