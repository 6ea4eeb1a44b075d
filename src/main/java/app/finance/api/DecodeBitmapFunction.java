/*
 * Suspendable task that turns the stored image bytes into an Android Bitmap with
 * BitmapFactory.decodeByteArray. create builds a new instance over the same byte array bound to a
 * new continuation, and invoke runs that instance at once.
 */
package app.finance.api;

import android.graphics.BitmapFactory;

import app.finance.ui4.J6_2;

public final class DecodeBitmapFunction extends B6.j_2 implements J6.e_2 {
    public final byte[] bytes;

    public DecodeBitmapFunction(byte[] bytes, z6.c_2 continuation) {
        super(2, continuation);
        this.bytes = bytes;
    }

    @Override
    public final z6.c_2 create(Object value, z6.c_2 continuation) {
        return new DecodeBitmapFunction(this.bytes, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DecodeBitmapFunction) create((U6.w) scope, (z6.c_2) continuation)).invokeSuspend(v6.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 suspended = A6.a_2.COROUTINE_SUSPENDED;
        J6_2.b(obj);
        byte[] data = this.bytes;
        // Decodes the whole array; BitmapFactory returns null when the bytes are not a decodable
        // image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
