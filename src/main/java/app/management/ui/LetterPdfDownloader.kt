/*
 * open() is a suspend function: it fetches the PDF bytes through the API client, writes them to a
 * fixed file in the cache, and then launches a viewer intent for that file.
 */
package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// Downloads the cycle letter PDF and opens it via FileProvider; failures while saving or opening are ignored.
class LetterPdfDownloader(private val client: APIClient, private val cycleId: String, private val context: Context) { suspend fun open() {
    val r = client.downloadBytes("/api/annual-planning/cycles/$cycleId/letter/pdf")
    // On any non-success result it returns without writing a file or showing anything.
    if (r !is APIResult.Success) return
    runCatching {
        val dir = File(context.cacheDir, "receipts").apply { mkdirs() }
        // The fixed name means each download overwrites the previous copy.
        val file = File(dir, "Surat-Pekeliling.pdf")
        // Only the write is moved to the IO dispatcher, and the remaining steps run on the
        // caller's context.
        withContext(Dispatchers.IO) { file.writeBytes(r.data) }
        // The authority must match a registered FileProvider whose paths cover the receipts
        // folder; otherwise getUriForFile throws, and runCatching absorbs the error.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
        context.startActivity(Intent("android.intent.action.VIEW").apply { setDataAndType(uri, "application/pdf"); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) })
    }
} }
