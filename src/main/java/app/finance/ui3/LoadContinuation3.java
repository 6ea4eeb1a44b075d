/*
 * Continuation for WithdrawalScreensKt.loadList. It stores the incoming result and sets label's
 * highest bit while keeping its lower bits. It then calls loadList again with null and false
 * arguments and itself, so its boolean, its two objects and its eight MutableStates are the only
 * data carried into that call.
 */
package app.finance.ui3;

public final class LoadContinuation3 extends suspending.ContinuationImpl {
    public boolean Z$0;

    public Object L$0;

    public Object L$1;

    public runtime.MutableState L$2;

    public runtime.MutableState L$3;

    public runtime.MutableState L$4;

    public runtime.MutableState L$5;

    public runtime.MutableState L$6;

    public runtime.MutableState L$7;

    public runtime.MutableState L$8;

    public runtime.MutableState L$9;

    public int label;

    public Object result;

    public LoadContinuation3(continuations.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WithdrawalScreensKt.loadList(null, null, false, null, null, null, null, null, null, null, this);
    }
}
