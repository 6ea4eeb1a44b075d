/*
 * Sends the selected member ids to the bulk renewal decide endpoint and reports the result through
 * Compose state holders. Each chunk's raw response is decoded into RenewalBulkResult, its counts
 * are added to running totals, and a failure records a message and ends the loop. Once the loop
 * ends, the totals become a summary string and the failure becomes the error text. onComplete runs
 * last, after every state holder has been updated.
 */
package app.management.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.RenewalBulkResult
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

/** Chunked bulk decide. The selection is sent in batches of 25 ids, aggregating
 *  confirmed/skipped counts. The first failure stops the run; later chunks are
 *  not attempted.
 *
 *  `fallbackMessage` is the generic-error copy supplied by the caller; it is used
 *  whenever a failed chunk is not an `APIResult.Error` carrying its own message.
 *  `selectionState` is cleared once the run ends. */
internal suspend fun bulkRenewalDecision(
    memberIds: List<String>,
    client: APIClient,
    context: Context,
    onComplete: () -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    resultMessageState: MutableState<String?>,
    fallbackMessage: String,
    selectionState: MutableState<Set<String>>,
) {
    // Earlier error and result text is cleared so nothing from a previous run shows while this one
    // is in progress.
    loadingState.value = true
    errorState.value = null
    resultMessageState.value = null

    var totalConfirmed = 0
    var totalSkipped = 0
    var failureMessage: String? = null

    // For example, 60 ids give chunks of 25, 25 and 10, which means three requests.
    val chunks = memberIds.chunked(25)
    for (chunk in chunks) {
        val rawResult = client.executeRaw(
            endpoint = "/api/membership-renewals/decide-bulk",
            method = "POST",
            body = buildJsonObject {
                // map is used only for the side effect of adding each id to the JSON array.
                putJsonArray("memberIds") { chunk.map { id -> add(JsonPrimitive(id)) } }
            }.toString(),
            requiresAuth = true,
            queryParams = null,
            headers = emptyMap()
        )

        val parsed: APIResult<RenewalBulkResult> = when (rawResult) {
            is APIResult.Success -> {
                try {
                    // A body that fails to decode becomes an Error carrying the client's generic
                    // message, so it ends the run like any other API error.
                    val parsedResp = client.json.decodeFromString(RenewalBulkResult.serializer(), rawResult.data)
                    APIResult.Success(parsedResp)
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
            }
            is APIResult.Error -> rawResult
            is APIResult.NetworkError -> rawResult
            is APIResult.Unauthorized -> rawResult
        }

        when (parsed) {
            is APIResult.Success -> {
                totalConfirmed += parsed.data.confirmed.size
                totalSkipped += parsed.data.skipped.size
            }
            is APIResult.Error -> {
                failureMessage = parsed.message
                break
            }
            is APIResult.NetworkError -> {
                failureMessage = fallbackMessage
                break
            }
            is APIResult.Unauthorized -> {
                failureMessage = fallbackMessage
                break
            }
        }
    }

    // Partial success is still reported: if the first chunk confirms 20 and skips 5 and the second
    // fails, both the summary and the error are set. An empty id list sends no request and sets
    // neither.
    if (totalConfirmed > 0 || totalSkipped > 0) {
        resultMessageState.value = context.getString(R.string.remote_renewal_bulk_done, totalConfirmed, totalSkipped)
    }
    errorState.value = failureMessage
    // The selection is cleared even after a failure, including ids in chunks that were never sent.
    selectionState.value = emptySet()
    loadingState.value = false
    onComplete()
}
