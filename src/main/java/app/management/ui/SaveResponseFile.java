package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

public final class SaveResponseFile extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final File targetFile;
    public final APIResult.Success result;

    public SaveResponseFile(File targetFile, APIResult.Success result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.targetFile = targetFile;
        this.result = result;
    }

    /**
     * The value argument is dropped; the copy keeps only file, result and completion.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveResponseFile(targetFile, result, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveResponseFile copy = (SaveResponseFile) create((U6.w) value, (kotlin.coroutines.Continuation) completion);
        return copy.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(value);
        // Throws ClassCastException if the success data is not a byte array; nothing here
        // suspends.
        byte[] binary = (byte[]) result.getData();
        G6.j_2.e(targetFile, binary);
        return kotlin.Unit.INSTANCE;
    }
}
