package app.growth.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.plan.PlanParseException
import app.plan.PlanParser
import app.calmevik.DevotionViewModel
import app.util.StringUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.melvaza.churchos.growth.model.CalmeVikUploadResponse
import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

/**
 * Reads a picked PDF, parses it into a plan, uploads the raw bytes and passes the result to
 * onExtracted for review. Every path that does not rethrow sets busyState to false.
 */
class PdfUploadCoroutine(
    private val applicationContext: Context,
    private val fileUri: Uri,
    private val devotionViewModel: DevotionViewModel,
    private val onExtracted: (ImportReviewAction) -> Unit,
    private val busyState: MutableState<Boolean>,
    private val importErrorState: MutableState<String?>
) {
    suspend fun run() {
        try {
            val contentResolver = applicationContext.contentResolver
            // Default file name, replaced by the provider's display name when it reports one.
            var displayName = "plan.pdf"
            contentResolver.query(fileUri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("_display_name")
                    // getColumnIndex returns -1 when the provider lacks the column, and the
                    // default name is then kept.
                    if (columnIndex >= 0) {
                        val name = cursor.getString(columnIndex)
                        if (name != null) {
                            displayName = name
                        }
                    }
                }
            }

            // The PDF library reads its font and glyph tables from the app's assets once it is initialised.
            PDFBoxResourceLoader.init(applicationContext)
            val inputStream = contentResolver.openInputStream(fileUri) ?: throw PlanParseException("Unable to read this file.")
            val bytes = inputStream.use { it.readBytes() }
            // The plan title is the name without its extension, so "Week 1.pdf" becomes "Week 1".
            // Only ".pdf" and ".PDF" are stripped, so "x.Pdf" keeps its suffix. Parsing runs
            // before the upload, so a file that fails to parse is never uploaded.
            val plan = PlanParser.parsePlan(PlanParser.extractPdfText(bytes), StringUtils.removeSuffix(StringUtils.removeSuffix(displayName, ".pdf"), ".PDF"))
            val result = devotionViewModel.repository.importCalmeVik(bytes, displayName)
            // A failed upload does not stop the review, which goes ahead with a null
            // sourceDocumentKey.
            val sourceDocumentKey = if (result is APIResult.Success) (result.data as CalmeVikUploadResponse).sourceDocumentKey else null
            busyState.value = false
            onExtracted.invoke(ImportReviewAction(plan, sourceDocumentKey, displayName))
        } catch (e: PlanParseException) {
            importErrorState.value = e.message
            busyState.value = false
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // processing error.
            if (e is CancellationException) {
                throw e
            }
            importErrorState.value = "Unable to process this PDF."
            busyState.value = false
        }
    }
}
