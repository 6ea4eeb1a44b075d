package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.network.APIClient

/** Downloads the MG summary PDF and stores the result while toggling the loading state. */
class SummaryPdfFetcher(
    private val apiClient: APIClient,
    private val context: Context,
    private val cycleId: String,
    private val versionNumber: Int,
    private val draft: Boolean,
    private val title: String,
    private val share: Boolean,
    private var loading: MutableState<Boolean>,
    private var language: MutableState<String>,
    private var result: MutableState<String>,
) {
    /**
     * The loading flag is set before the download starts and cleared only after downloadAndShare
     * returns.
     */
    suspend fun fetch() {
        loading.value = true

        // Both the path and the file name read language.value once, at the time fetch runs.
        val path = BajetDoc.mgSummaryPdfPath(cycleId, language.value)
        val name = BajetDoc.mgSummaryFileName(versionNumber, language.value, draft)
        result.value =
            downloadAndShare(
                apiClient,
                context,
                path,
                name,
                "application/pdf",
                title,
                share,
            )

        loading.value = false
    }
}
