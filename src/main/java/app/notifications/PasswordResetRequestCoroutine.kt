/*
 * Sends a password reset request for an email address or a username and reports the outcome
 * through the callback. A non-null string means the request was accepted. null means it failed,
 * and in that case the owner's errorMessage has been set. Every branch clears isLoading before
 * calling the callback, so the caller can rely on the spinner being off when it runs.
 */
package app.notifications

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.PasswordResetRequestPayload
import com.melvaza.churchos.network.PasswordResetRequestResponse

class PasswordResetRequestCoroutine(
    private val owner: SessionViewModel,
    private val useEmail: Boolean,
    private val identifier: String,
    private val callback: (String?) -> Unit
) {
    suspend operator fun invoke() {
        // Exactly one identifier field is filled: with useEmail true the identifier goes in email
        // and username is null, otherwise the reverse.
        val payloadJson = owner.apiClient.json.encodeToString(
            PasswordResetRequestPayload.serializer(),
            PasswordResetRequestPayload(
                email = if (useEmail) identifier else null,
                username = if (useEmail) null else identifier
            )
        )
        // Sent unauthenticated, since no session is needed to ask for a reset.
        val resetRaw = owner.apiClient.executeRaw(
            path = "/api/auth/password-reset/request",
            method = "POST",
            jsonBody = payloadJson,
            authenticated = false,
            callTimeoutMillis = null,
            headers = emptyMap()
        )
        // A success body that fails to decode is treated as an Error with the generic message.
        val resetResult: APIResult<PasswordResetRequestResponse> = when (resetRaw) {
            is APIResult.Success -> try {
                APIResult.Success(
                    owner.apiClient.json.decodeFromString(PasswordResetRequestResponse.serializer(), resetRaw.data)
                )
            } catch (e: Exception) {
                APIResult.Error(owner.apiClient.somethingWentWrong())
            }
            is APIResult.Error -> resetRaw as APIResult.Error
            APIResult.NetworkError -> APIResult.NetworkError
            APIResult.Unauthorized -> APIResult.Unauthorized
        }
        when (resetResult) {
            is APIResult.Success<PasswordResetRequestResponse> -> {
                owner.isLoading.value = false
                // If the server sends no message, a localized default is used, so a success always
                // yields a non-null string.
                callback(
                    resetResult.data.message
                        ?: owner.localized(
                            "If this account exists, password reset instructions will be sent shortly.",
                            "Jika akaun ini wujud, arahan set semula kata laluan akan dihantar sebentar lagi."
                        )
                )
            }
            is APIResult.Error -> {
                // Server errors use errorMessageFor, which reads the error itself, while
                // Unauthorized and NetworkError get fixed localized texts.
                owner.isLoading.value = false
                owner.errorMessage.value = owner.errorMessageFor(resetResult)
                callback(null)
            }
            APIResult.Unauthorized -> {
                owner.isLoading.value = false
                owner.errorMessage.value = owner.localized(
                    "Unable to start password reset. Please try again.",
                    "Tidak dapat memulakan set semula kata laluan. Sila cuba lagi."
                )
                callback(null)
            }
            APIResult.NetworkError -> {
                owner.isLoading.value = false
                owner.errorMessage.value = owner.localized(
                    "Unable to connect. Please check your connection.",
                    "Tidak dapat menyambung. Sila semak sambungan anda."
                )
                callback(null)
            }
        }
    }
}
