/*
 * Downloads a department's budget export in the format fixed at construction, saves it in the app
 * cache and offers it to other apps through a chooser. Callers observe progress through the shared
 * Compose states. `loadingState` is set true and `errorState` is cleared first. Both are settled
 * again on every non-cancelled exit. `budgetState` is only read, for the planning year in the file
 * name. The steps run in order: download, then a write on the IO dispatcher, then building a
 * content URI, then starting the view intent.
 */
package ministry.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BudgetExporter(
    private val client: APIClient,
    private val departmentId: String,
    private val exportFormatArg: String,
    private val fallbackError: String,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val budgetState: MutableState<ApBudgetTab?>
) {
    suspend fun export(scope: CoroutineScope) {
        loadingState.value = true
        errorState.value = null
        val format = exportFormatArg
        val result = client.downloadBytes(
            "/api/annual-planning/department-budgets/$departmentId/abm/export?format=$format"
        )
        // Any non-success result sets the fallback message and ends loading before returning, so
        // no file is written and nothing is opened.
        if (result !is APIResult.Success) {
            errorState.value = fallbackError
            loadingState.value = false
            return
        }
        // Any failure while saving or opening the file reports the fallback message
        val error: String? = try {
            val dir = File(context.cacheDir, "receipts")
            dir.mkdirs()
            // With planning year 2025 and format "pdf" this gives "ABM-2025.pdf". If the budget or
            // its cycle is null, the year part is empty and the name is "ABM-.pdf".
            val fileName = "ABM-" + (budgetState.value?.cycle?.planningYear ?: "") + ".$format"
            val file = File(dir, fileName)
            withContext(Dispatchers.IO) {
                file.writeBytes(result.data)
            }
            // The authority is the package name plus ".files". `getUriForFile` throws
            // IllegalArgumentException when the file lies outside that provider's configured
            // paths, and the catch below turns that into the fallback message.
            val uri = FileProvider.getUriForFile(
                context, context.packageName + ".files", file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    uri,
                    if (format == "pdf") "application/pdf" else "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                )
                // Without this grant the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(
                Intent.createChooser(intent, fileName)
            )
            null
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine cancels normally instead of being reported
            // as an export error.
            if (e is CancellationException) throw e
            fallbackError
        }
        errorState.value = error
        loadingState.value = false
    }
}
