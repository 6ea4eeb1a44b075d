/*
 * Writes the bytes from an APIResult.Success into a given file when run as a coroutine body.
 * create copies the file and result into a fresh instance tied to the supplied continuation.
 * invoke builds such an instance, runs invokeSuspend on it with Unit, and returns Unit.
 */
package ministry.ui;

import com.melvaza.churchos.network.APIResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class SaveFileEffect extends SuspendLambda implements Function2 {
    public final File file;
    public final APIResult.Success<byte[]> success;

    public SaveFileEffect(File file, APIResult.Success<byte[]> success, Continuation<? super SaveFileEffect> continuation) {
        super(2, continuation);
        this.file = file;
        this.success = success;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new SaveFileEffect(this.file, this.success, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SaveFileEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons it = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b($result);
        // FilesKt.writeBytes replaces any existing content of the file; an I/O failure is not
        // caught here and propagates out of invokeSuspend.
        byte[] bytes = this.success.getData();
        FilesKt.writeBytes(this.file, bytes);
        return Unit.INSTANCE;
    }
}
