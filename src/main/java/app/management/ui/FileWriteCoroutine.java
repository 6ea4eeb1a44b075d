/*
 * Coroutine body that casts the payload of an APIResult.Success to a byte array and hands it, with
 * the captured File, to G6.j_2.e, finishing in one step with Unit. create clones the two captures
 * onto a new completion, and invoke runs the clone's body straight away.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FileWriteCoroutine extends SuspendLambda implements Function2 {
    public final File $file;
    public final APIResult.Success $success;

    public FileWriteCoroutine(File file, APIResult.Success success, Continuation $completion) {
        super(2, $completion);
        this.$file = file;
        this.$success = success;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // The value argument is unused; only the file, the success result and the new completion
        // reach the copy.
        return new FileWriteCoroutine(this.$file, this.$success, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FileWriteCoroutine coroutine = (FileWriteCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b($result);
        // A payload that is not a byte[] throws ClassCastException here, so G6.j_2.e is not
        // reached.
        byte[] data = (byte[]) this.$success.getData();
        G6.j_2.e(this.$file, data);
        return Unit.INSTANCE;
    }
}
