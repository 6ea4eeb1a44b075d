/*
 * Sends the reset token and new password as JSON, then reads a successful raw response as
 * PasswordResetOkResponse. Each result kind sets the error message or re-logs in, and clears the
 * loading flag. onResult is called once, with true only on success.
 */
package app.notifications

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.PasswordResetConfirmPayload
import com.melvaza.churchos.network.PasswordResetOkResponse

/** Confirms a password reset and signs in again when an e-mail is cached. */
suspend fun passwordReset(
    vm: SessionViewModel,
    token: String,
    newPassword: String,
    onResult: (Boolean) -> Unit,
    cachedEmail: String?
) {
    val client = vm.apiClient
    // Trimming stops stray whitespace around a pasted token from being sent.
    val body = client.json.encodeToString(
        PasswordResetConfirmPayload.serializer(),
        PasswordResetConfirmPayload(token.trim(), newPassword),
    )
    var result: APIResult<*> = client.executeRaw(
        "/api/auth/password-reset/confirm",
        "POST",
        body,
        false,
        contentType = null,
        headers = emptyMap(),
    )
    // A raw success carries the response body as a String, and decoding it here checks its shape.
    if (result is APIResult.Success) {
        result = try {
            APIResult.Success(
                client.json.decodeFromString(PasswordResetOkResponse.serializer(), result.data as String)
            )
        } catch (e: Exception) {
            // A body that fails to decode turns the success into a generic error, so the caller
            // sees false.
            APIResult.Error(client.somethingWentWrong())
        }
    }
    // Every branch clears isLoading and calls onResult exactly once.
    when (result) {
        is APIResult.Error -> {
            vm.errorMessage.value = vm.errorMessageFor(result)
            vm.isLoading.value = false
            onResult.invoke(false)
        }
        is APIResult.Unauthorized -> {
            vm.errorMessage.value = vm.localized(
                "Unable to reset your password. Please try again.",
                "Tidak dapat set semula kata laluan anda. Sila cuba lagi."
            )
            vm.isLoading.value = false
            onResult.invoke(false)
        }
        is APIResult.NetworkError -> {
            vm.errorMessage.value = vm.localized(
                "Unable to connect. Please check your connection.",
                "Tidak dapat menyambung. Sila semak sambungan anda."
            )
            vm.isLoading.value = false
            onResult.invoke(false)
        }
        is APIResult.Success -> {
            // A re-login happens only for a non-blank cached e-mail. true is still reported
            // without waiting to see whether that login succeeded.
            if (!cachedEmail.isNullOrBlank()) {
                vm.performLogin(cachedEmail, newPassword)
            }
            vm.isLoading.value = false
            onResult.invoke(true)
        }
    }
}
