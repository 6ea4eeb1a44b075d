/*
 * Downloads one budget document for a master budget and format, and can share it. It reports
 * progress and outcome through Compose state. BajetDoc helpers build the request path, file name
 * and MIME type, and downloadAndShare does the transfer. loadingState stays true for the whole
 * call, and resultState receives downloadAndShare's return value.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdDocument
import com.melvaza.churchos.network.APIClient

class DocumentDownloadAction(
    private val client: APIClient,
    private val context: Context,
    private val masterBudgetId: String,
    private val format: String,
    private val document: BdDocument,
    private val title: String,
    private val share: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val languageState: State<String>,
    private val resultState: MutableState<String?>,
) {
    /**
     * languageState is read when download runs, not when the action is built, so the latest language
     * picks both the path and the file name.
     */
    suspend fun download() {
        loadingState.value = true
        val result = downloadAndShare(
            client,
            context,
            BajetDoc.documentPath(masterBudgetId, format, languageState.value),
            BajetDoc.documentFileName(document.year, languageState.value, document.draft, format),
            BajetDoc.mime(format),
            title,
            share,
        )
        resultState.value = result
        // Reached only when downloadAndShare returns normally; if it throws, loadingState stays
        // true and resultState keeps its earlier value.
        loadingState.value = false
    }
}
