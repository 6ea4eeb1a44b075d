/*
 * Coroutine body that loads an image from a content URI and re-encodes it as JPEG bytes. create
 * copies the context and URI into a new job and records the scope, and invoke runs that job to
 * completion at once. Every problem collapses to a null result: a missing stream, a stream
 * BitmapFactory cannot decode, or any thrown exception.
 */
package app.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapCompressJob extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object scope;
  public final Context context;
  public final Uri uri;

  public BitmapCompressJob(Context context, Uri uri, Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BitmapCompressJob compressJob = new BitmapCompressJob(
            this.context, this.uri, continuation);
    compressJob.scope = obj;
    return compressJob;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((BitmapCompressJob) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object value;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    final CoroutineScope coroutineScope =
        (CoroutineScope) this.scope;
    byte[] bArr = null;
    try {
      final InputStream input =
          this.context.getContentResolver().openInputStream(this.uri);
      if (input != null) {
        Bitmap bitmap;
        try {
          // decodeStream returns null for data it cannot decode instead of throwing.
          bitmap = BitmapFactory.decodeStream(input);
        } catch (Throwable th) {
          // close the stream before rethrowing
          CloseableKt.closeFinally(input, th);
          throw th;
        }
        // The stream is closed before compressing, so it is released even if compress or the byte
        // copy later throws.
        input.close();
        if (bitmap != null) {
          ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
          // Quality 85 is on the 0 to 100 JPEG scale. The whole image is re-encoded, so PNG or
          // WebP input also comes out as JPEG.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
          value = byteArrayOutputStream.toByteArray();
        } else {
          value = null;
        }
      } else {
        value = null;
      }
    } catch (Throwable th2) {
      value = ResultKt.createFailure(th2);
    }
    // A caught exception became a Result.Failure above and is swapped for null here, so callers
    // never see the Throwable.
    if (value instanceof Result.Failure) {
      value = bArr;
    }
    return value;
  }
}
