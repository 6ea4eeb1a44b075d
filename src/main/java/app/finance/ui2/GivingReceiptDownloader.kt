/*
 * Downloads the member's giving PDF for one year and opens it through a chooser of PDF viewers.
 * busyState is set true for the whole call and set false again on every exit. loadingFlagState is
 * cleared at the start and set true when the download or the file and intent step fails.
 */
package app.finance.ui2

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

class GivingReceiptDownloader(
    private val client: APIClient,
    private val year: Int,
    private val useMalay: Boolean,
    private val busyState: MutableState<Boolean>,
    private val loadingFlagState: MutableState<Boolean>,
    private val context: Context,
) {
    suspend fun download() {
        busyState.value = true
        loadingFlagState.value = false
        // The lang parameter is ms when useMalay is set and en otherwise.
        val path = "/api/stewardship/my-giving/pdf?year=$year&lang=${if (useMalay) "ms" else "en"}"
        val result = client.downloadBytes(path)
        // This return comes before the try, so the finally block does not run; busyState has to be
        // cleared by hand here.
        if (result !is APIResult.Success) {
            loadingFlagState.value = true
            busyState.value = false
            return
        }
        try {
            val dir = File(context.cacheDir, "receipts")
            dir.mkdirs()
            // There is one file per year, so downloading the same year again overwrites the cached
            // copy.
            val file = File(dir, "giving-$year.pdf")
            withContext(Dispatchers.IO) {
                file.writeBytes(result.data)
            }
            // This needs a FileProvider registered with the authority built from the package name
            // plus .files, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // The viewer app can only read the content URI because of this grant.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, file.name))
            loadingFlagState.value = false
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            loadingFlagState.value = true
        } finally {
            busyState.value = false
        }
    }
}
