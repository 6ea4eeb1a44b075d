/*
 * Downloads a cycle's planning letter as PDF bytes and writes them to a receipts folder in the app
 * cache. It then opens a chooser to view the file through a FileProvider content URI. label is
 * cleared on success and set to fallback when the download fails or any step of saving or opening
 * throws.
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

private class ShareLetterPdfCoroutine(
    private val apiClient: APIClient,
    private val cycleId: String,
    private val fallback: String,
    private val context: Context,
    private val fiscalYear: Int,
    private val label: MutableState<String?>
) {
    suspend fun run() {
        val result = apiClient.downloadBytes("/api/annual-planning/cycles/$cycleId/letter/pdf")
        if (result is APIResult.Success) {
            try {
                // mkdirs does nothing when the folder already exists. The file name depends only
                // on fiscalYear, so a repeat download for the same year overwrites the earlier
                // file.
                val cacheFolder = File(context.cacheDir, "receipts").apply { mkdirs() }
                val file = File(cacheFolder, "Surat-Pekeliling-Bajet-FY$fiscalYear.pdf")
                withContext(Dispatchers.IO) {
                    file.writeBytes(result.data)
                }
                val contentUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.files",
                    file,
                )
                val shareIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(contentUri, "application/pdf")
                    // Without this flag the app that receives the intent cannot read the content
                    // URI.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                context.startActivity(Intent.createChooser(shareIntent, file.name))
                label.value = null
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still cancels rather than showing the
                // fallback message.
                if (e is CancellationException) throw e
                label.value = fallback
            }
        } else {
            label.value = fallback
        }
    }
}
