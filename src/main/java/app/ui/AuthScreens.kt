/*
 * Builds the sign-in flow in Jetpack Compose: a login form, navigation to sign-up, forgot-password
 * and reset-password screens, and a dialog for picking the API server. AuthContent owns a saveable
 * screen key and swaps the login form out for the secondary screens, passing callbacks that set
 * the key back. The login form reads loading and error state from SessionViewModel flows and calls
 * login on it. AuthTextField is the shared styled input, with focus-driven borders and an optional
 * password visibility toggle. AuthScaffold reads a stored custom URL from the view model's
 * preferences to seed its choices, then hands the chosen mode and URL back to the view model.
 */
package app.ui

import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIConfig
import app.finance.ui.ButtonStyle
import java.util.Locale
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.R

/**
 * Cached vector icon.
 */
var cachedVector: ImageVector? = null

/**
 * Dialog for choosing the API server the app talks to.
 */
@Composable
fun AuthScaffold(
    authViewModel: SessionViewModel,
    onDismiss: () -> Unit
) {
    // The preferences may be null, and a missing key also yields null; both cases end as an empty
    // string, so the checks below only need to handle blank versus non-blank.
    val preferences: SharedPreferences? = authViewModel.storage.authPreferences()
    val customApiUrl = preferences?.getString("rr_custom_api_url", null) ?: ""
    // A stored custom URL takes precedence over emulator detection, and "live" is the fallback.
    // Plain remember is used, so this is recomputed each time the dialog enters composition, which
    // picks up any settings saved while it was closed.
    var apiMode by remember {
        mutableStateOf(
            when {
                customApiUrl.isNotBlank() -> "custom"
                APIConfig.isEmulator() -> "emulator"
                else -> "live"
            }
        )
    }
    // With no stored custom URL, the draft starts from a fixed default URL rather than empty, so
    // choosing "custom" shows an editable value straight away.
    var draftApiUrl by remember {
        mutableStateOf(
            if (customApiUrl.isBlank()) "http://192.168.1.100:3000" else customApiUrl
        )
    }

    // Tapping outside the dialog only calls onDismiss, so nothing is applied or reset. Both
    // buttons act on the view model first and then close the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                authViewModel.applyServerSettings(apiMode, draftApiUrl)
                onDismiss()
            }) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = {
                authViewModel.resetServerSettings()
                onDismiss()
            }) {
                Text("Reset")
            }
        },
        title = { Text("Server settings") },
        text = {
            Column {
                // These literals are the same strings used to seed apiMode above; a mismatch would
                // leave no radio button selected.
                listOf("live", "emulator", "custom").forEach { mode ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = apiMode == mode, onClick = { apiMode = mode })
                        Text(mode)
                    }
                }
                // Switching away from "custom" only hides the field. draftApiUrl keeps its text
                // and is passed to applyServerSettings whatever mode is selected.
                if (apiMode == "custom") {
                    OutlinedTextField(
                        value = draftApiUrl,
                        onValueChange = { draftApiUrl = it },
                        singleLine = true
                    )
                }
            }
        }
    )
}

/**
 * Labelled single-line text field used on the auth screens.
 */
@Composable
fun AuthTextField(
    label: String,
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onImeAction: () -> Unit,
    isPassword: Boolean = false
) {
    // Set by onFocusChanged on the inner BasicTextField and read below to pick the border width
    // and colour.
    var isFocused by remember { mutableStateOf(false) }
    // This is local to each field instance, so visibility resets to hidden whenever the field
    // leaves composition.
    var showPassword by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xSmall)
    ) {
        // The label is translated first and then upper-cased. Locale.ROOT keeps the case mapping
        // independent of the device locale, which avoids language-specific rules such as the
        // dotted and dotless i.
        Text(
            text = translate(label).uppercase(Locale.ROOT),
            color = ColorTokens.textMuted(),
            style = TextStyles.label.copy(letterSpacing = 0.6.sp)
        )

        // The border grows from 1dp to 2dp while the field is focused. The Box height is fixed at
        // 48dp, so this thicker border draws inward rather than shifting the layout.
        val borderWidth = if (isFocused) 2.dp else 1.dp
        val borderColor = if (isFocused) ColorTokens.primary() else ColorTokens.border()

        // clip and border use the same 10dp rounded shape. The background is drawn as a rectangle
        // but is cut to those corners by the clip, so fill and outline line up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(ColorTokens.inputBackground(), RectangleShape)
                .border(borderWidth, borderColor, RoundedCornerShape(10.dp))
                .padding(horizontal = ThemeSpacing.medium),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text area all the row width left over after the optional
                // visibility toggle.
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder sits in the same Box as BasicTextField and is drawn
                    // underneath it. It is only shown while the value is empty, so it vanishes as
                    // soon as the first character is typed.
                    if (value.isEmpty()) {
                        Text(
                            text = translate(placeholder),
                            color = ColorTokens.placeholder(),
                            style = TextStyles.body
                        )
                    }

                    // Both onDone and onNext route to the same onImeAction callback, so the
                    // imeAction argument decides which key the keyboard shows. The caller's lambda
                    // decides what that key does.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { isFocused = it.isFocused },
                        textStyle = TextStyle(
                            color = ColorTokens.textPrimary(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
                        keyboardActions = KeyboardActions(
                            onDone = { onImeAction() },
                            onNext = { onImeAction() }
                        ),
                        singleLine = true,
                        // Password text is masked until the user toggles it visible
                        visualTransformation = if (isPassword && !showPassword) {
                            PasswordVisualTransformation()
                        } else {
                            VisualTransformation.None
                        },
                        cursorBrush = SolidColor(ColorTokens.primary())
                    )
                }

                // The toggle exists only for password fields; it flips showPassword, which
                // switches the visualTransformation above.
                if (isPassword) {
                    IconButton(
                        onClick = { showPassword = !showPassword },
                        modifier = Modifier.size(24.dp)
                    ) {
                        // The icon and its description name the action a tap will take:
                        // VisibilityOff while the text is shown, Visibility while it is masked.
                        Icon(
                            imageVector = if (showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = if (showPassword) "Hide password" else "Show password"
                        )
                    }
                }
            }
        }
    }
}

