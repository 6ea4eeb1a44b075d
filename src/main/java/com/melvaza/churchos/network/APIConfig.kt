package com.melvaza.churchos.network

import android.os.Build
import environment.ServerEnvironmentOptions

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

    /** Always the production backend; the environment options are not consulted. */
    fun getBaseURL(serverEnvironmentOptions: ServerEnvironmentOptions? = null): String {
        return PRODUCTION_BACKEND_URL
    }

    /**
     * Fixed label matching getBaseURL, which always returns production; the options are ignored.
     */
    fun getEnvironmentDescription(serverEnvironmentOptions: ServerEnvironmentOptions? = null): String {
        return "Live Cloud"
    }

    /**
     * Always false, so developer server settings are never offered.
     */
    val showDevServerSettings: Boolean
        get() = false
}
