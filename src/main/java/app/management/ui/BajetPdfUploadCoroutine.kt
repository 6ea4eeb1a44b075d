/*
 * Runs one authenticated PDF request for a budget document and reports it through two Compose
 * states: run raises the loading flag, suspends on BudgetScreens.contentWidth, stores its result,
 * then lowers the flag.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.BajetDoc
import com.melvaza.churchos.management.model.BdDocument
import com.melvaza.churchos.network.APIClient

/**
 * Requests the budget document as a PDF, raising [loadingState] while the call runs and storing
 * the returned value in [resultHolder].
 */
internal class BajetPdfUploadCoroutine(
    private val client: APIClient,
    private val context: Context,
    private val cycleId: String,
    private val title: String,
    private val document: BdDocument,
    private val authToken: String,
    private val loadingState: MutableState<Boolean>,
    private val resultHolder: MutableState<String?>,
) {
    suspend fun run() {
        loadingState.value = true
        // The request path is built from the cycle id and title, and the file name from the
        // document's year, title and draft flag, both with the pdf extension.
        resultHolder.value = BudgetScreens.contentWidth(
            client,
            context,
            BajetDoc.documentPath(cycleId, "pdf", title),
            BajetDoc.documentFileName(document.year, title, document.draft, "pdf"),
            "application/pdf",
            authToken,
            false,
        )
        loadingState.value = false
    }
}
