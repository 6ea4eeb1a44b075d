/*
 * Runs one step as a suspend lambda that passes a file and the byte payload of a successful
 * APIResult to G6.j_2.e. create copies the captured file and result into a new instance bound to
 * the given continuation. invoke builds that copy and runs its invokeSuspend once with Unit.
 */
package app.finance.ui3;

import com.melvaza.churchos.network.APIResult;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FileSaveCoroutine extends SuspendLambda implements Function2 {
    public final File file;
    public final APIResult.Success success;

    public FileSaveCoroutine(File file, APIResult.Success success, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.success = success;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FileSaveCoroutine(this.file, this.success, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend returns and always yields Unit, so a caller cannot see
        // a suspension through this path.
        FileSaveCoroutine coroutine = (FileSaveCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // The payload must be a byte array; any other type makes this cast throw
        // ClassCastException before G6.j_2.e is reached.
        byte[] data = (byte[]) success.getData();
        G6.j_2.e(file, data);
        return Unit.INSTANCE;
    }
}
