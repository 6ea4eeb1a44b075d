/*
 * Coroutine body that turns the captured byte array into an Android Bitmap. It decodes the whole
 * array with BitmapFactory and returns the bitmap as its result.
 */
package app.finance.api;

import android.graphics.BitmapFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.finance.ui4.J6_2;

public final class DecodeBitmapJob extends SuspendLambda implements Function2 {

    public final byte[] bytes;

    public DecodeBitmapJob(byte[] data, Continuation continuation) {
        super(2, continuation);
        this.bytes = data;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance, and every instance shares the same captured byte array.
        return new DecodeBitmapJob(this.bytes, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance and runs it at once, starting it with Unit as the input result.
        return ((DecodeBitmapJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Hands the incoming result to J6_2.b before any decoding is done.
        J6_2.b(result);
        byte[] data = this.bytes;
        // Decodes from offset 0 through data.length. BitmapFactory returns null when the bytes
        // cannot be decoded as an image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
