/*
 * Continuation for ImportComposables.commitImport. It holds a Function1, two MutableStates, a
 * label and the last result. invokeSuspend stores the result, sets label's highest bit and calls
 * commitImport again with null arguments and itself, so only this object carries data into that
 * call.
 */
package app.finance.ui3;

import app.finance.ui4.ImportComposables;

public final class FetchContinuation2 extends suspending.ContinuationImpl {
    public functions.Function1 L$0;

    public runtime.MutableState L$1;

    public runtime.MutableState L$2;

    public int label;

    public Object result;

    public FetchContinuation2(continuations.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ImportComposables.commitImport(null, null, null, null, null, null, this);
    }
}
