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

/**
 * Writes the vault to a content URI and returns true on success and false on any failure.
 */
public final class ExportWriteJob extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object scope;
  public final PeribadiVaultData account;
  public final Context context;
  public final Function1 deviceId;
  public final String existingVaultId;
  public final byte[] patch;
  public final Uri uri;

  public ExportWriteJob(Context context, Uri uri, PeribadiVaultData prayerVault,
                 byte[] bytes, Function1 function1, String str,
                 Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.uri = uri;
    this.account = prayerVault;
    this.patch = bytes;
    this.deviceId = function1;
    this.existingVaultId = str;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    ExportWriteJob financeImportJob =
        new ExportWriteJob(
            this.context, this.uri, this.account, this.patch, this.deviceId,
            this.existingVaultId, continuation);
    financeImportJob.scope = obj;
    return financeImportJob;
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
      final OutputStream outputStreamOpenOutputStream =
          this.context.getContentResolver().openOutputStream(this.uri, "wt");
      if (outputStreamOpenOutputStream == null) {
        // A null stream is turned into an exception so it is reported as false like any other
        // failure.
        throw new IllegalStateException("no stream");
      }
      try {
        VaultCrypto.INSTANCE.writeVault(this.account, this.patch, this.deviceId, this.existingVaultId,
                outputStreamOpenOutputStream);
      } catch (Throwable th) {
        // close the stream before rethrowing
        kotlin.io.CloseableKt.closeFinally(outputStreamOpenOutputStream, th);
        throw th;
      }
      // Success is recorded before close; if close throws, the catch replaces it with a failure.
      failure = Unit.INSTANCE;
      outputStreamOpenOutputStream.close();
    } catch (Throwable th2) {
      failure = kotlin.ResultKt.createFailure(th2);
    }
    // The result is false exactly when failure holds a Result.Failure value.
    return Boolean.valueOf(!(failure instanceof kotlin.Result.Failure));
  }
}
