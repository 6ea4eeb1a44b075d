package app.finance.ui2;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

/**
 * Coroutine step that hands the successful result's data, together with file, to G6.j_2.e.
 */
public final class SaveFileSuspendAction extends B6.j_2 implements J6.e_2 {

    public final File file;
    public final APIResult.Success result;

    public SaveFileSuspendAction(File file, APIResult.Success success, z6.c_2 continuation) {
        super(2, continuation);
        this.file = file;
        this.result = success;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new SaveFileSuspendAction(this.file, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it at once. invokeSuspend never returns
        // the suspension marker, so Unit is returned directly.
        SaveFileSuspendAction action = (SaveFileSuspendAction) create((U6.w) obj, (z6.c_2) obj2);
        v6.E_2 unit = v6.E_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // The result data must be a byte array; any other payload type throws ClassCastException.
        byte[] data = (byte[]) this.result.getData();
        G6.j_2.e(this.file, data);
        return v6.E_2.a;
    }
}
