package app.attendance;

import app.attendance2.CheckInViewModel;

/**
 * Calls refresh() on the captured model once. With no suspension point, invoke runs it to
 * completion before returning Unit.
 */
public final class RefreshCoroutine extends B6.j_2 implements J6.e_2 {
    public final CheckInViewModel $model;

    public RefreshCoroutine(CheckInViewModel checkInViewModel, z6.c_2 continuation) {
        super(2, continuation);
        this.$model = checkInViewModel;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new RefreshCoroutine(this.$model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create before running it.
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((U6.w) obj, (z6.c_2) obj2);
        v6.E_2 unit = v6.E_2.a;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 $this$attendanceSerializers = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        this.$model.refresh();
        return v6.E_2.a;
    }
}
