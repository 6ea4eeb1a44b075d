package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.network.APIClient

/** Downloads the MG summary PDF and stores the result while toggling the loading state. */
class SummaryPdfFetcher(
    private val apiClient: APIClient,
    private val context: Context,
    private val summaryId: String,
    private val formattedMgNumber: Int,
    private val isFull: Boolean,
    private val formattedRecipient: String,
    private val shouldEmail: Boolean,
    private var loading: MutableState<Boolean>,
    private var fileName: MutableState<String>,
    private var trimmedStatus: MutableState<String>,
) {
    /**
     * The loading flag is set before the download starts and cleared only after downloadAndShare
     * returns.
     */
    suspend fun fetch() {
        loading.value = true

        // Both the path and the file name read fileName.value once, at the time fetch runs.
        val path = BajetDoc.mgSummaryPdfPath(summaryId, fileName.value)
        val name = BajetDoc.mgSummaryFileName(formattedMgNumber, fileName.value, isFull)
        trimmedStatus.value =
            downloadAndShare(
                apiClient,
                context,
                path,
                name,
                "application/pdf",
                formattedRecipient,
                shouldEmail,
            )

        loading.value = false
    }
}
