/*
 * Coroutine body that writes the byte payload of a successful API result to a target file. invoke
 * copies it through create onto the given continuation and runs invokeSuspend with Unit; the write
 * happens on whatever thread runs that body, and the body returns Unit without suspending.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIResult;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

public final class SaveFileLambda extends SuspendLambda implements Function2 {
    public final APIResult.Success $result;
    public final File $target;

    public SaveFileLambda(File file, APIResult.Success success, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$target = file;
        this.$result = success;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveFileLambda(this.$target, this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveFileLambda) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The payload is cast to byte[]; any other payload type throws ClassCastException before
        // the file is touched.
        byte[] data = (byte[]) this.$result.getData();
        // writeBytes replaces the file's whole contents with data, and any I/O exception it throws
        // leaves this body without returning Unit.
        FilesKt.writeBytes(this.$target, data);
        return Unit.INSTANCE;
    }
}
