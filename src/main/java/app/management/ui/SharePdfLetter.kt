/*
 * Fetches a cycle's letter as PDF bytes, writes them to a receipts folder in the app cache, and
 * opens the system share chooser for the file through a FileProvider URI. A failed download or
 * share sets message to the given error text, and success clears message.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the cycle's letter PDF and shares it. */
internal suspend fun sharePdfLetter(
    apiClient: APIClient,
    cycleId: String,
    error: String,
    context: Context,
    fiscalYear: Int,
    shareSubject: String,
    message: MutableState<String?>
) {
    val bytes = when (val result = apiClient.downloadBytes("/api/annual-planning/cycles/$cycleId/letter/pdf")) {
        is APIResult.Success -> result.data
        else -> { message.value = error; return }
    }
    // Coroutine cancellation is rethrown rather than shown as an error, so cancelling the caller
    // still stops this work.
    runCatching {
        val directory = File(context.cacheDir, "receipts").apply { mkdirs() }
        val file = File(directory, "Surat-Pekeliling-Bendahari-Bajet-FY$fiscalYear.pdf")
        withContext(Dispatchers.IO) { file.writeBytes(bytes) }
        // The authority is the package name plus ".files" and must match the provider declared for
        // the app.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            if (!shareSubject.isNullOrBlank()) putExtra(Intent.EXTRA_TEXT, shareSubject)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }.fold(onSuccess = { message.value = null }, onFailure = { if (it is CancellationException) throw it; message.value = error })
}
