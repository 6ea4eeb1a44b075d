/*
 * Fetches a receipt either as a PNG image or as a PDF poster in the device language, writes it to
 * the app cache and opens the system share chooser for it. The caller supplies the byte fetcher
 * and a callback that clears its sharing flag as soon as the fetch returns, before the file is
 * written. A failed or empty fetch, or any error while writing or sharing, shows failMessage as a
 * long toast. Cancellation is rethrown.
 */
package app.finance.ui

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ShareReceiptAction(
    private val context: Context,
    private val asPoster: Boolean,
    private val source: ReceiptSource,
    private val fetchBytes: suspend (String) -> APIResult<ByteArray>,
    private val failMessage: String,
    private val setIsSharing: (Boolean) -> Unit
) {
    suspend fun share() {
        val resolved = context.resources.configuration.locales[0]
        // Only Malay gets its own lang value; every other locale, such as fr, falls back to en.
        val localesStr = if (resolved.language == "ms") "ms" else "en"
        val endpoint = if (asPoster) "${source.baseURL}/poster?lang=${localesStr}" else "${source.baseURL}/image"
        val fileName = if (asPoster) "${source.fileName}-poster-${localesStr}.pdf" else "${source.fileName}.png"
        val mimetype = if (asPoster) "application/pdf" else "image/png"

        val res = fetchBytes(endpoint)
        // This is cleared before the checks below, so the spinner stops on failure as well as on
        // success.
        setIsSharing(false)
        val byteArray = if (res is APIResult.Success) res.data else null
        if (byteArray == null || byteArray.isEmpty()) {
            Toast.makeText(context, failMessage, Toast.LENGTH_LONG).show()
            return
        }
        try {
            // Cache the file and share it through the FileProvider with read permission
            val dir = File(context.cacheDir, "receipts")
            dir.mkdirs()
            val file = File(dir, fileName)
            withContext(Dispatchers.IO) {
                file.writeBytes(byteArray)
            }

            // This must match a FileProvider registered under this authority, or getUriForFile
            // throws and the catch shows the toast.
            val authority = "${context.packageName}.files"
            val fileUri = FileProvider.getUriForFile(context, authority, file)

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimetype
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // The clip data carries the URI as well, so the read grant reaches the app that
                // receives it.
                clipData = ClipData.newRawUri(fileName, fileUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, fileName))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            Toast.makeText(context, failMessage, Toast.LENGTH_LONG).show()
        }
    }
}
