package app.finance.screens;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the PDF bytes with the given password (or none) and extracts its text, wrapping
 * the outcome or the failure in a result.
 */
public final class PdfPasswordLoader extends SuspendLambda implements Function2 {
    public final String $password;
    public final byte[] $pdfBytes;

    public PdfPasswordLoader(String password, Continuation continuation, byte[] pdfBytes) {
        super(2, continuation);
        this.$password = password;
        this.$pdfBytes = pdfBytes;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance carrying the same password and bytes. The value
        // argument is not used.
        return new PdfPasswordLoader(this.$password, continuation, this.$pdfBytes);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PdfPasswordLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object previousResult) {
        Object outcome;
        d6.a_2 document;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the resumed result is a failure. The body has no suspension point, so
        // it runs to completion in a single call.
        ResultKt.throwOnFailure(previousResult);
        byte[] pdfBytes = this.$pdfBytes;
        String password = this.$password;
        try {
            if (password != null) {
                // A new stream over the same bytes is built for each run, so every attempt reads
                // from the start.
                document = d6.a_2.b(new ByteArrayInputStream(pdfBytes), password, new G.b_2(2));
            } else {
                document = d6.a_2.b(new ByteArrayInputStream(pdfBytes), "", new G.b_2(2));
            }
            s6.e_2 textExtractor = new s6.e_2();
            textExtractor.B = true;
            Object extracted = textExtractor.m(document);
            document.close();
            outcome = extracted;
        } catch (g6.b_2 passwordException) {
            outcome = ResultKt.createFailure(passwordException);
        } catch (Exception e) {
            if (e instanceof CancellationException) {
                // Cancellation is rethrown so the coroutine stops, instead of the cancellation
                // being turned into a failure result.
                throw e;
            }
            outcome = ResultKt.createFailure(e);
        }
        // Success and failure come back as one wrapped value, so the caught exceptions never reach
        // the caller as throws.
        return new v6.n_2(outcome);
    }
}
