package com.melvaza.churchos

import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.network.ServerEnvironmentOptions
import app.navigation.DeepLinkRouter
import app.navigation.NotificationsLink
import app.notifications.PushService
import app.notifications.SessionViewModel
import app.roles.RoleTranslator
import app.ui.theme.ScreenContentLambda
import java.util.Locale

class MainActivity : ComponentActivity() {

    lateinit var authViewModel: SessionViewModel
    val isDarkTheme = mutableStateOf(false)

    /** Wrap the base context so that the Android resource resolver serves app-language strings. */
    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences("com.melvaza.churchos.settings", Context.MODE_PRIVATE)
        // A missing key reads as "system"; the elvis only covers the nullable return type.
        val lang = prefs.getString("rr_app_language", "system") ?: "system"
        val resolved = RoleTranslator.resolveLanguage(lang)
        RoleTranslator.language = resolved

        // Only "english" and "malay" force a locale; "system" and unknown values keep the base
        // context's configuration. The raw preference decides this, not the resolved value.
        val locale = when (lang) {
            "english" -> Locale.ENGLISH
            "malay"   -> Locale("ms")
            else      -> null
        }
        // Captured once per process before any override, so switching back to "system" restores
        // the device locale rather than one forced earlier.
        if (defaultLocale == null) defaultLocale = Locale.getDefault()
        Locale.setDefault(locale ?: defaultLocale ?: Locale.getDefault())
        if (locale != null) {
            val config = Configuration(newBase.resources.configuration)
            config.setLocale(locale)
            super.attachBaseContext(newBase.createConfigurationContext(config))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // The intent's data URI wins over a "url" extra; blank strings count as absent.
        val data = intent?.dataString?.takeIf { it.isNotBlank() }
            ?: intent?.getStringExtra("url")?.takeIf { it.isNotBlank() }
        val itemType = intent?.getStringExtra("itemType")
        val itemId = intent?.getStringExtra("itemId")
        val kind = intent?.getStringExtra("kind")
        // With no link and no item fields there is nothing to route, so a plain launch triggers no
        // navigation.
        if (data.isNullOrBlank() && itemType == null && itemId == null && kind == null) return
        val link = DeepLinkRouter.resolveLink(data, itemType, itemId, kind)
        // A link the router cannot resolve still navigates, to the notifications list.
        authViewModel.navigateTo(link ?: NotificationsLink)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The mask isolates the night bits from the other uiMode flags.
        isDarkTheme.value = (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the splash screen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Draw behind the system bars with the default bar styles.
        enableEdgeToEdge()

        // Track current dark mode (kept in sync via onConfigurationChanged).
        isDarkTheme.value = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

        // Create the notification channel.
        val channel = NotificationChannel(
            "melvaza_notifications",
            getString(R.string.notif_channel_name),
            android.app.NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = getString(R.string.notif_channel_desc)
            enableVibration(true)
        }
        (getSystemService(NOTIFICATION_SERVICE) as? android.app.NotificationManager)
            ?.createNotificationChannel(channel)

        // Auth view model, built on the server environment options.
        val envOptions = ServerEnvironmentOptions(this)
        // The push service hands this install its device token before the shell reads it.
        PushService.ensureToken(envOptions)
        authViewModel = SessionViewModel(envOptions)
        val baseUrl = envOptions.baseUrl()
        // Must follow the assignment of authViewModel, because handleIntent reads that lateinit
        // property.
        handleIntent(intent)

        // Root composable content of the window.
        val rootContent = ScreenContentLambda(this, 7, baseUrl)

        // Reuse a ComposeView already in the content frame, or install a new one.
        val fillParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val existing = (window.decorView.findViewById<ViewGroup>(android.R.id.content))
            ?.getChildAt(0)

        if (existing is ComposeView) {
            existing.setParentCompositionContext(null)
            existing.setContent(rootContent as @Composable () -> Unit)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(rootContent as @Composable () -> Unit)

            // Register the missing view-tree owners on the decor view before setting the content.
            val decor = window.decorView
            // Each owner is set only when absent, keeping any already registered, and before
            // setContentView so the ComposeView finds them when it attaches.
            if (decor.findViewTreeLifecycleOwner() == null)
                decor.setViewTreeLifecycleOwner(this)
            if (decor.findViewTreeViewModelStoreOwner() == null)
                decor.setViewTreeViewModelStoreOwner(this)
            if (decor.findViewTreeSavedStateRegistryOwner() == null)
                decor.setViewTreeSavedStateRegistryOwner(this)

            setContentView(composeView, fillParams)
        }

        authViewModel.ensureSession()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see this one instead of the
        // launch intent.
        setIntent(intent)
        handleIntent(intent)
    }

    companion object {
        /** Original default locale — cached once so the context switch doesn't drift. */
        internal var defaultLocale: Locale? = null
        /** Light scrim colour. */
        private val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        /** Dark scrim colour. */
        private val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    }
}
