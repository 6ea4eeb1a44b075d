/*
 * Keeps the state of a suspended LoadingSetter.load call: an input object, four MutableState
 * slots, the last resume value and the current step label.
 */
package app.finance.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineA extends ContinuationImpl {
    public Object input;
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public MutableState stateD;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the top bit of label before calling LoadingSetter.load with six null arguments and
        // this object as the continuation.
        label |= 0x80000000;
        return LoadingSetter.load(null, null, null, null, null, null, this);
    }

    public StateMachineA(Continuation completion) {
        super(completion);
    }
}
