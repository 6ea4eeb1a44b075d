/*
 * Suspendable body that hands the bytes of an APIResult.Success, together with a target file, to
 * G6.j_2.e. invoke builds a fresh instance through create for the given completion and runs
 * invokeSuspend on it once.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

public final class SaveResponseFile extends B6.j_2 implements J6.e_2 {
    public final File targetFile;
    public final APIResult.Success result;

    public SaveResponseFile(File targetFile, APIResult.Success result, z6.c_2 completion) {
        super(2, completion);
        this.targetFile = targetFile;
        this.result = result;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 completion) {
        return new SaveResponseFile(targetFile, result, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveResponseFile copy = (SaveResponseFile) create((U6.w) value, (z6.c_2) completion);
        return copy.invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(value);
        // getData must return a byte[], or the cast throws ClassCastException; nothing here
        // suspends, so the call returns v6.E_2.a directly.
        byte[] binary = (byte[]) result.getData();
        G6.j_2.e(targetFile, binary);
        return v6.E_2.a;
    }
}
