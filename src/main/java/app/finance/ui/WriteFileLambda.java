/*
 * A coroutine body that writes a byte array to a file. create builds a fresh instance with the
 * same file and bytes for a new completion. invoke runs that copy's invokeSuspend once with Unit
 * and returns Unit whatever invokeSuspend returns. The write happens in a single step with no
 * suspension point.
 */
package app.finance.ui;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;



public final class WriteFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final byte[] bytes;

    public WriteFileLambda(File file, byte[] bytes, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2, continuation);
        this.file = file;
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WriteFileLambda(file, bytes, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope cast throws ClassCastException if the first argument is not a CoroutineScope.
        WriteFileLambda writeFile = (WriteFileLambda) create((kotlinx.coroutines.CoroutineScope) scope,
                (Continuation) completion);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        // The copy's return value is dropped, and the Unit passed in is what invoke returns.
        writeFile.invokeSuspend(result);
        return result;
    }

    // Writes the captured bytes to the captured file.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if result carries a failure; a plain Unit passes through.
        kotlin.ResultKt.throwOnFailure(result);
        // writeBytes replaces any existing content of the file, and an I/O error propagates as an
        // exception out of invokeSuspend and invoke.
        kotlin.io.FilesKt.writeBytes(file, bytes);
        return kotlin.Unit.INSTANCE;
    }
}
