package app.post.ui;

import app.finance.ui4.J6_2;

/**
 * Starts the launcher only when enabled is true. When it is false, the body finishes without doing
 * anything.
 */
public final class PickImageEffect extends B6.j_2 implements J6.e_2 {
    public final boolean enabled;
    public final d.h_2 launcher;

    public PickImageEffect(boolean enabled, d.h_2 launcher, z6.c_2 continuation) {
        this.enabled = enabled;
        this.launcher = launcher;
        super(2, continuation);
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new PickImageEffect(this.enabled, this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PickImageEffect) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        if (this.enabled) {
            this.launcher.c("image/*");
        }
        return v6.E_2.a;
    }
}
