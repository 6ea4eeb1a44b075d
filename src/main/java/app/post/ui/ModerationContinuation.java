/*
 * Saved-state object for the suspending ModerationScreens.submitReport: the L$ fields keep three
 * states and a Context across a suspension, and on resumption it stores the result, sets label's
 * sign bit and re-enters submitReport with only this continuation non-null.
 */
package app.post.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModerationContinuation extends ContinuationImpl {
    public MutableState L$0;
    public MutableState L$1;
    public MutableState L$2;
    public Context L$3;
    public Object result;
    public int label;

    public ModerationContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ModerationScreens.submitReport(null, null, null, null, null, null, this);
    }
}
