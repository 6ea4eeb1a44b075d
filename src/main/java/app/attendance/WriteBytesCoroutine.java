/*
 * Coroutine body that writes the byte array from a successful APIResult into a file. invoke runs
 * it at once through a fresh copy and returns Unit.
 */
package app.attendance;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

/**
 * Hands the success payload and the target file to FilesKt.writeBytes in one step, with no suspension point.
 */
public final class WriteBytesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final APIResult.Success<byte[]> data;
    public final File file;

    /**
     * The file comes first and the result second, the same order create uses when it copies this
     * instance.
     */
    public WriteBytesCoroutine(File file, APIResult.Success<byte[]> success, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.data = success;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WriteBytesCoroutine(this.file, this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WriteBytesCoroutine writeBytesCoroutine = (WriteBytesCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        writeBytesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is rethrown before any byte is written, so the file is
        // left untouched in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // getData is cast to byte[], so a payload of another type throws ClassCastException.
        // writeBytes replaces any existing contents of the file rather than appending.
        kotlin.io.FilesKt.writeBytes(this.file, (byte[]) this.data.getData());
        return kotlin.Unit.INSTANCE;
    }
}
