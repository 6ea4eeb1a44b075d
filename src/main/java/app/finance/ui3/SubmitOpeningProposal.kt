/*
 * Posts a department opening proposal built from the card's year, the campus, the trimmed name and
 * the note, then maps the raw result. A failure puts a message in error. A success sets the
 * success text and reloads the proposal into current, name and note.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal fun submitOpeningProposal(
  scope: CoroutineScope,
  client: APIClient,
  card: DanaCardState,
  campusId: String,
  successMessage: String,
  fallbackError: String,
  isSubmitting: MutableState<Boolean>,
  error: MutableState<String?>,
  success: MutableState<String?>,
  name: MutableState<String>,
  note: MutableState<String>,
  current: MutableState<DanaCardState?>,
): Unit {
  scope.launch {
    // Earlier messages are cleared before the request, so neither stale text shows during it.
    isSubmitting.value = true
    error.value = null
    success.value = null
    val body = client.json.encodeToString(
      SubmitDepartmentOpeningPayload(card.year, campusId, name.value.trim(), note.value)
    )
    val result = when (
      val raw = client.executeRaw(
        "/api/finance/department-opening-proposals",
        "POST",
        body,
        true,
        headers = emptyMap(),
      )
    ) {
      is APIResult.Success -> try {
        APIResult.Success(client.json.decodeFromString<DanaActionResponse>(raw.data))
      } catch (e: Exception) {
        // A success whose body does not decode as DanaActionResponse is treated as an error.
        APIResult.Error(client.somethingWentWrong())
      }
      is APIResult.Error -> raw
      is APIResult.NetworkError -> raw
      is APIResult.Unauthorized -> raw
    }
    if (result !is APIResult.Success) {
      // errorMessage picks the text for the failed result, given fallbackError.
      error.value = errorMessage(result, fallbackError)
    } else {
      success.value = successMessage
      // Reloads only after a successful post.
      loadProposal(client, campusId, current, name, note)
    }
    isSubmitting.value = false
  }
}
