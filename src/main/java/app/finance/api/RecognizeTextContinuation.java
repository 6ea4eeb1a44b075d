/*
 * Continuation for TextScanner.recognizeText, declaring A.S_2. invokeSuspend stores the resumed
 * value in result and sets label's sign bit. It then re-enters recognizeText with a null argument
 * and this object.
 */
package app.finance.api;

public final class RecognizeTextContinuation extends B6.c_2 {
    public Object result;
    public int label;
    public final TextScanner textScanner;

    public RecognizeTextContinuation(TextScanner textScanner, B6.c_2 continuation) {
        super(continuation);
        this.textScanner = textScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws A.S_2 {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.textScanner.recognizeText(null, this);
    }
}
