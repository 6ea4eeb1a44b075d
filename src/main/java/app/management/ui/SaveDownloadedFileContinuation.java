/*
 * Runs as a suspend block in three steps. create copies it, with the same file and success result,
 * onto a new continuation. invoke runs that copy's invokeSuspend directly with Unit and returns
 * Unit, and invokeSuspend does the write.
 */
package app.management.ui;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

// Writes the bytes of a successful download into the target file.
public final class SaveDownloadedFileContinuation extends B6.j_2 implements J6.e_2 {
    public final File $file;
    public final APIResult.Success $success;

    public SaveDownloadedFileContinuation(File file, APIResult.Success success, z6.c_2 continuation) {
        super(2, continuation);
        this.$file = file;
        this.$success = success;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new SaveDownloadedFileContinuation(this.$file, this.$success, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDownloadedFileContinuation continuation = (SaveDownloadedFileContinuation) create(obj, (z6.c_2) obj2);
        v6.E_2 unit = v6.E_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // The success payload must be a byte[]. Any other type fails this cast with
        // ClassCastException before anything is written.
        byte[] bArr = (byte[]) this.$success.getData();
        G6.j_2.e(this.$file, bArr);
        return v6.E_2.a;
    }
}
