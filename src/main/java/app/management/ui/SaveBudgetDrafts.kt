/*
 * Saves the income drafts with one authenticated PUT and folds the response back into state. The
 * drafts become a JSON lines array. A successful response is decoded as IncomeEstimates, which
 * updates drafts and total and sets message to a saved-total text, while any failure writes error
 * instead. saving is only reset here, at the end of every path that returns normally.
 */
package app.management.ui

import android.content.Context
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import androidx.compose.runtime.MutableState

/**
 * Sends the current drafts to the backend. On success, maps the returned
 * estimates back into the drafts and the total.
 */
private suspend fun saveBudgetDrafts(
    apiClient: APIClient,
    budgetLinesEndpoint: String,
    context: Context,
    saveFallback: String,
    errorFallback: String,
    drafts: MutableState<List<IncomeDraft>>,
    total: MutableState<IncomeEstimates?>,
    message: MutableState<String?>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>
) {
    val body = buildJsonObject {
        putJsonArray("lines") {
            drafts.value.forEach { draft ->
                add(buildJsonObject {
                    // Ids starting with "new:" go out as JSON null, e.g. "new:3" becomes null
                    // while "42" stays a string.
                    put("id", if (draft.id.startsWith("new:")) JsonNull else JsonPrimitive(draft.id))
                    put("kind", draft.kind)
                    put("label", draft.label)
                    // A null or blank category or note is sent as JSON null, never as an empty
                    // string.
                    put("financeCategory", draft.financeCategory?.takeIf { it.isNotBlank() }?.let { JsonPrimitive(it) } ?: JsonNull)
                    // A null amount from parseAmountCents is sent as 0.
                    put("estimateCents", draft.parseAmountCents() ?: 0L)
                    put("note", draft.note?.takeIf { it.isNotBlank() }?.let { JsonPrimitive(it) } ?: JsonNull)
                })
            }
        }
    }.toString()
    when (val result = apiClient.executeRaw(budgetLinesEndpoint, "PUT", body, requiresAuth = true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> {
            // A body that can't be decoded becomes a generic error and leaves estimates null, so
            // drafts and total stay as they were.
            val estimates = try {
                apiClient.json.decodeFromString(IncomeEstimates.serializer(), result.data)
            } catch (e: Exception) {
                error.value = errorMessage(APIResult.Error(apiClient.somethingWentWrong()), saveFallback, errorFallback)
                null
            }
            if (estimates != null) {
                mapReportLines(total, drafts, estimates)
                message.value = context.getString(R.string.budget_saved_total, formatCents(estimates.totalCents))
            }
        }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized ->
            error.value = errorMessage(result, saveFallback, errorFallback)
    }
    saving.value = false
}
