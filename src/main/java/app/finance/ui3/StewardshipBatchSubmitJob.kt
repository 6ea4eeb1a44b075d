/*
 * Finalizes one stewardship batch through the API. On success it clears context and reloads
 * campaigns with view and session; on error it stores the message in session.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipBatch
import com.melvaza.churchos.network.APIResult

internal class StewardshipBatchSubmitJob(private val message: FinanceApi, private val request: StewardshipBatch, private val context: MutableState<String?>, private val view: MutableState<String?>, private val session: MutableState<Any?>) {
    suspend operator fun invoke() {
        val finalize = message.finalizeStewardship(request.id)
        // Results that are neither Success nor Error change no state.
        if (finalize is APIResult.Success) {
            context.value = null
            loadCampaigns(message, view, session)
        } else if (finalize is APIResult.Error) {
            session.value = finalize.message
        }
    }
}
