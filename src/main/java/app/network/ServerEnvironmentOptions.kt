package app.network

import android.content.Context
import android.content.SharedPreferences
import com.melvaza.churchos.network.APIConfig

/**
 * The app's stored settings and session: the settings file (appearance, language, launch
 * context), and the auth file holding the access and refresh tokens and the developer's custom
 * API URL, from which [APIConfig.getBaseURL] picks the backend.
 */
class ServerEnvironmentOptions(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    fun preferences(): SharedPreferences =
        appContext.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)

    fun authPreferences(): SharedPreferences? =
        appContext.getSharedPreferences(AUTH_FILE, Context.MODE_PRIVATE)

    /** The language setting: "system", "english" or "malay". */
    fun savedLanguage(): String = preferences().getString("rr_app_language", "system") ?: "system"

    val language: String
        get() = savedLanguage()

    val accessToken: String?
        get() = authPreferences()?.getString("accessToken", null)

    /** Whether the one-time flag [key] (e.g. a hint already seen) was set with [setFlag]. */
    fun isFlagSet(key: String): Boolean = preferences().getBoolean("rr_flag_$key", false)

    fun setFlag(key: String) {
        preferences().edit().putBoolean("rr_flag_$key", true).apply()
    }

    fun baseUrl(): String = APIConfig.getBaseURL(this)

    /** Stores a renewed access token, and the refresh token when the server sent one. */
    fun updateTokens(accessToken: String, refreshToken: String?) {
        val editor = authPreferences()?.edit() ?: return
        editor.putString("accessToken", accessToken)
        if (refreshToken != null) editor.putString("refreshToken", refreshToken)
        editor.apply()
    }

    /**
     * Drops the stored tokens; the custom API URL stays, and so does the install's push device
     * token, which the member sync registers again for the next member who signs in.
     */
    fun clearSession() {
        authPreferences()?.edit()?.remove("accessToken")?.remove("refreshToken")?.apply()
    }

    companion object {
        const val SETTINGS_FILE = "com.melvaza.churchos.settings"
        const val AUTH_FILE = "com.melvaza.churchos.auth"
    }
}
