package app.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.model.FinanceSnapshot2
import app.finance.ui4.ReminderScheduler
import app.finance.update.LedgerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class VaultRestoreJob(
    private val file: File,
    private val source: VaultImport,
    private val store: DocumentVault,
    private val vaultData: PeribadiVaultData,
    private val busy: MutableState<Boolean>,
    private val context: Context,
    private val label: String,
    private val ledger: LedgerRepository,
    private val errorState: MutableState<android.net.Uri?>,
    private val errorText: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val emptyMessage: String
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val outcome = withContext(Dispatchers.IO, PrayerLoadJob(source, store, vaultData, null) as suspend CoroutineScope.() -> Any?)
        // The job hands back the backup's ledger (or null), or the Throwable that stopped it.
        val result = if (outcome is Throwable) Result.failure(outcome) else Result.success(outcome)
        // The working file is removed whether or not the load succeeded.
        file.deleteRecursively()
        LocalAppState
        busy.value = false
        if (!result.isFailure) {
            // A null snapshot leaves the ledger untouched.
            val ledgerSnapshot = result.getOrNull() as FinanceSnapshot2?
            if (ledgerSnapshot != null) {
                // The current ledger file is archived before the snapshot replaces the state and
                // is saved.
                ledger.archiveUnreadableLedger()
                ledger.ledgerState.value = ledgerSnapshot
                ledger.save()
            }
            val reminders = store.data.reminders
            // Reminders are rescheduled from the restored pages so scheduled alarms match the
            // vault.
            ReminderScheduler.saveEntries(context, reminders)
            errorState.value = null
            errorText.value = ""
            flagState.value = false
            messageState.value = label
        }
        // On failure only the flag and message change. The error fields keep their previous
        // values.
        if (result.exceptionOrNull() != null) {
            flagState.value = true
            messageState.value = emptyMessage
        }
    }
}
