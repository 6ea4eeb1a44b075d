/*
 * Keeps the signed-in session as a set of state flows for the UI, and runs sign-in, session
 * restore, sign-out, space switching and demo user switching against the server API. Most flows
 * are filled in one place, applyMeResponse, from a /api/auth/me profile. Login, context switch and
 * demo switch each fetch that profile after their own request and pass it there. Logout resets the
 * same flows to their starting values. Tokens go to the storage's auth preferences and app
 * settings to its plain preferences. The permission helpers only read what the last applied
 * profile left behind.
 */
package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.finance.ui.FeatureFlags
import app.roles.RoleTranslator
import app.navigation.DeepLink
import app.photos.PhotoStore
import app.network.ServerEnvironmentOptions
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.management.model.OrgUnitsResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIConfig
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.AuthWeeklyReportCapabilities
import com.melvaza.churchos.network.AvailableContext
import com.melvaza.churchos.network.DemoSwitchBody
import com.melvaza.churchos.network.DemoSwitchListResponse
import com.melvaza.churchos.network.DemoSwitchResponse
import com.melvaza.churchos.network.DemoSwitchState
import com.melvaza.churchos.network.JoinChurchBody
import com.melvaza.churchos.network.JoinChurchResponse
import com.melvaza.churchos.network.LoginBody
import com.melvaza.churchos.network.MeResponse
import com.melvaza.churchos.network.Member
import com.melvaza.churchos.network.MobileLoginResponse
import com.melvaza.churchos.network.OrganizationResolvedAccess
import com.melvaza.churchos.network.SwitchContextBody
import com.melvaza.churchos.network.SwitchContextResponse
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * The API client is built on the same storage object this class writes tokens and settings to.
 */
