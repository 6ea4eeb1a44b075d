/*
 * Decodes the image bytes inside an API success result into a Compose ImageBitmap, downsampled so
 * that neither side stays above 1600 pixels. It runs as a coroutine body: invoke calls create,
 * which builds a fresh instance carrying the same success and stores the scope, then runs
 * invokeSuspend once with Unit. Decoding makes two passes over the same byte array, first reading
 * only the dimensions, then decoding pixels with the chosen sample size. An error thrown while
 * decoding, or a null bitmap from the decoder, ends in a null result instead of an exception.
 */
package app.management.ui;

import android.graphics.BitmapFactory;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;

import com.melvaza.churchos.network.APIResult;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapDecodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object scope;
  public final APIResult.Success success;

  public BitmapDecodeCoroutine(APIResult.Success success, Continuation continuation) {
    super(2, continuation);
    this.success = success;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BitmapDecodeCoroutine coroutine =
        new BitmapDecodeCoroutine(success, continuation);
    coroutine.scope = obj;
    return coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((BitmapDecodeCoroutine) create((CoroutineScope) obj,
        (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the value passed in is a failure; invoke passes Unit, so this does not throw on
    // that path.
    ResultKt.throwOnFailure(obj);
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    APIResult.Success success = this.success;
    Object a;
    try {
      // The payload is cast to a byte array; any other type throws inside the try and so ends in a
      // null result.
      byte[] data = (byte[]) success.getData();
      BitmapFactory.Options options = new BitmapFactory.Options();
      // With inJustDecodeBounds set, BitmapFactory only fills outWidth and outHeight and allocates
      // no pixels.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      // For a 4000 by 3000 image the loop tries 1 and 2, both still too wide, and stops at 4,
      // giving 1000 by 750.
      int inSampleSize = 1;
      // Double the sample size until both sides fit within 1600 px.
      while ((options.outWidth / inSampleSize) > 1600 || (options.outHeight / inSampleSize) > 1600) {
        inSampleSize *= 2;
      }
      int length = data.length;
      // A fresh Options object keeps inJustDecodeBounds false, so this pass returns a real bitmap.
      BitmapFactory.Options options2 = new BitmapFactory.Options();
      options2.inSampleSize = inSampleSize;
      android.graphics.Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, length, options2);
      // The decoder returns null for bytes it cannot read; that becomes a null result rather than
      // an error.
      a = decoded != null ? AndroidImageBitmap_androidKt.asImageBitmap(decoded) : null;
    } catch (Throwable e) {
      a = ResultKt.createFailure(e);
    }
    if (!(a instanceof Result.Failure)) {
      return a;
    }
    return null;
  }
}
