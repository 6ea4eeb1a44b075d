package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuccessFileWriter extends SuspendLambda implements Function2 {
    public final File $file;
    public final APIResult.Success $success;

    public SuccessFileWriter(File file, APIResult.Success success, Continuation $completion) {
        super(2, $completion);
        this.$file = file;
        this.$success = success;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return new SuccessFileWriter(this.$file, this.$success, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every invoke makes a new copy holding the same File and Success references, so one
        // writer can be invoked more than once.
        SuccessFileWriter writer = (SuccessFileWriter) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through app.finance.ui4.J6_2.b before the payload is read.
        app.finance.ui4.J6_2.b($result);
        byte[] data = (byte[]) this.$success.getData();
        G6.j_2.e(this.$file, data);
        return Unit.INSTANCE;
    }
}
