/*
 * Creates an account, either with a new church or with an invite code, and then tries to sign the
 * user in with the same credentials. The callback gets true only when both registration and the
 * automatic login succeed. Every failure sets errorMessage and clears isLoading before the
 * callback gets false.
 */
package app.notifications

import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.RegisterPayload
import com.melvaza.churchos.network.RegisterResponse

class RegisterCoroutine(
    private val owner: SessionViewModel,
    private val username: String,
    private val password: String,
    private val fullName: String,
    private val email: String,
    private val churchName: String?,
    private val churchEmail: String?,
    private val churchPhone: String?,
    private val createChurch: Boolean,
    private val inviteCode: String?,
    private val callback: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        // Name, email, the church fields and the invite code are trimmed, while username and
        // password are sent exactly as typed. The same untrimmed pair is reused for the login
        // below. Optional fields stay null when absent, and the invite code goes out as
        // churchCode.
        val bodyText = owner.apiClient.json.encodeToString(
            RegisterPayload.serializer(),
            RegisterPayload(
                username = username,
                password = password,
                name = fullName.trim(),
                email = email.trim(),
                churchName = churchName?.trim(),
                churchEmail = churchEmail?.trim(),
                churchPhone = churchPhone?.trim(),
                createChurch = createChurch,
                churchCode = inviteCode?.trim(),
                uiLanguage = owner.apiClient.currentLanguageCode()
            )
        )
        // The request needs no session because the account does not exist yet.
        val registerRaw = owner.apiClient.executeRaw(
            path = "/api/auth/register",
            method = "POST",
            jsonBody = bodyText,
            authenticated = false,
            callTimeoutMillis = null,
            headers = emptyMap()
        )
        val registerResult: APIResult<RegisterResponse> = when (registerRaw) {
            is APIResult.Success -> try {
                APIResult.Success(owner.apiClient.json.decodeFromString(RegisterResponse.serializer(), registerRaw.data))
            } catch (e: Exception) {
                APIResult.Error(owner.apiClient.somethingWentWrong())
            }
            is APIResult.Error -> registerRaw as APIResult.Error
            APIResult.NetworkError -> APIResult.NetworkError
            APIResult.Unauthorized -> APIResult.Unauthorized
        }
        when (registerResult) {
            is APIResult.Success<RegisterResponse> -> {
                // The account already exists at this point, so a failed login still counts as a
                // completed registration. The message tells the user to sign in by hand, and the
                // callback gets false.
                val loggedIn = owner.performLogin(username, password)
                if (!loggedIn) {
                    owner.errorMessage.value = owner.localized(
                        "Your account was created, but automatic sign-in failed. Please sign in with your new username and password.",
                        "Akaun anda telah dicipta, tetapi log masuk automatik gagal. Sila log masuk dengan nama pengguna dan kata laluan baharu anda."
                    )
                }
                // isLoading is cleared only after performLogin returns, so loading stays on
                // through both requests.
                owner.isLoading.value = false
                callback(loggedIn)
            }
            is APIResult.Error -> {
                // In the failure branches errorMessage is set before isLoading is cleared, the
                // reverse of the password reset flow.
                owner.errorMessage.value = owner.errorMessageFor(registerResult)
                owner.isLoading.value = false
                callback(false)
            }
            APIResult.Unauthorized -> {
                owner.errorMessage.value = owner.localized(
                    "Unable to create your account. Please try again.",
                    "Tidak dapat mencipta akaun anda. Sila cuba lagi."
                )
                owner.isLoading.value = false
                callback(false)
            }
            APIResult.NetworkError -> {
                owner.errorMessage.value = owner.localized(
                    "Unable to connect. Please check your connection.",
                    "Tidak dapat menyambung. Sila semak sambungan anda."
                )
                owner.isLoading.value = false
                callback(false)
            }
        }
    }
}
