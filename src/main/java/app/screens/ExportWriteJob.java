/*
 * Coroutine body that passes a vault, finance bytes, a document-bytes function and a password to
 * VaultCrypto.writeVault, together with a stream opened on a content URI. It reports whether the
 * write finished as a Boolean. create copies the six captured values into a new job and records
 * the scope, and invoke runs it straight through. No exception escapes: each one, including a
 * missing stream, yields false.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExportWriteJob extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object scope;
  public final PeribadiVaultData vault;
  public final Context context;
  public final Function1 documentBytes;
  public final String password;
  public final byte[] finance;
  public final Uri uri;

  public ExportWriteJob(Context context, Uri uri, PeribadiVaultData vault,
                 byte[] finance, Function1 documentBytes, String password,
                 Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
    this.vault = vault;
    this.finance = finance;
    this.documentBytes = documentBytes;
    this.password = password;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ExportWriteJob job =
        new ExportWriteJob(
            this.context, this.uri, this.vault, this.finance, this.documentBytes,
            this.password, continuation);
    job.scope = obj;
    return job;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ExportWriteJob) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object failure;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    final CoroutineScope coroutineScope =
        (CoroutineScope) this.scope;
    try {
      // Mode "wt" opens for writing and truncates, so a shorter export leaves no trailing bytes
      // from an earlier, longer file at the same URI.
      final OutputStream output =
          this.context.getContentResolver().openOutputStream(this.uri, "wt");
      if (output == null) {
        throw new IllegalStateException("no stream");
      }
      try {
        VaultCrypto.INSTANCE.writeVault(this.vault, this.finance, this.documentBytes, this.password,
                output);
      } catch (Throwable th) {
        // close the stream before rethrowing
        kotlin.io.CloseableKt.closeFinally(output, th);
        throw th;
      }
      // Success is recorded before close. If close then throws, the catch replaces it with a
      // failure, and the result turns false even though writeVault returned.
      failure = Unit.INSTANCE;
      output.close();
    } catch (Throwable th2) {
      failure = kotlin.ResultKt.createFailure(th2);
    }
    // The result is false exactly when failure holds a Result.Failure value.
    return Boolean.valueOf(!(failure instanceof kotlin.Result.Failure));
  }
}
