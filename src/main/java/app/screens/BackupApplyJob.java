/*
 * Coroutine body that decodes the JSON ledger carried by a VaultImport into a PFSnapshot, then
 * asks DocumentVault to restore the given vault with the import's staged documents. create builds
 * a fresh job around the same three captured values and records the scope. invoke runs create and
 * then invokeSuspend straight through, with no suspension point. The result is the decoded
 * snapshot, null when the import carries no bytes, or the Throwable raised by either step.
 */
package app.screens;

import app.finance.model.PFSnapshot;
import app.finance.model.KeyDerivation;
import kotlinx.serialization.json.Json;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BackupApplyJob extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public Object scope;
  public final DocumentVault repository;
  public final VaultImport snapshot;
  public final PeribadiVaultData vault;

  public BackupApplyJob(VaultImport vaultImport, DocumentVault repository,
                PeribadiVaultData vault,
                Continuation continuation) {
    super(2, continuation);
    this.snapshot = vaultImport;
    this.repository = repository;
    this.vault = vault;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BackupApplyJob job =
        new BackupApplyJob(
            this.snapshot, this.repository, this.vault,
            continuation);
    job.scope = obj;
    return job;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((BackupApplyJob) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object outcome;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed value is a failed Result; a normal resume passes Unit.
    kotlin.ResultKt.throwOnFailure(obj);
    final CoroutineScope coroutineScope =
        (CoroutineScope) this.scope;
    try {
      final byte[] ledgerBytes = this.snapshot.getBytes();
      // Decoding comes first and the restore second, both inside the same try. A decode error
      // therefore skips restoreVault, while a null byte array still restores.
      if (ledgerBytes != null) {
        // The bytes are turned into text as UTF-8 before parsing.
        String text = new String(ledgerBytes, kotlin.text.Charsets.UTF_8);
        Json json = KeyDerivation.INSTANCE.getJSON();
        json.getSerializersModule();
        outcome =
            (PFSnapshot)
                json.decodeFromString(
                    PFSnapshot.Companion.serializer(),
                    text);

      } else {
        outcome = null;
      }
      this.repository.restoreVault(this.vault, this.snapshot.getStagedDocuments());
    } catch (Throwable th) {
      outcome = th;
    }
    // The caller tells the Throwable from the decoded snapshot (or null).
    return outcome;
  }
}
