package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Loads the published letter of a cycle into [letterText], or flags [letterError] on failure. */
class LetterPublishedLoader(
    private val client: APIClient,
    private val cycleId: String,
    private val letterText: MutableState<String?>,
    private val letterError: MutableState<Boolean?>,
) {
    suspend fun load() {
        val raw = client.executeRaw(
            "/api/annual-planning/cycles/$cycleId/letter/published",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // A body that fails to decode becomes an Error, so a Success here always carries a parsed
        // letter.
        val result: APIResult<PublishedLetter> = when (raw) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString<PublishedLetter>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        // Each outcome writes one state only: success does not reset letterError, and failure
        // leaves letterText as it was.
        if (result is APIResult.Success) {
            letterText.value = result.data.letter.text
        } else {
            letterError.value = true
        }
    }
}
