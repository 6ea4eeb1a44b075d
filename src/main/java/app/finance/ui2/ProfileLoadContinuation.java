/*
 * A coroutine continuation for FinanceScreens.loadFinanceSettings that carries Compose state
 * references, the last resumed result and a label between suspensions.
 */
package app.finance.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public androidx.compose.runtime.snapshots.SnapshotStateList errorState;
    public androidx.compose.runtime.snapshots.SnapshotStateList itemList;
    public androidx.compose.runtime.MutableState titleState;
    public androidx.compose.runtime.MutableState subtitleState;
    public androidx.compose.runtime.MutableState listState;
    public androidx.compose.runtime.MutableState pageState;
    public androidx.compose.runtime.MutableState selectedState;
    public androidx.compose.runtime.MutableState totalState;
    public androidx.compose.runtime.MutableState searchState;
    public androidx.compose.runtime.MutableState sortState;
    public androidx.compose.runtime.MutableState refreshState;
    public androidx.compose.runtime.MutableState loadingState;
    public androidx.compose.runtime.MutableState messageState;
    /**
     * Holds the value given to invokeSuspend, which may be a normal result or a wrapped failure,
     * for the re-entered function to read.
     */
    public Object result;
    /**
     * Marks the resume point; invokeSuspend sets its sign bit before re-entering.
     */
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the resumed value and flag the state machine as resumed before re-entering it.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All fourteen value arguments are null and this continuation is passed last. On
        // resumption, loadFinanceSettings therefore has only this object's fields, result and
        // label to work from.
        return FinanceScreens.loadFinanceSettings(null, null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }

    public ProfileLoadContinuation(Continuation continuation) {
        super(continuation);
    }
}
