/*
 * Coroutine body that runs straight through with no suspension point. invoke builds a fresh copy
 * through create and runs invokeSuspend at once, which writes the bytes and returns Unit.
 */
package app.finance.ui2;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

/**
 * Coroutine step that hands the successful result's data, together with file, to FilesKt.writeBytes.
 */
public final class SaveFileSuspendAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final File file;
    public final APIResult.Success result;

    public SaveFileSuspendAction(File file, APIResult.Success success, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.result = success;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveFileSuspendAction(this.file, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a new instance sharing the same file and result. invoke returns Unit
        // rather than invokeSuspend's result.
        SaveFileSuspendAction action = (SaveFileSuspendAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result, before any bytes are written.
        kotlin.ResultKt.throwOnFailure(obj);
        // The data must be a byte array, or the cast throws ClassCastException. writeBytes
        // replaces any existing contents of file.
        byte[] data = (byte[]) this.result.getData();
        kotlin.io.FilesKt.writeBytes(this.file, data);
        return kotlin.Unit.INSTANCE;
    }
}
