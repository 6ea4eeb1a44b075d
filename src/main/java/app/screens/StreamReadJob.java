/*
 * Coroutine body that opens a content URI and returns the value y3_2.c produces from the stream,
 * or null. create copies the context and URI into a new job and records the scope, and invoke runs
 * it straight through. A missing stream gives null. Any exception is wrapped by J6_2.a and then
 * checked against m_2, and m_2 instances are also turned into null.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import app.ui.y3_2;
import app.ui.z3_2;
import app.finance.ui4.J6_2;
import v6.m_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StreamReadJob extends SuspendLambda
    implements Function2 {
  public Object scope;
  public final Context context;
  public final Uri uri;

  public StreamReadJob(Context context, Uri uri, Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    StreamReadJob readJob = new StreamReadJob(
            this.context, this.uri, continuation);
    readJob.scope = obj;
    return readJob;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((StreamReadJob) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object outcome;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    J6_2.b(obj);
    final CoroutineScope coroutineScope =
        (CoroutineScope) this.scope;
    byte[] bArr = null;
    try {
      final InputStream inputStreamOpenInputStream =
          this.context.getContentResolver().openInputStream(this.uri);
      if (inputStreamOpenInputStream != null) {
        try {
          outcome = y3_2.c(inputStreamOpenInputStream);
        } catch (Throwable th) {
          // close the stream before rethrowing
          z3_2.a(inputStreamOpenInputStream, th);
          throw th;
        }
        // Reached only when y3_2.c returns; its result is kept, and the stream is closed before
        // the job returns.
        inputStreamOpenInputStream.close();
      } else {
        outcome = bArr;
      }
    } catch (Throwable th2) {
      outcome = J6_2.a(th2);
    }
    // bArr stays null throughout, so this swap and the missing-stream branch both yield null.
    if (outcome instanceof m_2) {
      outcome = bArr;
    }
    return outcome;
  }
}
