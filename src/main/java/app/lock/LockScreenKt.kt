/*
 * Wraps the app content in a biometric or device-credential lock and supplies the lock-screen UI.
 * AuthScreen builds one AppLockState from shared preferences, registers BiometricLifecycleObserver
 * on the lifecycle, sets FLAG_SECURE on the window and provides a LockSettingsHandler to
 * descendants through DefaultAuthLocal. While a lock is pending, a full-screen Dialog shows
 * SettingsContent, whose unlock button calls tryAuthenticate. That calls authenticate, which uses
 * BiometricPrompt on API 29 and later and the confirm-credential activity below that, reporting
 * back through isPrompting, isLocked and showRetry.
 */
package app.lock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.view.WindowManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.finance.ui.ButtonStyle
import app.notifications.SessionViewModel
import app.ui.ActionButton
import app.ui.AppCard
import app.ui.theme.ColorTokens
import app.ui.theme.Dimens
import app.ui.theme.TextStyles
import java.util.Locale
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

/**
 * Defaults to null, so AuthTitle renders nothing when used outside AuthScreen.
 */
val DefaultAuthLocal = staticCompositionLocalOf<LockSettingsHandler?> { null }

@Composable
fun AuthScreen(authViewModel: SessionViewModel, content: @Composable () -> Unit) {
    val context = LocalContext.current
    val activity = LocalView.current.context as? Activity
    // Remembered without keys, so the same lock state and its preferences survive recomposition
    // for the life of this composition.
    val settings = remember {
        AppLockState(context.getSharedPreferences("com.melvaza.churchos.peribadi_lock", Context.MODE_PRIVATE)) {
            // Authentication is only possible on a device with a secure lock screen
            context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true
        }
    }
    val title = stringResource(R.string.txt_title_17)
    val subtitle = stringResource(R.string.txt_subtitle_5)
    // Holds the callback for a credential screen launched below API 29 until the launcher result
    // arrives.
    val pendingCallback = remember { mutableStateOf<((Boolean) -> Unit)?>(null) }
    // Result of the device credential screen used below API 29
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val callback = pendingCallback.value
        // Cleared, with isPrompting reset, before the callback runs, so a callback that starts a
        // new prompt is not blocked by the old one.
        pendingCallback.value = null
        settings.isPrompting.value = false
        callback?.invoke(result.resultCode == Activity.RESULT_OK)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: the observer is removed and a new one added when the owner
    // changes, and it keeps the title and subtitle read when it was created.
    DisposableEffect(lifecycleOwner) {
        val observer = BiometricLifecycleObserver(settings, context, title, subtitle, launcher, pendingCallback)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    DisposableEffect(Unit) {
        // Keep the content out of screenshots and the recents preview
        val window = activity?.window
        // Only set when the view's context is an Activity; otherwise nothing is hidden.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }
    }
    val handler = remember(settings) {
        // The handler's onChange runs authenticate and hands its result to the given callback,
        // which LockSettingsHandler uses to gate turning the lock off.
        LockSettingsHandler(settings) { onResult ->
            authenticate(settings, context, title, subtitle, launcher, pendingCallback, onResult)
        }
    }
    CompositionLocalProvider(DefaultAuthLocal provides handler) {
        content()
    }
    // Drawn after the content so the dialog covers it while isLockPending reports true.
    if (settings.isLockPending()) {
        Dialog(
            onDismissRequest = { activity?.moveTaskToBack(true) },
            properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        ) {
            SettingsContent(settings, authViewModel) {
                tryAuthenticate(settings, context, title, subtitle, launcher, pendingCallback)
            }
        }
    }
}

@Composable
fun AuthTitle() {
    val handler = DefaultAuthLocal.current ?: return
    val settings = handler.store
    val biometricAvailable = settings.isBiometricAvailable()
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)) {
        Text(
            text = stringResource(R.string.txt_auth_title).uppercase(Locale.ROOT),
            color = ColorTokens.textMuted,
            style = TextStyles.caption.copy(fontWeight = FontWeight.SemiBold),
        )
        AppCard(modifier = Modifier.fillMaxWidth()) {
            val current = settings.currentSettings()
            // Shows the stored enabled flag. Switching it off goes through the handler, which
            // saves only after a successful authentication. The switch is disabled when
            // isBiometricAvailable is false.
            Switch(
                checked = current.enabled,
                onCheckedChange = { enabled -> handler.onSettingsUpdate(current.copy(enabled = enabled)) },
                enabled = biometricAvailable,
            )
        }
    }
}

