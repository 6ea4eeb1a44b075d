package app.screens;

import app.finance.model.FinanceSnapshot2;
import app.finance.model.KeyDerivation;
import kotlinx.serialization.json.Json;

import R6.a_2;
import app.finance.ui4.J6_2;
import v6.n_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Decodes the snapshot's JSON bytes when there are any, then restores the vault with the staged
 * documents.
 */
public final class PrayerLoadJob extends SuspendLambda
    implements Function2 {
  public Object scope;
  public final DocumentVault repository;
  public final VaultImport snapshot;
  public final PeribadiVaultData vault;

  public PrayerLoadJob(VaultImport vaultImport, DocumentVault ledgerRepository,
                PeribadiVaultData prayerVault,
                Continuation continuation) {
    super(2, continuation);
    this.snapshot = vaultImport;
    this.repository = ledgerRepository;
    this.vault = prayerVault;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    PrayerLoadJob financeImportJob =
        new PrayerLoadJob(
            this.snapshot, this.repository, this.vault,
            continuation);
    financeImportJob.scope = obj;
    return financeImportJob;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((PrayerLoadJob) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object outcome;
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    J6_2.b(obj);
    final CoroutineScope coroutineScope =
        (CoroutineScope) this.scope;
    try {
      final byte[] bArr = this.snapshot.bytes;
      // Missing bytes are not an error: the outcome is null, but the vault restore still runs.
      if (bArr != null) {
        byte[] header = KeyDerivation.HEADER;
        // The bytes are turned into text with charset a_2.a before parsing.
        String text = new String(bArr, a_2.a);
        Json json = KeyDerivation.JSON;
        json.getSerializersModule();
        outcome =
            (FinanceSnapshot2)
                json.decodeFromString(
                    FinanceSnapshot2.Companion.serializer(),
                    text);

      } else {
        outcome = null;
      }
      // The restore runs after decoding, so malformed JSON throws first and the vault is never
      // restored.
      this.repository.restoreVault(this.vault, this.snapshot.stagedDocuments);
    } catch (Throwable th) {
      // A failure from either decoding or restoring becomes the outcome.
      outcome = J6_2.a(th);
    }
    return new n_2(outcome);
  }
}
