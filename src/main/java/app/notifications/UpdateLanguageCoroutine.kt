/*
 * Sends the chosen UI language to the server as {"uiLanguage": language} through an authenticated
 * PATCH.
 */
package app.notifications

import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class UpdateLanguageCoroutine(private val owner: SessionViewModel, private val language: String) {
    suspend operator fun invoke() {
        val updateBody = buildJsonObject { put("uiLanguage", JsonPrimitive(language)) }
        val languageUpdate = owner.apiClient.executeRaw(
            path = "/api/members/me/language",
            method = "PATCH",
            jsonBody = updateBody.toString(),
            authenticated = true
        )
        // pendingLanguage is cleared only on success and only if it still holds this language. If
        // the user picked "en" while a "ms" update was in flight, the "ms" reply leaves "en"
        // pending.
        if (languageUpdate is APIResult.Success<*> && owner.pendingLanguage == language) {
            owner.pendingLanguage = null
        }
    }
}
