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
 * Coroutine body that reads a vault from a content URI into rootDir and returns the result or the
 * failure, wrapped in n_2.
 */
public final class ImageFileImportJob extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object scope;
  public final Context context;
  public final String existingVaultId;
  public final File rootDir;
  public final Uri uri;

  public ImageFileImportJob(Context context, Uri uri, String str, File file,
                     Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
    this.existingVaultId = str;
    this.rootDir = file;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ImageFileImportJob importFileImportJob =
        new ImageFileImportJob(
            this.context, this.uri, this.existingVaultId, this.rootDir,
            continuation);
    importFileImportJob.scope = obj;
    return importFileImportJob;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ImageFileImportJob) create(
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
      final InputStream inputStreamOpenInputStream =
          this.context.getContentResolver().openInputStream(this.uri);
      // openInputStream can return null; turning that into an exception lets the outer catch
      // record it as a failure like any other error.
      if (inputStreamOpenInputStream == null) {
        throw new IllegalStateException("no stream");
      }
      try {
        failure =
            VaultCrypto.INSTANCE.readVault(inputStreamOpenInputStream, this.existingVaultId, this.rootDir);
      } catch (Throwable th) {
        // close the stream before rethrowing
        kotlin.io.CloseableKt.closeFinally(inputStreamOpenInputStream, th);
        throw th;
      }
      // This close runs only after a successful read; on error the stream is closed through z3_2.a
      // instead.
      inputStreamOpenInputStream.close();
    } catch (Throwable th2) {
      // Any throwable, including the missing stream, becomes the outcome rather than escaping the
      // coroutine.
      failure = th2;
    }
    // The caller tells the Throwable from the VaultImport.
    return failure;
  }
}
