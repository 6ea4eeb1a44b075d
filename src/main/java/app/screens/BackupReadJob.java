package app.screens;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads a vault from a content URI into stagingDirectory and returns the
 * VaultImport, or the Throwable that stopped it.
 */
public final class BackupReadJob extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object scope;
  public final Context context;
  public final String password;
  public final File stagingDirectory;
  public final Uri uri;

  public BackupReadJob(Context context, Uri uri, String password, File stagingDirectory,
                     Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
    this.password = password;
    this.stagingDirectory = stagingDirectory;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BackupReadJob job =
        new BackupReadJob(
            this.context, this.uri, this.password, this.stagingDirectory,
            continuation);
    job.scope = obj;
    return job;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((BackupReadJob) create(
        (CoroutineScope) obj,
        (Continuation) obj2))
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
      final InputStream input =
          this.context.getContentResolver().openInputStream(this.uri);
      // openInputStream can return null; turning that into an exception lets the outer catch
      // record it as a failure like any other error.
      if (input == null) {
        throw new IllegalStateException("no stream");
      }
      try {
        failure =
            VaultCrypto.INSTANCE.readVault(input, this.password, this.stagingDirectory);
      } catch (Throwable th) {
        // close the stream before rethrowing
        kotlin.io.CloseableKt.closeFinally(input, th);
        throw th;
      }
      // This close runs only after a successful read; on error the stream is closed through
      // CloseableKt.closeFinally instead.
      input.close();
    } catch (Throwable th2) {
      // Any throwable, including the missing stream, becomes the outcome rather than escaping the
      // coroutine.
      failure = th2;
    }
    // The caller tells the Throwable from the VaultImport.
    return failure;
  }
}
