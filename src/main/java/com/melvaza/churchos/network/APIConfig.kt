package com.melvaza.churchos.network

import android.os.Build
import app.network.ServerEnvironmentOptions

/** API base URL configuration for the Android client. */
object APIConfig {
    const val PRODUCTION_BACKEND_URL = "https://app.example"

    /** Android emulator reaches the host machine's localhost via `10.0.2.2`. */
    const val EMULATOR_LOCAL_URL = "http://10.0.2.2:3000"
    const val BRANDED_WEB_HOST = "https://app.example"

    /**
     * Reading any Build field that throws yields false instead of propagating.
     */
    fun isEmulator(): Boolean =
        runCatching {
            // Null Build fields become empty strings, so every check on that field is false.
            val brand = Build.BRAND ?: ""
            val product = Build.PRODUCT ?: ""
            val device = Build.DEVICE ?: ""
            val fingerprint = Build.FINGERPRINT ?: ""
            val hardware = Build.HARDWARE ?: ""
            val model = Build.MODEL ?: ""
            val manufacturer = Build.MANUFACTURER ?: ""
            (brand.startsWith("generic") && device.startsWith("generic")) ||
                fingerprint.startsWith("generic") ||
                fingerprint.startsWith("unknown") ||
                hardware.contains("goldfish") ||
                hardware.contains("ranchu") ||
                model.contains("google_sdk") ||
                model.contains("Emulator") ||
                model.contains("Android SDK built for x86") ||
                manufacturer.contains("Genymotion") ||
                product.contains("sdk_google") ||
                product.contains("google_sdk") ||
                product.contains("sdk") ||
                product.contains("sdk_x86") ||
                product.contains("vbox86p") ||
                product.contains("emulator") ||
                product.contains("simulator")
        }.getOrDefault(false)

    /**
     * The custom API URL stored in the options (the developer override, key rr_custom_api_url)
     * when one is set, else the production backend.
     */
    fun getBaseURL(serverEnvironmentOptions: ServerEnvironmentOptions? = null): String {
        return customApiUrl(serverEnvironmentOptions) ?: PRODUCTION_BACKEND_URL
    }

    /**
     * Label matching getBaseURL: the custom URL when one is set, else production.
     */
    fun getEnvironmentDescription(serverEnvironmentOptions: ServerEnvironmentOptions? = null): String {
        return customApiUrl(serverEnvironmentOptions) ?: "Live Cloud"
    }

    private fun customApiUrl(options: ServerEnvironmentOptions?): String? =
        options?.authPreferences()?.getString("rr_custom_api_url", null)?.trimEnd('/')?.takeIf { it.isNotBlank() }

    /** Paths of the auth endpoints the client itself calls. */
    object Auth {
        const val REFRESH = "/api/auth/mobile-refresh"
    }

    /**
     * Always false, so developer server settings are never offered.
     */
    val showDevServerSettings: Boolean
        get() = false
}
