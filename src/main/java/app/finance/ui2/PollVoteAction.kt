/*
 * Submits a vote with an optional trimmed note to a workflow poll and reports the outcome through
 * the given state holders. invoke sets submitting, posts the JSON body, and turns the raw reply
 * into a typed result. It then stores either the decoded vote or an error message, and finally
 * clears submitting.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult

class PollVoteAction(
    val repo: SessionViewModel,
    val optionId: String,
    val pollId: String,
    val submitting: MutableState<Boolean?>,
    val comment: MutableState<String?>,
    val vote: MutableState<PollVoteResponse?>,
    val error: MutableState<String?>
) {
    suspend fun invoke() {
        submitting.value = true
        val requestJson = repo.apiClient.json
        val comment = (comment.value as String).trim().toString()
        // A note that is empty or only whitespace is sent as null rather than as an empty string.
        val str = if (comment.isBlank()) null else comment
        val requestBody = PollVoteRequest(
            decision = optionId,
            note = str
        )
        val body =
            requestJson.encodeToString(PollVoteRequest.serializer(), requestBody)

        val path = "/api/workflow-polls/$pollId/vote"
        val response =
            repo.apiClient.executeRaw(path, "POST", body, true, false, null, null, emptyMap())

        val rawResult = response
        val apiResult = if (rawResult is APIResult.Success) {
            try {
                val responseJson = repo.apiClient.json
                // A success whose body cannot be decoded is turned into an Error that carries the
                // client's generic message.
                APIResult.Success(responseJson.decodeFromString(PollVoteResponse.serializer(), rawResult.data))
            } catch (e: Exception) {
                APIResult.Error(repo.apiClient.somethingWentWrong())
            }
        } else if (rawResult is APIResult.Error ||
                   rawResult is APIResult.NetworkError ||
                   rawResult is APIResult.Unauthorized
        ) {
            rawResult
        } else {
            throw NoWhenBranchMatchedException()
        }

        if (apiResult is APIResult.Success) {
            vote.value = apiResult.data
        } else if (apiResult is APIResult.Error) {
            error.value = (apiResult as APIResult.Error).message
        } else {
            error.value = "Unable to reach Harborlight. Check your connection and try again."
        }

        submitting.value =  false
    }
}
