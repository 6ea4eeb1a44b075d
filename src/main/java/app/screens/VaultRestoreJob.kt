/*
 * Applies a staged backup import to the vault on Dispatchers.IO, then updates the UI states from
 * the outcome. The staging directory is deleted and busy is cleared in every case. On success a
 * ledger snapshot carried by the backup replaces the current ledger, reminders are rescheduled
 * from the restored data, the source and password are reset, and a success message is shown. On
 * failure only the error flag and restoreFailedMessage are set.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.model.PFSnapshot
import app.finance.ui4.ReminderScheduler
import app.finance.update.LedgerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class VaultRestoreJob(
    private val stagingDirectory: File,
    private val source: VaultImport,
    private val store: DocumentVault,
    private val vaultData: PeribadiVaultData,
    private val busy: MutableState<Boolean>,
    private val context: Context,
    private val restoredMessage: String,
    private val ledger: LedgerRepository,
    private val restoreSource: MutableState<android.net.Uri?>,
    private val restorePassword: MutableState<String>,
    private val statusIsError: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>,
    private val restoreFailedMessage: String
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val outcome = withContext(Dispatchers.IO, BackupApplyJob(source, store, vaultData, null) as suspend CoroutineScope.() -> Any?)
        // The job hands back the backup's ledger (or null), or the Throwable that stopped it.
        val result = if (outcome is Throwable) Result.failure(outcome) else Result.success(outcome)
        // The staging directory is removed whether or not the load succeeded.
        stagingDirectory.deleteRecursively()
        busy.value = false
        if (!result.isFailure) {
            // A successful result of null means the backup carried no ledger, so the current
            // ledger is left untouched.
            val ledgerSnapshot = result.getOrNull() as PFSnapshot?
            if (ledgerSnapshot != null) {
                // Runs before the state is overwritten, and save() then persists the new snapshot,
                // so this order must be kept.
                ledger.archiveUnreadableLedger()
                ledger.ledgerState.value = ledgerSnapshot
                ledger.save()
            }
            // Read after the apply job finishes, so the scheduler gets the restored reminders.
            val reminders = store.data.reminders
            ReminderScheduler.saveEntries(context, reminders)
            restoreSource.value = null
            restorePassword.value = ""
            statusIsError.value = false
            statusMessage.value = restoredMessage
        }
        // On failure only the flag and message change. The source and password keep their previous
        // values.
        if (result.exceptionOrNull() != null) {
            statusIsError.value = true
            statusMessage.value = restoreFailedMessage
        }
    }
}