class SessionViewModel(
    val storage: ServerEnvironmentOptions,
) : ViewModel() {
    val apiClient = APIClient(storage)

    /**
     * Starts at Initial. ensureSession moves it to Restoring. Login or a demo switch sets
     * Authenticated. Logout, proceedToSignIn or having no stored token sets Unauthenticated.
     */
    private val _sessionState = MutableStateFlow<AuthResult>(AuthResult.Initial)

    /** Current authentication state. */
    val sessionState: MutableStateFlow<AuthResult> = _sessionState

    private val _currentMember = MutableStateFlow<Member?>(null)
    val currentMember: StateFlow<Member?> = _currentMember.asStateFlow()

    /**
     * Holds the language code sent by refreshUserPreferences that no profile has echoed back yet.
     * While it is set, applyMeResponse compares the profile's uiLanguage to it instead of adopting
     * the server's language. It is cleared on a match, on logout and before a demo switch's
     * profile load.
     */
    var pendingLanguage: String? = null

    private val _enabledModules = MutableStateFlow<List<String>>(emptyList())
    val enabledModules: StateFlow<List<String>>
        get() = _enabledModules

    private val _solutionStates = MutableStateFlow<Map<String, String>>(emptyMap())
    val solutionStates: StateFlow<Map<String, String>> = _solutionStates.asStateFlow()

    private val _churchName = MutableStateFlow<String?>(null)
    val churchName: StateFlow<String?> = _churchName.asStateFlow()

    private val _churchId = MutableStateFlow<String?>(null)
    val churchId: StateFlow<String?> = _churchId.asStateFlow()

    /**
     * Despite its name, it holds the raw bytes of the root org unit's logo from loadOrgUnitLogo.
     * It is null until a non-empty download succeeds, and again after logout.
     */
    private val _statusMessage = MutableStateFlow<ByteArray?>(null)
    val statusMessage: StateFlow<ByteArray?> = _statusMessage.asStateFlow()

    /**
     * Read once at construction, defaulting to "system". setAppearanceMode then writes the
     * preference and this flow together.
     */
    private val _appearanceMode = MutableStateFlow(
        storage.preferences().getString("rr_appearance_mode", "system") ?: "system",
    )
    val appearanceMode: StateFlow<String?> = _appearanceMode.asStateFlow()

    /**
     * Holds the saved language name, such as "english" or "malay" as written by setAppLanguage,
     * not the two-letter code the client reports.
     */
    private val _appLanguage = MutableStateFlow(storage.savedLanguage())
    val appLanguage: StateFlow<String?> = _appLanguage.asStateFlow()

    /**
     * Entries have the form "module.action", for example "finance.view". The set is rebuilt on
     * every applyMeResponse and emptied on logout.
     */
    private val _permissions = MutableStateFlow<Set<String>>(emptySet())
    val permissions: StateFlow<Set<String>> = _permissions.asStateFlow()

    private val _weeklyReportCapabilities = MutableStateFlow<AuthWeeklyReportCapabilities?>(null)
    val weeklyReportCapabilities: StateFlow<AuthWeeklyReportCapabilities?> = _weeklyReportCapabilities.asStateFlow()

    private val _access = MutableStateFlow<OrganizationResolvedAccess?>(null)
    val access: StateFlow<OrganizationResolvedAccess?> = _access.asStateFlow()

    /**
     * These flags are private and not exposed. They are set from each profile and reset by logout.
     */
    private val _canManageGovernance = MutableStateFlow<Boolean?>(null)
    private val _isPlatformAdmin = MutableStateFlow(false)

    /**
     * CHURCH is both the starting value and the fallback when a profile names an unknown context
     * key.
     */
    private val _activeContext = MutableStateFlow(NavigationHost.CHURCH)
    val activeContext: StateFlow<NavigationHost?> = _activeContext.asStateFlow()
    private val _availableContexts = MutableStateFlow<List<AvailableContext>>(emptyList())
    val availableContexts: StateFlow<List<AvailableContext>> = _availableContexts.asStateFlow()
    /**
     * Acts as a guard: while it is true, switchContext returns at once without a request.
     */
    private val _isSwitchingContext = MutableStateFlow(false)
    val isSwitchingContext: StateFlow<Boolean> = _isSwitchingContext.asStateFlow()

    private val _canSubmitChurchOfficerClaim = MutableStateFlow(false)
    /**
     * These default to true, and a profile that leaves a flag null keeps it at true.
     */
    private val _canViewNewcomers = MutableStateFlow(true)
    val canViewNewcomers: StateFlow<Boolean> = _canViewNewcomers.asStateFlow()
    private val _canManageAllHouseholds = MutableStateFlow(true)
    private val _canApprove = MutableStateFlow(true)
    private val _churchOfficerRole = MutableStateFlow<String?>(null)

    private val _demoSwitch = MutableStateFlow<DemoSwitchState?>(null)
    val demoSwitch: StateFlow<DemoSwitchState?> = _demoSwitch.asStateFlow()
    /** Incremented after each demo user switch. */
    private val _switchFailureCount = MutableStateFlow(0)
    val switchFailureCount: StateFlow<Int> = _switchFailureCount.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: MutableStateFlow<String?> = _errorMessage

    private val _isLoading = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean> = _isLoading

    private val _refreshCounter = MutableStateFlow(0)
    val refreshCounter: MutableStateFlow<Int> = _refreshCounter

    /** Destination requested via [navigateTo]. */
    private val _navigationDestination = MutableStateFlow<DeepLink?>(null)
    val navigationDestination: MutableStateFlow<DeepLink?> = _navigationDestination

    // Environment info
    private val _environmentDescription = MutableStateFlow(APIConfig.getEnvironmentDescription(storage))
    val environmentDescription: StateFlow<String?> = _environmentDescription.asStateFlow()

    /**
     * Null boolean fields fall back to fixed defaults: newcomers, households and approve become
     * true, and the officer-claim flag becomes false. Because login, context switch and demo
     * switch all land here, every flow set below reflects the latest profile only.
     */
    fun applyMeResponse(response: MeResponse) {
        // Re-scope the photo caches when the signed-in member or church changes.
        val memberId = response.member.id
        val churchId = response.churchId
        // The PhotoStore cache fields are shared objects, so reading and updating the scope
        // happens under its lock.
        synchronized(PhotoStore.lock) {
            // For example, member "m1" with no church gives "m1|-", and the same member in church
            // "c9" gives "m1|c9".
            val key = "$memberId|${churchId ?: "-"}"
            if (key != PhotoStore.cacheKey) {
                // The first scope after start-up, with no key and no caches yet, clears nothing.
                // Any move away from an earlier scope, including one after logout has nulled the
                // key, clears the caches.
                val firstScope = PhotoStore.cacheKey == null &&
                    PhotoStore.diskCache == null && PhotoStore.memoryCache == null
                PhotoStore.cacheKey = key
                if (!firstScope) PhotoStore.clearCaches()
                // This runs only when a cache directory has been set.
                PhotoStore.cacheDir?.let { PhotoStore.syncScope(it) }
            }
        }
        val member = response.member
        _currentMember.value = member
        _canViewNewcomers.value = response.canViewNewcomers ?: true
        _canManageAllHouseholds.value = response.canManageAllHouseholds ?: true
        _canApprove.value = response.canApprove ?: true
        // For example, with pending "ms" and a profile uiLanguage of " MS", the trimmed lower-case
        // value matches and the pending code is dropped. Any other value re-sends the current
        // language, which sets pendingLanguage again.
        val pendingLang = pendingLanguage
        if (pendingLang != null) {
            if (member.uiLanguage?.trim()?.lowercase() == pendingLang) {
                pendingLanguage = null
            } else {
                refreshUserPreferences()
            }
        } else {
            // With no change pending, the server's language wins. Its code is mapped to the
            // saved-name form, and codes other than "ms" and "en" are ignored.
            val saved = storage.savedLanguage()
            val currentCode = apiClient.currentLanguageCode()
            val remoteLanguage = member.uiLanguage?.trim()?.lowercase()
            val mappedLanguage = when (remoteLanguage) {
                "ms" -> "malay"
                "en" -> "english"
                else -> null
            }
            // For example, with saved "system", device code "ms" and server "ms", the mapped
            // "malay" differs from "system" but the device already shows Malay, so nothing
            // changes. With server "en", the language becomes "english".
            if (mappedLanguage != null &&
                mappedLanguage != saved &&
                !(saved == "system" && currentCode == remoteLanguage)
            ) {
                setAppLanguage(mappedLanguage)
            }
        }
        _enabledModules.value = response.modules ?: emptyList()
        _solutionStates.value = response.solutionStates ?: emptyMap()
        _churchName.value = response.churchName
        _churchId.value = response.churchId
        _canManageGovernance.value = response.canManageGovernance
        // The top-level platformAdmin field wins. Only when it is null does the member's own flag
        // decide.
        _isPlatformAdmin.value = response.platformAdmin ?: (response.member.isPlatformAdmin == true)
        _weeklyReportCapabilities.value = response.weeklyReportCapabilities
        _access.value = response.access
        _canSubmitChurchOfficerClaim.value = response.canSubmitChurchOfficerClaim ?: false
        _churchOfficerRole.value = response.churchOfficerRole
        _demoSwitch.value = response.demoSwitch
        // A null or unknown context key leaves the active space as CHURCH.
        _activeContext.value = NavigationHost.entries.firstOrNull { it.key == response.context } ?: NavigationHost.CHURCH
        _availableContexts.value = response.availableContexts ?: emptyList()
        FeatureFlags.plan.value = response.plan
        // Effective permissions plus the module.action pairs of the structural grants.
        val merged = mutableSetOf<String>().apply {
            addAll(response.effectivePermissions ?: emptyList())
            response.access?.grants?.forEach { add("${it.module}.${it.action}") }
        }
        _permissions.value = merged

        // The logo loads in the background after all flows are set, and its failure does not
        // affect the session.
        viewModelScope.launch { loadOrgUnitLogo() }
    }

    /**
     * When the launch preference is "personal", it switches to the personal space only if at least
     * one church context exists. When it is "church", it switches to the first church context
     * unless already in a church. Any other value, with "last" as the default, only ever restores
     * a remembered personal space, and only when rememberLastSpace is true and a member is loaded.
     */
    suspend fun restoreLaunchContext(rememberLastSpace: Boolean) {
        val launchContext = storage.preferences().getString("rr_default_launch_context", "last") ?: "last"
        when (launchContext) {
            "personal" -> {
                if (_activeContext.value != NavigationHost.PERSONAL && getChurchContexts().isNotEmpty()) {
                    switchContext(NavigationHost.PERSONAL, null)
                }
            }
            "church" -> {
                val firstChurch = getChurchContexts().firstOrNull()
                if (_activeContext.value != NavigationHost.CHURCH && firstChurch != null) {
                    switchContext(NavigationHost.CHURCH, firstChurch.churchId)
                }
            }
            else -> {
                val member = _currentMember.value
                if (rememberLastSpace && member != null) {
                    // The key is per member id, and switchContext writes it after each successful
                    // switch.
                    val lastSpace = storage.preferences().getString("rr_last_space_${member.id}", null)
                    if (lastSpace == "personal" &&
                        _activeContext.value != NavigationHost.PERSONAL &&
                        getChurchContexts().isNotEmpty()
                    ) {
                        switchContext(NavigationHost.PERSONAL, null)
                    }
                }
            }
        }
    }

    /**
     * Only the exact code "ms" picks the Malay text; every other code gets the English text.
     */
    fun localized(en: String, ms: String): String {
        return if (apiClient.currentLanguageCode() == "ms") ms else en
    }

    // -- Auth --

    fun login(username: String, password: String) {
        // The loading flag is set before the coroutine starts so the UI sees it at once. The
        // finally block clears it even when performLogin throws.
        _isLoading.value = true
        _errorMessage.value = null

        viewModelScope.launch {
            try {
                performLogin(username, password)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Signs in and loads the profile; true once the session is authenticated. isLoading is left
     * to the caller, so registration can keep it set across both requests.
     */
    suspend fun performLogin(username: String, password: String): Boolean {
                // The username is trimmed, but the password is sent exactly as typed.
                val requestBody = apiClient.json.encodeToString(
                    LoginBody(username = username.trim(), password = password),
                )
                val result = apiClient.request<MobileLoginResponse>(
                    path = "/api/auth/mobile-login",
                    method = "POST",
                    jsonBody = requestBody,
                    authenticated = false,
                )

                when (result) {
                    is APIResult.Success -> {
                        val data = result.data
                        val token = data.token
                        val refreshToken = data.refreshToken
                        // Both tokens are stored before the authenticated /me request below is
                        // made. A missing refresh token leaves any earlier stored one in place.
                        storage.authPreferences()?.edit()?.putString("accessToken", token)?.apply()
                        if (refreshToken != null) {
                            storage.authPreferences()?.edit()?.putString("refreshToken", refreshToken)?.apply()
                        }
                        // The login response's member is shown at once, and applyMeResponse
                        // replaces it if the profile loads.
                        _currentMember.value = data.member

                        // Fetch full profile
                        val meResult = apiClient.request<MeResponse>(
                            path = "/api/auth/me",
                            authenticated = true,
                        )
                        // If the profile fails, the session still becomes Authenticated with the
                        // login member, and the other flows keep their earlier values.
                        if (meResult is APIResult.Success) {
                            applyMeResponse(meResult.data)
                            restoreLaunchContext(true)
                        }
                        _sessionState.value = AuthResult.Authenticated(data.member)
                        return true
                    }
                    is APIResult.Error -> {
                        // Errors, unauthorized and network results each set a message and fall
                        // through to return false.
                        _errorMessage.value = errorMessageFor(result)
                    }
                    is APIResult.Unauthorized -> {
                        _errorMessage.value = localized("Invalid username or password", "Nama pengguna atau kata laluan tidak sah")
                    }
                    is APIResult.NetworkError -> {
                        _errorMessage.value = localized("Unable to connect. Please check your connection.", "Tidak dapat menyambung. Sila semak sambungan anda.")
                    }
                }
                return false
    }

    /**
     * Asks for a password reset code. An identifier with "@" is sent as the e-mail, any other as
     * the username. [onResult] gets the message to show, or null when the request failed.
     */
    fun requestPasswordReset(identifier: String, onResult: (String?) -> Unit) {
        _isLoading.value = true
        _errorMessage.value = null
        val trimmed = identifier.trim()
        viewModelScope.launch { PasswordResetRequestCoroutine(this@SessionViewModel, trimmed.contains('@'), trimmed, onResult)() }
    }

    /**
     * Sets a new password with the reset code, then signs in again with [identifier]. [onSuccess]
     * runs only when the reset succeeded. [inputToken] is the code, or the e-mail's link carrying
     * it: "...?token=abc123&lang=en" gives "abc123" (the first "token=" counts).
     */
    fun resetPassword(identifier: String, inputToken: String, newPassword: String, onSuccess: (Boolean) -> Unit) {
        _isLoading.value = true
        _errorMessage.value = null
        val raw = inputToken.trim()
        // A link without "&" after the token keeps the rest of the string, so "token=xyz" gives
        // "xyz". A bare code is used after trimming.
        val token = if ("token=" in raw) raw.substringAfter("token=").substringBefore('&') else raw
        viewModelScope.launch {
            // onSuccess is only ever called with true. When the reset fails, it is not called at
            // all.
            passwordReset(this@SessionViewModel, token, newPassword, { ok -> if (ok) onSuccess(true) }, identifier.trim())
        }
    }

    /**
     * Creates the account and signs in. Mode "join" joins a church with the invite code; any
     * other mode creates a new church from the church fields. [onSuccess] runs once signed in.
     */
    fun signUp(
        username: String,
        password: String,
        fullName: String,
        email: String,
        mode: String,
        churchName: String,
        churchEmail: String,
        churchPhone: String,
        inviteCode: String,
        onSuccess: () -> Unit,
    ) {
        _isLoading.value = true
        _errorMessage.value = null
        // Any mode other than "join" creates a church. In join mode the three church fields are
        // passed as null; otherwise the invite code is.
        val createChurch = mode != "join"
        viewModelScope.launch {
            RegisterCoroutine(
                this@SessionViewModel, username.trim(), password, fullName, email,
                churchName.takeIf { createChurch }, churchEmail.takeIf { createChurch }, churchPhone.takeIf { createChurch },
                createChurch, inviteCode.takeUnless { createChurch }, { ok -> if (ok) onSuccess() },
            )()
        }
    }

    /** The developer server choice: "live", "emulator" or "custom" with [customUrl]. */
    fun applyServerSettings(mode: String, customUrl: String) {
        // "emulator" points at the Android emulator's alias for the host machine. Any unknown mode
        // clears the custom URL, like resetServerSettings.
        when (mode) {
            "emulator" -> setCustomApiUrl("http://10.0.2.2:3000")
            "custom" -> setCustomApiUrl(customUrl)
            else -> setCustomApiUrl(null)
        }
    }

    fun resetServerSettings() {
        setCustomApiUrl(null)
    }

    /**
     * Registers this install's push device token for the member. [onResult] gets whether it
     * worked and the token; without a stored token nothing is sent.
     */
    fun registerPush(onResult: (Boolean, String?, String?) -> Unit) {
        // The device token is read from the auth preferences. The callback's third value is the
        // generic error text, given only when registration failed.
        val token = storage.authPreferences()?.getString("fcmDeviceToken", null)
        if (token == null) {
            onResult(false, null, null)
            return
        }
        viewModelScope.launch {
            val ok = registerDeviceToken(apiClient, token)
            onResult(ok, token, if (ok) null else apiClient.somethingWentWrong())
        }
    }

    /** Sends the membership application again with the applicant's answer; true when accepted. */
    suspend fun resubmitMembership(reason: String): Boolean {
        // Building the body as a JSON object escapes quotes and other special characters in the
        // trimmed reason.
        val body = kotlinx.serialization.json.buildJsonObject {
            put("reason", kotlinx.serialization.json.JsonPrimitive(reason.trim()))
        }.toString()
        // Every result other than Success, including unauthorized and network errors, gives false.
        return apiClient.executeRaw("/api/me/join-status/resubmit", "POST", body, true) is APIResult.Success
    }

    fun logout() {
        val refreshToken = storage.authPreferences()?.getString("refreshToken", null)
        val accessToken = storage.accessToken
        val fcmDeviceToken = storage.authPreferences()?.getString("fcmDeviceToken", null)
        // Tokens are captured before the session is cleared below.
        viewModelScope.launch {
            // The coroutine uses the values captured above, so clearing the stored session on the
            // next line does not change what it sends.
            closeDeviceSessionBestEffort(fcmDeviceToken, accessToken, refreshToken)
        }
        storage.clearSession()
        // Forget the photo cache scope and remove its marker file.
        synchronized(PhotoStore.lock) {
            // Unlike applyMeResponse, this clears the caches unconditionally. A null key makes the
            // next profile count as a new scope.
            PhotoStore.cacheKey = null
            PhotoStore.clearCaches()
            PhotoStore.cacheDir?.let { File(it, "one_photos.scope").delete() }
        }

        // The session flows return to their declared starting values. Appearance, app language and
        // server environment settings are kept.
        _currentMember.value = null
        pendingLanguage = null
        _enabledModules.value = emptyList()
        _solutionStates.value = emptyMap()
        _churchName.value = null
        _churchId.value = null
        _statusMessage.value = null
        _permissions.value = emptySet()
        _weeklyReportCapabilities.value = null
        _access.value = null
        FeatureFlags.plan.value = null
        _canManageGovernance.value = null
        _isPlatformAdmin.value = false
        _canSubmitChurchOfficerClaim.value = false
        _churchOfficerRole.value = null
        _demoSwitch.value = null
        _activeContext.value = NavigationHost.CHURCH
        _availableContexts.value = emptyList()
        // The state changes last, so anything reacting to Unauthenticated already sees the cleared
        // flows.
        _sessionState.value = AuthResult.Unauthenticated
    }

    // -- Session --

    fun restoreSession() {
        // Network and server failures leave the stored session and show the session error
        // screen, from which the user retries or goes to sign-in.
        viewModelScope.launch { RestoreSessionCoroutine(this@SessionViewModel)() }
    }

    /** Leaves the session error screen for the sign-in screen. */
    fun proceedToSignIn() {
        // Only the state changes; the stored tokens are not touched.
        _sessionState.value = AuthResult.Unauthenticated
    }

    /**
     * Either stored token is enough to attempt a restore. Restoring is set before the restore
     * coroutine is launched.
     */
    fun ensureSession() {
        val accessToken = storage.accessToken
        val refreshToken = storage.authPreferences()?.getString("refreshToken", null)
        if (accessToken == null && refreshToken == null) {
            _sessionState.value = AuthResult.Unauthenticated
            return
        }
        _sessionState.value = AuthResult.Restoring
        restoreSession()
    }

    fun refreshUserPreferences() {
        // Without a loaded member there is no profile to update, so nothing is sent.
        if (_currentMember.value?.id == null) return
        val language = apiClient.currentLanguageCode()
        // The code is recorded before the request starts, so a profile that arrives meanwhile is
        // compared against it. The response is ignored.
        pendingLanguage = language
        viewModelScope.launch {
            apiClient.request<kotlinx.serialization.json.JsonElement>(
                path = "/api/auth/update-language",
                method = "POST",
                jsonBody = apiClient.json.encodeToString(
                    UpdateLanguageBody(language = language),
                ),
                authenticated = true,
            )
        }
    }

    // -- Preferences --

    fun setAppearanceMode(mode: String) {
        // The preference is written first and then published to the flow.
        storage.preferences().edit().putString("rr_appearance_mode", mode).apply()
        _appearanceMode.value = mode
    }

    fun setAppLanguage(language: String) {
        storage.preferences().edit().putString("rr_app_language", language).apply()
        _appLanguage.value = language
        // "english" and "malay" pick fixed locales. Any other value, such as "system", uses the
        // locale kept by MainActivity, or the current default when that is null.
        Locale.setDefault(when (language) { "english" -> Locale.ENGLISH; "malay" -> Locale("ms"); else -> MainActivity.defaultLocale ?: Locale.getDefault() })
        RoleTranslator.language = RoleTranslator.resolveLanguage(language)
    }

    fun setCustomApiUrl(urlString: String?) {
        // Null or blank input removes the custom URL. Other input is stored trimmed.
        if (urlString != null && urlString.isNotBlank()) {
            storage.authPreferences()?.edit()?.putString("rr_custom_api_url", urlString.trim())?.apply()
        } else {
            storage.authPreferences()?.edit()?.remove("rr_custom_api_url")?.apply()
        }
        // The environment text is recomputed from the updated preferences, and any shown error is
        // cleared.
        _environmentDescription.value = APIConfig.getEnvironmentDescription(storage)
        _errorMessage.value = null
    }

    // -- Navigation --

    fun navigateTo(destination: DeepLink) {
        // This replaces any destination that has not been handled yet.
        _navigationDestination.value = destination
    }

    // -- Error mapping --

    fun errorMessageFor(error: APIResult.Error): String {
        // For example, "Server unavailable" gets its own localized text, "Code expired" is shown
        // as is, and "" or "Request failed: 500" fall back to the generic message.
        return when {
            error.message == "Server unavailable" ->
                localized("Server unavailable. Please try again.", "Pelayan tidak tersedia. Sila cuba lagi.")
            error.message.isNotBlank() && !error.message.startsWith("Request failed") ->
                error.message
            else -> apiClient.somethingWentWrong()
        }
    }

    // -- Convenience --

    fun hasPermission(module: String, action: String): Boolean =
        _permissions.value.contains("$module.$action")

    /**
     * The first matching branch wins, so order matters. weekly_report depends only on the
     * capability, even for finance users, and "periods" and "bajet_year" are always open. A user
     * holding only finance.view reaches "claims" but not "accounts" unless they are an admin or
     * hold the petty-cash record permission.
     */
    fun canAccessModule(id: String): Boolean = when {
        id == "weekly_report" -> _weeklyReportCapabilities.value?.view == true
        id == "periods" || id == "bajet_year" -> true
        id == "wrong_transfers" -> isAdmin
        isFinanceUser() -> true
        id == "petty_cash" && isAdmin -> true
        id == "payment_vouchers" && isAdmin -> true
        (id == "petty_cash" || id == "accounts") && hasPermission("finance", "petty_cash_account_record") -> true
        id == "accounts" && isAdmin -> true
        id == "stewardship" && canViewStewardship() -> true
        hasPermission("finance", "view") -> {
            id in setOf("home", "overview", "summary", "departments", "budget", "claims")
        }
        else -> false
    }

    fun clearError() {
        _errorMessage.value = null
    }

    /**
     * The root unit is the first one with no parent, and a logo is fetched only when it has a logo
     * key. Only a non-empty download replaces the stored bytes, so any failure keeps the previous
     * logo.
     */
    private suspend fun loadOrgUnitLogo() {
        try {
            val response = apiClient.request<OrgUnitsResponse>("/api/org-units", authenticated = true)
            if (response is APIResult.Success) {
                val root = response.data.units.firstOrNull { it.parentUnitId == null }
                if (root?.logoKey != null) {
                    val logoResult = apiClient.downloadBytes("/api/org-units/${root.id}/logo")
                    if (logoResult is APIResult.Success && logoResult.data.isNotEmpty()) {
                        _statusMessage.value = logoResult.data
                    }
                }
            }
        } catch (_: Throwable) {
            // The logo is optional; failures are ignored.
        }
    }

    /**
     * Holding any one of the three finance permissions makes a user a finance user.
     */
    fun isFinanceUser(): Boolean =
        hasPermission("finance", "manage_transactions") || hasPermission("finance", "approve") || hasPermission("finance", "import_statements")

    /**
     * The treasurer officer role counts as admin on its own. Position names from grants and role
     * assignments are trimmed and lower-cased, so " Platform Admin " matches "platform admin", and
     * empty names are skipped.
     */
    val isAdmin: Boolean
        get() {
            val access = _access.value
            if (_churchOfficerRole.value == "treasurer") return true
            if (access != null) {
                val grantNames = (access.grants ?: emptyList()).map { it.positionName }
                val roleNames = (access.roleAssignments ?: emptyList()).map { it.positionName }
                val names = (grantNames + roleNames)
                    .map { it.trim().lowercase() }
                    .filter { it.isNotEmpty() }
                if (names.any {
                        it == "platform admin" ||
                            it in AdminPositions.superAdminLevel ||
                            it in AdminPositions.adminLevel
                    }
                ) {
                    return true
                }
            }
            return false
        }

    /**
     * The treasurer role also counts here. The literal name "super admin" is checked only among
     * grants, while the super-admin level list is checked against grants and role assignments
     * alike.
     */
    val isSuperAdmin: Boolean
        get() {
            val access = _access.value
            if (_churchOfficerRole.value == "treasurer") return true
            if (access != null) {
                val grantNames = (access.grants ?: emptyList()).map { it.positionName.trim().lowercase() }
                val roleNames = (access.roleAssignments ?: emptyList()).map { it.positionName.trim().lowercase() }
                if ((grantNames + roleNames).any { it in AdminPositions.superAdminLevel }) return true
                return grantNames.any { it == "super admin" }
            }
            return false
        }

    /**
     * Access comes in three ways: being a finance user, a stewardship view_summary grant scoped to
     * the entire church, or finance.view.
     */
    fun canViewStewardship(): Boolean {
        if (isFinanceUser()) return true
        val a = _access.value
        val hasSummary = a?.grants?.any { g ->
            g.module == "stewardship" &&
                g.action == "view_summary" &&
                g.scopeType == "entire_church"
        } == true
        if (hasSummary) return true
        return hasPermission("finance", "view")
    }

    /**
     * This is true when stewardship is visible only through the summary grant or finance.view,
     * without any finance-user permission.
     */
    fun isStewardshipOnly(): Boolean = canViewStewardship() && !isFinanceUser()

    /**
     * It returns the raw result and changes no state.
     */
    suspend fun fetchDemoSwitches(): APIResult<DemoSwitchListResponse> {
        return apiClient.request<DemoSwitchListResponse>(
            path = "/api/demo/switch",
            authenticated = true,
        )
    }

    /**
     * The key is sent as the member id. The result is null on success, or otherwise the message to
     * show.
     */
    suspend fun switchToDemo(key: String): String? {
        val body = apiClient.json.encodeToString(DemoSwitchBody(memberId = key))
        val result = apiClient.request<DemoSwitchResponse>(
            path = "/api/demo/switch",
            method = "POST",
            jsonBody = body,
            authenticated = true,
        )
        return handleDemoSwitchResult(result)
    }

    suspend fun switchBack(): String? {
        val result = apiClient.request<DemoSwitchResponse>(
            path = "/api/demo/switch/back",
            method = "POST",
            authenticated = true,
        )
        return handleDemoSwitchResult(result)
    }

    /**
     * It returns true without a request when a switch is already running, or when the target is
     * the current non-church space. A church switch is always sent, because the church id may
     * differ. The church id is only sent for the church space.
     */
    suspend fun switchContext(context: NavigationHost, churchId: String? = null): Boolean {
        if (_isSwitchingContext.value) return true
        if (context == _activeContext.value && context != NavigationHost.CHURCH) return true
        _errorMessage.value = null
        _isSwitchingContext.value = true
        try {
            val body = apiClient.json.encodeToString(
                SwitchContextBody(context.key, if (context == NavigationHost.CHURCH) churchId else null),
            )
            when (val result = apiClient.request<SwitchContextResponse>(
                path = "/api/me/context",
                method = "POST",
                jsonBody = body,
                authenticated = true,
            )) {
                is APIResult.Success -> {
                    // The guard is cleared before the profile fetch, which can then move the
                    // active context.
                    _isSwitchingContext.value = false
                    val me = apiClient.request<MeResponse>("/api/auth/me", authenticated = true)
                    if (me is APIResult.Success) applyMeResponse(me.data)
                    // The space is saved after the profile is applied, so it records the context
                    // the server reported, under the per-member key that restoreLaunchContext
                    // reads.
                    _currentMember.value?.id?.let { storage.preferences().edit().putString("rr_last_space_$it", _activeContext.value.key).apply() }
                    return true
                }
                is APIResult.Error -> {
                    _errorMessage.value = errorMessageFor(result)
                    _isSwitchingContext.value = false
                    return false
                }
                else -> {
                    _errorMessage.value = localized("Unable to switch space. Please try again.", "Tidak dapat menukar ruang. Sila cuba lagi.")
                    _isSwitchingContext.value = false
                    return false
                }
            }
        } catch (error: Throwable) {
            // Clearing the guard before rethrowing any exception, cancellation included, keeps
            // later switches from being blocked.
            _isSwitchingContext.value = false
            throw error
        }
    }

    fun getChurchContexts(): List<AvailableContext> = _availableContexts.value.filter { it.type == "church" }

    val canSubmitChurchOfficerClaim: StateFlow<Boolean> = _canSubmitChurchOfficerClaim.asStateFlow()

    /**
     * A null result means the switch succeeded; any other value is the text to show.
     */
    private suspend fun handleDemoSwitchResult(result: APIResult<DemoSwitchResponse>): String? {
        when (result) {
            is APIResult.Success -> {
                val data = result.data
                val token = data.token
                // Without a new token, the session is restored again from the tokens already
                // stored.
                if (token.isNullOrBlank()) {
                    ensureSession()
                    return localized("Unable to switch user. Please try again.", "Tidak dapat menukar pengguna. Sila cuba lagi.")
                }
                val refreshToken = data.refreshToken
                storage.authPreferences()?.edit()?.putString("accessToken", token)?.apply()
                if (refreshToken != null) {
                    storage.authPreferences()?.edit()?.putString("refreshToken", refreshToken)?.apply()
                }
                // Clearing the pending code lets the new member's server language be adopted in
                // applyMeResponse.
                pendingLanguage = null
                val meResult = apiClient.request<MeResponse>(
                    path = "/api/auth/me",
                    authenticated = true,
                )
                if (meResult is APIResult.Success) {
                    val me = meResult.data
                    applyMeResponse(me)
                    // The counter goes up on both branches, whether or not the profile loads.
                    _switchFailureCount.value = (_switchFailureCount.value + 1)
                    _sessionState.value = AuthResult.Authenticated(me.member)
                } else {
                    _switchFailureCount.value = (_switchFailureCount.value + 1)
                    // When the profile fails, the session is restored from the newly stored
                    // tokens.
                    ensureSession()
                }
                return null
            }
            is APIResult.Error -> {
                // This is the same message filter as errorMessageFor, but with user-switch text as
                // the fallback.
                if (result.message != "Server unavailable" && result.message.isNotBlank() && !result.message.startsWith("Request failed")) {
                    return result.message
                }
                return localized(
                    "Unable to switch user. Please try again.",
                    "Tidak dapat menukar pengguna. Sila cuba lagi.",
                )
            }
            is APIResult.Unauthorized -> {
                return localized(
                    "Unable to switch user. Please try again.",
                    "Tidak dapat menukar pengguna. Sila cuba lagi.",
                )
            }
            is APIResult.NetworkError -> {
                return localized(
                    "Unable to connect. Please check your connection.",
                    "Tidak dapat menyambung. Sila semak sambungan anda.",
                )
            }
        }
    }

    /**
     * On success the session reload is launched and not awaited, so the result returns before the
     * new profile is applied.
     */
    suspend fun joinChurch(inviteCode: String): APIResult<JoinChurchResponse> {
        val body = apiClient.json.encodeToString(JoinChurchBody(code = inviteCode))
        val result = apiClient.request<JoinChurchResponse>(
            path = "/api/me/join-church",
            method = "POST",
            jsonBody = body,
            authenticated = true,
        )
        if (result is APIResult.Success) {
            restoreSession()
        }
        return result
    }

    /** Closes the device session on the server; failures are ignored, the local logout stands. */
    private suspend fun closeDeviceSessionBestEffort(deviceToken: String?, accessToken: String?, refreshToken: String?) {
        try {
            // This calls the package-level logout function, passing this view model and the tokens
            // captured before the session was cleared.
            app.notifications.logout(this, accessToken, deviceToken, refreshToken)
        } catch (e: Exception) {
        }
    }

}
