/*
 * Decrypts a backup on the IO dispatcher, then either replaces the ledger with the decrypted
 * snapshot or shows an error. It reports progress and outcome through the screen's MutableState
 * fields.
 */
package app.finance.screens

import androidx.compose.runtime.MutableState
import app.finance.model.WrongPasswordException
import app.finance.update.LedgerRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun restoreBackupJob(backupBytes:ByteArray,password:String,restoring:MutableState<Boolean>,repository:LedgerRepository,errorMessage:MutableState<String?>,passwordInput:MutableState<String>,statusMessage:MutableState<String>,errorDialogVisible:MutableState<Boolean>){
    // Any exception from decryption becomes a failed Result, so it reaches the same onFailure path
    // as a failure that decryptBackup returns.
    val restored=try{withContext(Dispatchers.IO) { decryptBackup(backupBytes, password) }}catch(throwable:Exception){
        // Cancellation is rethrown so that a cancelled job stops instead of showing an error
        // dialog.
        if(throwable is CancellationException){throw throwable}
        Result.failure(throwable)
    }
    // The restoring flag is cleared before the result is handled, on success and on failure alike.
    restoring.value=false
    restored.onSuccess{snapshot->
        repository.archiveUnreadableLedger()
        // The unreadable ledger is archived before its state is replaced, and save then persists
        // the snapshot.
        repository.ledgerState.value=snapshot
        repository.save()
        errorMessage.value=null
        passwordInput.value=""
        statusMessage.value="Backup restored."
        errorDialogVisible.value=false
    }.onFailure{throwable->
        if(throwable is WrongPasswordException){statusMessage.value="The password is wrong, or the file is damaged.";errorDialogVisible.value=true}
        else{statusMessage.value="This is not a Ledgerly backup file.";errorDialogVisible.value=true}
    }
}
