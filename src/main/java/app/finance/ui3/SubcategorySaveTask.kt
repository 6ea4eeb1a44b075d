/*
 * Runs one load, modify and save round against FinanceApi in a coroutine and publishes its
 * progress to state holders that the caller owns. The loading flag is raised first and lowered in
 * finally on every exit, including early return, failure and cancellation.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import app.collections.x_2
import app.finance.api.FinanceApi
import app.finance.api.SnapshotParser
import java.util.concurrent.CancellationException
import org.json.JSONObject

/**
 * Loads the finance state, passes the unwrapped snapshot through [transform]
 * and saves the result. Failures are reported through [errorState]; the saved
 * object is read into [successState].
 */
class SubcategorySaveTask(
    private val api: FinanceApi,
    private val transform: (JSONObject) -> JSONObject,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val successState: MutableState<Any?>,
) {
    suspend fun run() {
        loadingState.value = true
        try {
            val current = api.fetchFinanceState()
            // A load error with a null message, or a result that is neither Success nor Error,
            // gets the connection message, and nothing is saved.
            if (current !is APIResult.Success) {
                errorState.value = (current as? APIResult.Error)?.message
                    ?: "Couldn't load. Check your connection and try again."
                return
            }
            val snapshot = SnapshotParser.unwrapSnapshot(JSONObject(current.data))
            val merged = transform(snapshot)
            when (
                val saved = api.saveFinanceState(
                    merged.toString(),
                    x_2.N,
                )
            ) {
                is APIResult.Success -> successState.value = readCategoryState(merged)
                is APIResult.Error -> errorState.value =
                    when {
                        // This check comes first, so a 403 carrying subcategories_disabled shows
                        // the subcategory message.
                        saved.errorCode == "subcategories_disabled" ->
                            "Subcategories for church categories aren't available yet."
                        saved.code == 403 ->
                            "Only the Treasurer or Assistant Treasurer can change Finance categories."
                        else -> saved.message
                    }
                else -> errorState.value = "Couldn't save. Check your connection and try again."
            }
        } catch (cancelled: CancellationException) {
            // Rethrown so the coroutine ends as cancelled instead of reporting an error.
            throw cancelled
        } catch (t: Exception) {
            // Covers other exceptions, such as invalid JSON in the loaded data or a transform that
            // throws.
            errorState.value = t.message ?: "Couldn't save. Try again."
        } finally {
            loadingState.value = false
        }
    }
}
