/*
 * Holds the suspended state of TextRecognizer.recognizeTextBlocks, with a second recognizer slot
 * that is kept across a suspension.
 */
package app.finance.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecognizeTextBlocksContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final TextRecognizer recognizer;
    public TextRecognizer savedRecognizer;

    public RecognizeTextBlocksContinuation(TextRecognizer textRecognizer, ContinuationImpl continuation) {
        super(continuation);
        this.recognizer = textRecognizer;
    }

    @Override
    public final Object invokeSuspend(Object result) throws A.S_2 {
        this.result = result;
        // Setting the sign bit marks a resumption, and the lower bits keep the step reached; any
        // A.S_2 thrown by the re-entered call passes straight through.
        this.label |= Integer.MIN_VALUE;
        return this.recognizer.recognizeTextBlocks(null, this);
    }
}
