/*
 * Fetches one year's giving statement as PDF bytes and opens it in a PDF viewer. The year is read
 * once from yearState and used for both the request path and the file name. A successful result is
 * written to the app cache and shared by content URI. An error message goes into errorState, and
 * any other result does nothing.
 */
package app.finance.ui3

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult
import java.io.File

class DownloadStatementJob(
    val service: FinanceApi,
    val query: String,
    val context: Context,
    val yearState: MutableIntState,
    val errorState: MutableState<String?>
) {
    suspend operator fun invoke() {
        val year = yearState.intValue
        val result = service.apiClient.downloadBytes("/api/stewardship/statements/pdf?" + query + "&year=" + year)
        if (result is APIResult.Success<*>) {
            val dir = File(context.cacheDir, "statements")
            dir.mkdirs()
            // Each year has one file name, so downloading the same year again overwrites the
            // earlier file.
            val file = File(dir, "giving-statement-" + year + ".pdf")
            file.writeBytes(result.data as ByteArray)
            val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
            // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(
                Intent("android.intent.action.VIEW").setDataAndType(uri, "application/pdf").addFlags(268435457)
            )
        } else if (result is APIResult.Error) {
            errorState.value = result.message
        }
    }
}
