package app.attendance;

import com.melvaza.churchos.network.APIResult;

import java.io.File;

/**
 * Hands the success payload and the target file to G6.j_2.e in one step, with no suspension point.
 */
public final class WriteBytesCoroutine extends B6.j_2 implements J6.e_2 {
    public final APIResult.Success<byte[]> $data;
    public final File $file;

    public WriteBytesCoroutine(File file, APIResult.Success<byte[]> success, z6.c_2 continuation) {
        super(2, continuation);
        this.$file = file;
        this.$data = success;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new WriteBytesCoroutine(this.$file, this.$data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy through create and runs it at once, always returning Unit.
        WriteBytesCoroutine writeBytesCoroutine = (WriteBytesCoroutine) create((U6.w) obj, (z6.c_2) obj2);
        v6.E_2 unit = v6.E_2.a;
        writeBytesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 $this$attendanceSerializers = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        // getData() is cast to byte[], so a payload of any other type throws ClassCastException.
        G6.j_2.e(this.$file, (byte[]) this.$data.getData());
        return v6.E_2.a;
    }
}
