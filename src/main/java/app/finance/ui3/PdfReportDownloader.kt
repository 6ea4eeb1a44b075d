package app.finance.ui3

import com.melvaza.churchos.R

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.FinanceReportSummary
import com.melvaza.churchos.network.APIResult

/**
 * Downloads the saved report's PDF through the report-PDF endpoint and opens it with
 * [launcher]. If the download or writing the file fails, [errorMessage] is set instead.
 */
suspend fun downloadReportPdf(
    api: FinanceApi,
    summary: FinanceReportSummary,
    context: android.content.Context,
    launcher: FileViewerLauncher,
    loading: MutableState<Boolean>,
    errorMessage: MutableState<Int?>,
) {
    // The id is encoded so that characters such as "/" cannot split the path. URLEncoder uses form
    // encoding, so a space becomes "+".
    val encodedId = java.net.URLEncoder.encode(summary.id, "UTF-8")
    when (val res = api.apiClient.downloadBytes("/api/finance/meeting-reports/$encodedId/pdf")) {
        is APIResult.Success -> {
            // The file is written on the IO dispatcher, keeping disk work off the caller's thread.
            // A null result means writing failed.
            val file = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                ReportPdfExport.write(context, summary, res.data)
            }
            state(loading, false)
            if (file == null) {
                errorMessage.value = R.string.report_Couldn_t_open_PDF
            } else {
                shareReportFile(context, file, launcher)
            }
        }
        else -> {
            // Every non-success result clears loading and shows the same message.
            state(loading, false)
            errorMessage.value = R.string.report_Couldn_t_open_PDF
        }
    }
}
