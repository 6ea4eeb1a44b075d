package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdDocument
import com.melvaza.churchos.network.APIClient

class DocumentUploadAction(
    private val client: APIClient,
    private val context: Context,
    private val cycleId: String,
    private val documentType: String,
    private val document: BdDocument,
    private val format: String,
    private val isPublic: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val draftState: State<String>,
    private val resultState: MutableState<String?>,
) {
    /**
     * draftState is read when upload runs, not when the action is built, so the latest draft picks
     * both the path and the file name.
     */
    suspend fun upload() {
        loadingState.value = true
        val result = downloadAndShare(
            client,
            context,
            BajetDoc.documentPath(cycleId, documentType, draftState.value),
            BajetDoc.documentFileName(document.year, draftState.value, document.draft, documentType),
            BajetDoc.mime(documentType),
            format,
            isPublic,
        )
        // The result is published before loading is cleared, so the UI never sees idle without an
        // outcome.
        resultState.value = result
        loadingState.value = false
    }
}