/**
 * Auth content with all forms, status messages, and actions.
 */
@Composable
fun AuthContent(authViewModel: SessionViewModel) {
    // The screen key is saved across configuration changes. The values null and "login" match no
    // branch below, so both fall through to the login form.
    var screen by rememberSaveable { mutableStateOf<String?>("login") }
    // Holds the username entered on the forgot-password screen so it survives until
    // ResetPasswordContent is shown.
    var resetUsername by rememberSaveable { mutableStateOf("") }

    // Secondary auth screens replace the login form entirely
    when (screen) {
        "reset" -> {
            // Going back from the reset screen returns to login without calling clearError, unlike
            // the other two branches.
            ResetPasswordContent(authViewModel, resetUsername, { screen = "login" })
            // Each branch returns early, so the state declared after this block is not composed
            // while a secondary screen shows. The login username, password and dialog flag
            // therefore start fresh when the login form comes back.
            return
        }
        "signup" -> {
            // The two callbacks both return to login; only the first one clears the view model's
            // error first.
            CreateAccountScreen(
                authViewModel,
                {
                    authViewModel.clearError()
                    screen = "login"
                },
                { screen = "login" }
            )
            return
        }
        "forgot" -> {
            // The first callback returns to login. The second receives the username and moves to
            // the reset screen, clearing any error before either switch.
            ForgotPasswordContent(
                authViewModel,
                {
                    authViewModel.clearError()
                    screen = "login"
                },
                { username ->
                    authViewModel.clearError()
                    // The username is stored before the screen switch so ResetPasswordContent
                    // receives it on its first composition.
                    resetUsername = username
                    screen = "reset"
                }
            )
            return
        }
    }

    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var showServerSettings by rememberSaveable { mutableStateOf(false) }
    // Both values are collected from view model flows, so the button label, its enabled state and
    // the error box recompose whenever login progress changes.
    val isLoading by authViewModel.isLoading.collectAsState()
    val errorMessage by authViewModel.errorMessage.collectAsState()
    // Used to move focus from username to password on Next and to dismiss the keyboard before a
    // login attempt.
    val focusManager = LocalFocusManager.current

    // Status bar, navigation bar and IME insets are padded, so the centred form stays clear of
    // system bars and the on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background(), RectangleShape)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.Center
    ) {
        // verticalScroll lets the form scroll when the keyboard inset leaves less height than the
        // content needs.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = 440.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemeSpacing.xxLarge, vertical = ThemeSpacing.xLarge),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xLarge)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF0B0C0D), RectangleShape)
                    .padding(horizontal = ThemeSpacing.medium, vertical = ThemeSpacing.large),
                contentAlignment = Alignment.Center
            ) {
                // ContentScale.Fit keeps the logo's aspect ratio inside a box 85% of the banner
                // width and 54dp tall.
                Image(
                    painter = painterResource(R.drawable.app_logo),
                    contentDescription = translate("Example Parish Suite"),
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .height(54.dp),
                    contentScale = ContentScale.Fit
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.xSmall)
            ) {
                Text(
                    text = stringResource(R.string.txt_auth_content_6),
                    color = ColorTokens.accent(),
                    style = TextStyles.label.copy(letterSpacing = 0.8.sp)
                )

                Text(
                    text = stringResource(R.string.txt_auth_content_5),
                    color = ColorTokens.textPrimary(),
                    style = TextStyles.bodySmall
                )

                Text(
                    text = stringResource(R.string.txt_auth_content_2),
                    color = ColorTokens.textMuted(),
                    style = TextStyles.caption
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.medium)
            ) {
                // The label and placeholder are passed untranslated, because AuthTextField runs
                // translate on them itself. Next on the keyboard moves focus down to the password
                // field.
                AuthTextField(
                    "USERNAME",
                    "Enter your username",
                    username,
                    { username = it },
                    KeyboardType.Text,
                    ImeAction.Next,
                    { focusManager.moveFocus(FocusDirection.Down) }
                )

                // The keyboard's Done key logs in only when the same condition that enables the
                // sign-in button holds. For example, with the username blank it just hides the
                // keyboard.
                AuthTextField(
                    "PASSWORD",
                    "Enter your password",
                    password,
                    { password = it },
                    KeyboardType.Password,
                    ImeAction.Done,
                    {
                        // Focus is cleared before login, so the keyboard closes whether or not the
                        // login call happens.
                        focusManager.clearFocus()
                        if (!isLoading && username.isNotBlank() && password.isNotBlank()) {
                            authViewModel.login(username, password)
                        }
                    },
                    isPassword = true
                )
            }

            // The error box appears only for a non-null, non-blank message; an empty string from
            // the view model shows nothing.
            if (!errorMessage.isNullOrBlank()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(ColorTokens.errorBackground(), RectangleShape)
                        .padding(ThemeSpacing.medium)
                ) {
                    // errorMessage is a delegated property, which Kotlin cannot smart-cast, so the
                    // null fallback is needed even after the check above.
                    Text(
                        text = errorMessage ?: "",
                        color = ColorTokens.error(),
                        style = TextStyles.small
                    )
                }
            }

            // The label switches to the in-progress text while isLoading is true and is passed
            // through translate below.
            val loginTitle = if (isLoading) { "Signing in…" } else { "Sign in securely" }

            // The enabled flag already requires the view model not to be loading and both fields
            // to be non-blank, so onClick calls login without checking again.
            ActionButton(
                translate(loginTitle),
                Modifier.fillMaxWidth(),
                ButtonStyle.Primary,
                !isLoading && username.isNotBlank() && password.isNotBlank(),
                onClick = {
                    focusManager.clearFocus()
                    authViewModel.login(username, password)
                }
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.small),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // clearError runs before switching screens, so an error left over from a failed
                // login is not still set when the forgot-password screen appears.
                Text(
                    text = stringResource(R.string.txt_auth_content_3),
                    modifier = Modifier.clickable {
                        authViewModel.clearError()
                        screen = "forgot"
                    },
                    color = ColorTokens.accent(),
                    style = TextStyles.small.copy(fontWeight = FontWeight.SemiBold)
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.xSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.txt_auth_content_4),
                        color = ColorTokens.textMuted(),
                        style = TextStyles.small
                    )

                    // Like the forgot-password link, this clears the shared error before switching
                    // to the sign-up screen.
                    Text(
                        text = stringResource(R.string.txt_auth_content),
                        modifier = Modifier.clickable {
                            authViewModel.clearError()
                            screen = "signup"
                        },
                        color = ColorTokens.accent(),
                        style = TextStyles.small.copy(fontWeight = FontWeight.SemiBold)
                    )
                }

                // The server row and its flow collection only exist when
                // APIConfig.showDevServerSettings is true. When it is false, the dialog cannot be
                // opened from this screen.
                if (APIConfig.showDevServerSettings) {
                    // environmentDescription is collected only inside this branch, so no
                    // subscription is made when the row is hidden.
                    val serverUrl by authViewModel.environmentDescription.collectAsState()
                    Row(
                        modifier = Modifier
                            .clickable { showServerSettings = true }
                            .padding(top = ThemeSpacing.xSmall),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Dns,
                            contentDescription = null,
                            modifier = Modifier.size(13.dp),
                            tint = ColorTokens.accent().copy(alpha = 0.8f)
                        )
                        // The text contains the current server value, so it goes through
                        // translateDynamic instead of the fixed-string translate used elsewhere.
                        Text(
                            text = translateDynamic("Server: $serverUrl"),
                            color = ColorTokens.accent().copy(alpha = 0.8f),
                            style = TextStyles.bodySmall.copy(fontSize = 11.sp)
                        )
                    }
                }
            }
        }
    }

    // The dialog is placed after the Box, so it layers over the form. Its dismiss callback only
    // lowers the flag, and AuthScaffold leaves composition with it, so its remembered state resets
    // on the next open.
    if (showServerSettings) {
        AuthScaffold(authViewModel) {
            showServerSettings = false
        }
    }
}
