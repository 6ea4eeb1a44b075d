package app.finance.ui3;

public final class ResetFlagSuspendLambda extends B6.j_2 implements J6.e_2 {
    public final v0.U_2 $showInfo;

    public ResetFlagSuspendLambda(v0.U_2 mutableState, z6.c_2 continuation) {
        super(2, continuation);
        this.$showInfo = mutableState;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new ResetFlagSuspendLambda(this.$showInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance, so nothing from one run carries into the next.
        return ((ResetFlagSuspendLambda) create((U6.w) obj, (z6.c_2) obj2)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // This runs straight through without suspending and only sets $showInfo to false.
        this.$showInfo.setValue(Boolean.FALSE);
        return v6.E_2.a;
    }
}
