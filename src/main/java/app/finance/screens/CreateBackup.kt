/*
 * Encrypts the snapshot on the IO dispatcher, then writes the bytes to a dated file under the
 * cache directory and reports the outcome through the passed Compose states. The loading flag is
 * cleared before any result is checked. On success the file state is set and both password fields
 * are emptied.
 */
package app.finance.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.finance.model.FinanceSnapshot
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Encrypts the snapshot, writes the file to the app cache `personalfinance/` directory
// and reports the outcome.
internal suspend fun createBackup(
    snapshot: FinanceSnapshot,
    password: String,
    loading: MutableState<Boolean>,
    message: MutableState<String>,
    done: MutableState<Boolean>,
    context: Context,
    backupFile: MutableState<File?>,
    passwordField: MutableState<String>,
    confirmPasswordField: MutableState<String>,
) {
    val data = try {
        withContext(Dispatchers.IO) { encryptBackup(snapshot, password) }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops, and any other encryption failure
        // becomes a null result.
        if (e is CancellationException) throw e
        null
    }

    // Write the file and report the outcome
    loading.value = false
    if (data == null) {
        message.value = "The backup could not be created."
        done.value = true
        return
    }
    val dir = File(context.cacheDir, "personalfinance").also { it.mkdirs() }
    // The date is an eight-digit year-month-day stamp, so a second backup on the same day
    // overwrites the first.
    val name = "Contoso-Backup-${LocalDate.now()
        .format(DateTimeFormatter.BASIC_ISO_DATE)}.rrpf"
    val file = File(dir, name)
    try {
        file.writeBytes(data)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        message.value = "The backup could not be created."
        done.value = true
        return
    }
    backupFile.value = file
    passwordField.value = ""
    confirmPasswordField.value = ""
    message.value = "Backup created. Share it to save it somewhere safe."
    done.value = false
}
