@file:JvmName("BudgetScreens2")

package app.management.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads [path] into the cache's receipts folder as [filename] and hands it, through the app's
 * FileProvider, to a viewer chooser titled [title] (with [share], to a share chooser
 * instead). Returns "" once the chooser is started, otherwise the error to show.
 */
suspend fun downloadAndShare(
    client: APIClient,
    context: Context,
    path: String,
    filename: String,
    mimeType: String,
    title: String,
    share: Boolean,
): String {
    val result = client.downloadBytes(path)
    if (result !is APIResult.Success) return (result as? APIResult.Error)?.message ?: client.somethingWentWrong()
    return try {
        val file = File(File(context.cacheDir, "receipts").apply { mkdirs() }, filename)
        withContext(Dispatchers.IO) { file.writeBytes(result.data) }
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
        val intent = if (share) {
            Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_SUBJECT, title)
        } else {
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        ""
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.message ?: client.somethingWentWrong()
    }
}
