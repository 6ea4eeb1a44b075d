package app.post.ui;

import app.finance.ui4.J6_2;

/**
 * Starts the launcher only when enabled is true. When it is false, the body finishes without doing
 * anything.
 */
public final class PickImageEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final d.h_2 launcher;

    public PickImageEffect(boolean enabled, d.h_2 launcher, kotlin.coroutines.Continuation continuation) {
        this.enabled = enabled;
        this.launcher = launcher;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PickImageEffect(this.enabled, this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PickImageEffect) create((U6.w) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        if (this.enabled) {
            this.launcher.c("image/*");
        }
        return kotlin.Unit.INSTANCE;
    }
}