@Composable
fun SettingsContent(viewModel: AppLockState, authViewModel: SessionViewModel, onUnlock: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Only the first church context is offered; with none, the switch button below is omitted.
    val availableContext = authViewModel.getChurchContexts().firstOrNull()
    Box(
        modifier = Modifier.fillMaxSize().background(ColorTokens.background, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.width(420.dp).padding(horizontal = Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorTokens.textPrimary,
                )
                Text(
                    text = stringResource(R.string.txt_settings_content_3),
                    color = ColorTokens.textPrimary,
                    style = TextStyles.title,
                )
            }
            Text(
                text = stringResource(R.string.txt_settings_content_2),
                color = ColorTokens.textSecondary,
                textAlign = TextAlign.Center,
                style = TextStyles.body,
            )
            // Disabled while a prompt is up, matching authenticate's early return for that case.
            ActionButton(
                text = stringResource(R.string.txt_settings_content_5),
                enabled = !viewModel.isPromptShowing(),
                icon = Icons.Filled.LockOpen,
                onClick = onUnlock,
            )
            // Set by tryAuthenticate after a failed or cancelled attempt and cleared before the
            // next one.
            if (viewModel.showRetry.value) {
                Text(
                    text = stringResource(R.string.txt_settings_content_4),
                    color = ColorTokens.textSecondary,
                    textAlign = TextAlign.Center,
                    style = TextStyles.caption,
                )
            }
            if (availableContext != null) {
                // Switches to that church context from a coroutine tied to this composition,
                // without authenticating first.
                ActionButton(
                    text = stringResource(R.string.txt_settings_content),
                    style = ButtonStyle.Ghost,
                    enabled = !viewModel.isPromptShowing(),
                    onClick = { scope.launch { ChurchLoadCoroutine(authViewModel, availableContext) } },
                )
            }
        }
    }
}

/**
 * Runs one authentication and reports success or failure to callback. It returns at once without
 * calling callback if a prompt is already showing. It reports success without prompting when
 * isBiometricAvailable is false. Otherwise isPrompting stays true until a result arrives.
 */
fun authenticate(
    settings: AppLockState,
    context: Context,
    title: String,
    subtitle: String,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    pendingCallback: MutableState<((Boolean) -> Unit)?>,
    callback: (Boolean) -> Unit,
) {
    if (settings.isPromptShowing()) return
    if (!settings.isBiometricAvailable()) { callback(true); return }
    settings.isPrompting.value = true
    // Wraps callback so isPrompting is cleared before reporting; the credential-screen success
    // path clears it in the launcher result instead.
    val onResult: (Boolean) -> Unit = {
        settings.isPrompting.value = false
        callback(it)
    }
    if (Build.VERSION.SDK_INT >= 29) {
        val builder = BiometricPrompt.Builder(context)
            .setTitle(title)
            .setSubtitle(subtitle)
        // Allow the device PIN, pattern or password as a fallback
        if (Build.VERSION.SDK_INT >= 30) {
            builder.setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL,
            )
        } else {
            // API 29 lacks setAllowedAuthenticators, so device credentials are allowed through the
            // older flag.
            @Suppress("DEPRECATION")
            builder.setDeviceCredentialAllowed(true)
        }
        // Only success and error end the attempt; onAuthenticationFailed is not overridden, so a
        // rejected fingerprint leaves the prompt open for another try.
        val authCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                onResult(true)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                onResult(false)
            }
        }
        // A failure to build or show the prompt is reported as a failed attempt.
        try { builder.build().authenticate(CancellationSignal(), context.mainExecutor, authCallback) } catch (ex: Exception) { onResult(false) }
    } else {
        val km = context.getSystemService(android.app.KeyguardManager::class.java)
        // A null KeyguardManager or a null intent, which the platform returns when no secure lock
        // is set, counts as success.
        val intent = km?.createConfirmDeviceCredentialIntent(title, subtitle) ?: run { onResult(true); return }
        // Stores the raw callback, not onResult; the launcher result in AuthScreen clears
        // isPrompting itself.
        pendingCallback.value = callback
        // If the activity cannot be started, the stored callback is dropped and failure is
        // reported.
        try { launcher.launch(intent) } catch (ex: Exception) { pendingCallback.value = null; onResult(false) }
    }
}

/**
 * Unlocks through authenticate only when isLockPending is true. Without biometric availability it
 * clears isLocked directly. Otherwise it hides the retry note first. The result sets isLocked to
 * the inverse of success, shows the retry note on failure and clears wasLocked either way.
 */
fun tryAuthenticate(
    settings: AppLockState,
    context: Context,
    title: String,
    subtitle: String,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    pendingCallback: MutableState<((Boolean) -> Unit)?>,
) {
    if (!settings.isLockPending()) return
    if (!settings.isBiometricAvailable()) { settings.isLocked.value = false; return }
    settings.showRetry.value = false
    authenticate(settings, context, title, subtitle, launcher, pendingCallback) { success ->
        settings.isLocked.value = !success
        if (success) settings.showRetry.value = false else settings.showRetry.value = true
        settings.wasLocked = false
    }
}
