/*
 * Two buttons fetch the receipt PDF for one source record, then open it or share it. The
 * composable keeps busy and failed flags. Each press clears failed, disables both buttons and
 * launches downloadReceipt in the remembered scope. downloadReceipt downloads the bytes, writes
 * them to a cache file and passes that file to openReportFile with the chosen PdfAction.
 */
package app.finance.ui.documents

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.finance.ui3.PdfAction
import app.finance.ui3.openReportFile
import app.ui.theme.ColorTokens
import app.ui.tr
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open and share the payment receipt (PDF) of a paid record, e.g. a department fund withdrawal
 * ([sourceType] "department_fund_withdrawal", [sourceId] its id).
 */
@Composable
fun VoucherReceiptActions(client: APIClient, sourceType: String, sourceId: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    fun run(action: PdfAction) {
        busy.value = true
        failed.value = false
        scope.launch {
            // A false result from the download, the write or the open shows the error line; busy
            // is cleared in both cases.
            failed.value = !downloadReceipt(client, context, sourceType, sourceId, action)
            busy.value = false
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { run(PdfAction.OPEN) }, Modifier.weight(1f), enabled = !busy.value) { Text(tr("Receipt")) }
        OutlinedButton(onClick = { run(PdfAction.SHARE) }, Modifier.weight(1f), enabled = !busy.value) { Text(tr("Share")) }
    }
    if (failed.value) Text(tr("Couldn't open the receipt."), color = ColorTokens.critical)
}

private suspend fun downloadReceipt(client: APIClient, context: Context, sourceType: String, sourceId: String, action: PdfAction): Boolean {
    // Both query values are URL-encoded, so an id holding & or spaces stays a single parameter.
    val path = "/api/payment-vouchers/receipt?sourceType=" + URLEncoder.encode(sourceType, "UTF-8") +
        "&sourceId=" + URLEncoder.encode(sourceId, "UTF-8")
    val result = client.downloadBytes(path)
    if (result !is APIResult.Success) return false
    // The directory creation and the write run on the IO dispatcher; any exception there becomes
    // null and so returns false.
    val file = withContext(Dispatchers.IO) {
        runCatching {
            // Only the letters and digits of sourceId go into the name, so "a/b-1" becomes
            // receipt-ab1.pdf, and a repeat download overwrites that file.
            File(File(context.cacheDir, "reports").apply { mkdirs() }, "receipt-" + sourceId.filter { it.isLetterOrDigit() } + ".pdf")
                .apply { writeBytes(result.data) }
        }.getOrNull()
    } ?: return false
    // An exception from openReportFile is caught and reported as false instead of ending the
    // coroutine.
    return runCatching { openReportFile(context, file, action) }.isSuccess
}
