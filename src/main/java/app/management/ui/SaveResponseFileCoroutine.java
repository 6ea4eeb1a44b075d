/*
 * Coroutine body taking a file and an APIResult.Success. invoke creates a copy bound to the given
 * completion and calls invokeSuspend, which casts the response data to byte[] and passes it with
 * the file to G6.j_2.e.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

public final class SaveResponseFileCoroutine extends B6.j_2 implements J6.e_2 {
    public final File targetFile;
    public final APIResult.Success result;

    public SaveResponseFileCoroutine(File targetFile, APIResult.Success result, z6.c_2 completion) {
        super(2, completion);
        this.targetFile = targetFile;
        this.result = result;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 completion) {
        return new SaveResponseFileCoroutine(targetFile, result, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is only cast to U6.w; create keeps just the file and result, so the
        // copy never holds it.
        SaveResponseFileCoroutine copy = (SaveResponseFileCoroutine) create((U6.w) value, (z6.c_2) completion);
        return copy.invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(value);
        byte[] binary = (byte[]) result.getData();
        G6.j_2.e(targetFile, binary);
        return v6.E_2.a;
    }
}
