package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

// Writes the bytes of a successful download into the target file.
public final class SaveDownloadedFileContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final File $file;
    public final APIResult.Success $success;

    public SaveDownloadedFileContinuation(File file, APIResult.Success success, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$file = file;
        this.$success = success;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveDownloadedFileContinuation(this.$file, this.$success, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy from the captured file and success, so separate runs share
        // no state.
        SaveDownloadedFileContinuation continuation = (SaveDownloadedFileContinuation) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped; invoke always returns the unit value.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // The data is cast to byte[] without a check; a Success holding any other type throws
        // ClassCastException here.
        byte[] bArr = (byte[]) this.$success.getData();
        G6.j_2.e(this.$file, bArr);
        return kotlin.Unit.INSTANCE;
    }
}
