/*
 * Reads and trims the note, then sends it with the record id and maps the result. Success calls
 * onDone with the record id, an error stores its message in the error state, and any other result
 * stores the fallback text. The saving flag is cleared after whichever of the three branches ran,
 * so the caller's saving indicator ends on every returned result. On success the error state is
 * not written, so any earlier message stays in place.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipRecord
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the note for a stewardship record and reports the outcome.
 */
class StewardshipSubmit(
    private val api: FinanceApi,
    private val record: StewardshipRecord,
    private val onDone: (String) -> Unit,
    private val fallbackError: String,
    private val noteState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val savingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val note = noteState.value.trim()
        // A blank note is sent as no note at all.
        val result = api.submitStewardshipReview(record.id, if (note.isBlank()) null else note)
        if (result is APIResult.Success) {
            onDone(record.id)
        } else if (result is APIResult.Error) {
            errorState.value = result.message
        } else {
            errorState.value = fallbackError
        }
        savingState.value = false
    }
}
